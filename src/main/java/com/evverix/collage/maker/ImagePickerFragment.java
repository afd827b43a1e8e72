/*
 * Fragment holding the gallery grid. onCreateView inflates the layout and stores the inflater in a
 * field. It attaches a GridItemClickListener built with this fragment and binds a
 * PictureGridAdapter over the activity's shared galleryImages list.
 */
package com.evverix.collage.maker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Shows the gallery images in a grid, backed by the static ImagePickerActivity.galleryImages list.
 */
public class ImagePickerFragment extends Fragment {
    PictureGridAdapter adapter;
    LayoutInflater inflater;
    private int columnCount = 9;
    /**
     * Created with the fragment, before any view exists, and attached to the grid on each
     * onCreateView.
     */
    AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);

    public ImagePickerFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_section_image_pick_from_gallery, container, false);
        this.inflater = inflater;
        GridView grid = (GridView) rootView.findViewById(R.id.images_grid);
        grid.setOnItemClickListener(this.itemClickListener);
        this.adapter = new PictureGridAdapter(this, this.inflater.getContext(), ImagePickerActivity.galleryImages);
        grid.setAdapter(this.adapter);
        return rootView;
    }
}
