/*
 * Applies a seek bar's progress as the collage background's border width, shows the number in a
 * label and redraws the background on every change, whether or not the user made it.
 */
package com.evverix.collage.maker;

import android.widget.SeekBar;
import android.widget.TextView;

class BackgroundBorderSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    /**
     * Gives access to the editor activity whose background is edited and redrawn.
     */
    final BackgroundListener parent;
    private final TextView borderTextView;

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        parent.activity.background.setBorderWidth(progress);
        borderTextView.setText("" + progress);
        parent.activity.updateBackground();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    BackgroundBorderSeekListener(BackgroundListener backgroundListener, TextView textView)
    {
        parent = backgroundListener;
        borderTextView = textView;
    }
}
