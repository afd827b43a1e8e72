/*
 * Rebuilds the current collage on a randomly chosen template with the same piece count and keeps
 * its photos. It first collects the ids of matching templates from AppState.templates and picks
 * one at random. It then saves each piece's picture path and creates a new Collage sized to the
 * collage layout. Finally it replaces the layout's child views with views for the new pieces, in
 * piece order.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.models.Picture;
import com.evverix.collage.maker.models.Template;

import java.util.Random;

class RandomTemplateClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    RandomTemplateClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        int[] templateIds = new int[100];
        int count = 0, pcount = 0;

        // With no collage there is nothing to re-lay out, so the click does nothing.
        if (this.activity.collage == null) return;
        pcount = this.activity.collage.getPieceCount();

        // Ids are collected in list order, and count ends as the number of templates with exactly
        // pcount pieces.
        for (Template temp : AppState.templates) {
            if (temp.getPieceCount() == pcount) {	//We are getting templates matching with the photo count
                templateIds[count] = temp.getId();
                count++;
            }
        }
        // pos falls in 0 to count minus 1; for example, a count of 3 gives 0, 1 or 2, which
        // indexes the collected ids.
        int pos = new Random().nextInt(count);	//Getting random template's postion

        Template template = null;
        // A second pass maps the chosen id back to its Template, and the first template with that
        // id wins.
        for (Template t: AppState.templates) {
            if (t.getId() == templateIds[pos]) {
                template = t;
                break;
            }
        }

        if (template != null) {
            // The paths are saved first because the old collage, which holds them, is replaced
            // below.
            String[] paths = new String[this.activity.collage.getPieceCount()];

            for (int i = 0; i < this.activity.collage.getPieceCount(); i++) {	//Storing photo paths
                paths[i] = this.activity.collage.getPiece(i).getPicture().getPath();
            }

            this.activity.collage = null;

            this.activity.collage = new Collage(template, this.activity.collageLayout.getWidth(), this.activity.collageLayout.getHeight(), 6, 20.0F);
            // Old piece views are removed before new ones are added, so the layout ends up holding
            // only the new pieces.
            this.activity.collageLayout.removeAllViews();
            for (int i = 0; i < this.activity.collage.getPieceCount(); i++) {
                // Path i of the old collage goes to piece i of the new one, and the shared piece
                // count keeps the indices aligned.
                this.activity.collage.getPiece(i).setPicture(new Picture(paths[i]));	//Putting saved stored photo path to new template
                this.activity.collage.getPiece(i).setBorderWidth(0);

                // Each view is sized to its piece's width and height, truncated to int, and placed
                // inside the RelativeLayout by left and top margins.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) this.activity.collage.getPiece(i).getWidth(), (int) this.activity.collage.getPiece(i).getHeight());
                params.setMargins((int) this.activity.collage.getPiece(i).getLeft(),
                        (int) this.activity.collage.getPiece(i).getTop(), 0, 0);
                this.activity.collageLayout.addView(this.activity.collage.getPiece(i).createView(this.activity, this.activity.collageLongClickListener), params);
            }
        }

    }
}
