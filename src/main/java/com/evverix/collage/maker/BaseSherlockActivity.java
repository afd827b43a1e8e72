/*
 * Base activity built on ActionBarSherlock's SherlockActivity; its onCreate only forwards the
 * saved state to the superclass.
 */
package com.evverix.collage.maker;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

public class BaseSherlockActivity extends SherlockActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
