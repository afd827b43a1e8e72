/*
 * Robolectric tests of start-up: launching the manifest's launcher shows the splash screen, which
 * fills AppState with the packs and fonts and then starts the tutorial. The tutorial's "show tips"
 * checkbox is saved as the show_tutorials preference. Once it is unchecked, later launches go
 * straight to the book list.
 */
package com.evverix.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.evverix.collage.maker.models.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start-up: the launcher loads the packs and shows the tutorial once; the tutorial's choice decides
 * whether it shows again. README's start command runs the first test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    @Test
    public void launcherLoadsPacksThenShowsTutorial() {
        Activity splash = Screens.launch();
        System.out.println("Started " + splash.getLocalClassName());
        assertTrue(splash instanceof SplashScreen);
        // These counts are what the splash screen loads from the app's packs, read from AppState
        // once launch has run pending work.
        assertEquals(4, AppState.backgroundPacks.size());
        assertEquals(2, AppState.borderPacks.size());
        assertTrue(AppState.smileyCategories.get(0).getPackCount() > 0);
        assertEquals(7, AppState.fonts.size());

        Activity next = Screens.next(splash);
        System.out.println("Then showed " + next.getLocalClassName());
        assertTrue(next instanceof TutorialActivity);
    }

    @Test
    public void skipWithBoxUncheckedGoesToBooksAndStopsTutorial() {
        Activity splash = Screens.launch();
        // The intent is kept so that the tutorial's result can later be matched to this request.
        Intent toTutorial = shadowOf(splash).getNextStartedActivity();
        TutorialActivity tutorial = (TutorialActivity) Screens.start(toTutorial);
        ((CheckBox) tutorial.findViewById(R.id.cbShowTip)).setChecked(false);
        tutorial.findViewById(R.id.btnSkip).performClick();

        assertTrue(tutorial.isFinishing());
        // The default of 1 makes the assert fail if Skip saved nothing.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("show_tutorials", 1));
        // Robolectric does not pass a finished activity's result back on its own, so the
        // tutorial's result code is handed to the splash screen here, and that makes it start the
        // book list.
        shadowOf(splash).receiveResult(toTutorial, shadowOf(tutorial).getResultCode(), null);
        assertTrue(Screens.next(splash) instanceof CollageBookPickerActivity);

        // The preference persists within the test, so this second launch skips the tutorial.
        Activity again = Screens.launch();
        assertTrue(Screens.next(again) instanceof CollageBookPickerActivity);
    }
}
