package com.evverix.collage.maker.listeners;

import com.evverix.collage.maker.models.Collage;

/**
 * Callback pair a view uses to report that a collage item gained or lost selection.
 */
public interface ItemSelectionListener {

	public void onItemSelected(Collage pic);

    public void onItemDeselected(Collage pic);

}
