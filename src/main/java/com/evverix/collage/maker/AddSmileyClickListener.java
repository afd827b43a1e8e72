/*
 * Adds the smiley chosen in the editor's menu to the collage at a random spot. The clicked menu
 * button holds the Smiley in its menu item's tag. A SmileyHolder is filled with that smiley, a
 * random position and scale 1, and then builds the view. That view is added to the editor's
 * content layout and laid out, and a toast shows the smiley's name.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.SmileyHolder;
import com.evverix.collage.maker.views.MageMenuRadioButton;
import com.evverix.collage.maker.views.MageSmileyImageView;
import com.evverix.collage.maker.views.MageSmileyLayout;

import java.util.Random;

class AddSmileyClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    AddSmileyClickListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(View view) {
        Smiley smiley = (Smiley) ((MageMenuRadioButton) view).getMenuItem().getTag();
        Random random = new Random();
        SmileyHolder holder = new SmileyHolder();
        holder.setSmiley(smiley);
        holder.setMinScale(0.01F);
        // nextInt needs a positive bound, so the content layout must be at least 22 pixels wide
        // and high. At 800 wide, x falls in 0 to 389.
        holder.setPositionX(random.nextInt(this.activity.contentLayout.getWidth() / 2 - 10));
        holder.setPositionY(random.nextInt(this.activity.contentLayout.getHeight() / 2 - 10));
        holder.setScale(1.0F);
        MageSmileyLayout smileyLayout = (MageSmileyLayout) holder.createView(view.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        MageSmileyImageView smileyImage = (MageSmileyImageView) smileyLayout.getChildAt(0);
        this.activity.contentLayout.addView(smileyLayout, params);
        smileyLayout.applyLayout();
        Toast.makeText(view.getContext(), smiley.getName(), Toast.LENGTH_SHORT).show();
    }
}
