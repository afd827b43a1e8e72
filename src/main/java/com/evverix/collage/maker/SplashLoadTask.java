/*
 * Loads background packs, the default smiley category and border packs on a background thread.
 * Back on the UI thread it opens either the tutorial or the collage book picker, depending on a
 * stored preference.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {
    final SplashScreen screen;

    SplashLoadTask(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Background packs are loaded before the default smiley category.
        this.screen.loadBackgroundPacks();
        this.screen.initDefaultSmileyCategory();

        // Border packs load last, after the smiley category.
        this.screen.loadBorderPacks();

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.getApplicationContext());

        // show_tutorials defaults to 1 when the key is absent, so the tutorial shows; any stored
        // value of 0 or below skips straight to the picker.
        if (prefs.getInt("show_tutorials", 1) > 0) {
            Intent intent = new Intent(screen, TutorialActivity.class);
            // The tutorial is started for a result under request code 11, while the picker in the
            // other branch is started without one.
            screen.startActivityForResult(intent, 11);
        } else {
            Intent intent = new Intent(screen, CollageBookPickerActivity.class);
            screen.startActivity(intent);
        }
    }
}
