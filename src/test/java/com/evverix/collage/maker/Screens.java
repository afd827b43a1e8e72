package com.evverix.collage.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.evverix.collage.maker.models.AppState;

import devicestubs.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helpers that run the app's screens the way Android would: the launcher from the manifest,
 * AsyncTasks finished before the main looper runs on, and the next started screen.
 */
final class Screens {
    private Screens() {
    }

    /** Starts the manifest's launcher activity with the manifest's application. */
    static Activity launch() {
        registerGallery();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names, then runs pending work. */
    static Activity start(Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last, started in turn. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The stand-in for the device's gallery, which Robolectric lacks. */
    static void registerGallery() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppState lives as long as the process; tests start from an empty one. */
    static void clearAppState() {
        AppState.templates = null;
        AppState.pictures = null;
        AppState.layers = null;
        AppState.backgrounds = null;
        AppState.frames = null;
        AppState.filters = null;
        AppState.stickers = null;
        AppState.selectedTemplate = null;
        AppState.appSettings = null;
        AppState.previewBitmap = null;
        AppState.canvasBitmap = null;
    }
}
