/*
 * Stand-in for the device's MediaStore, written for this project: Robolectric has no gallery.
 * A ContentProvider for the MediaStore authority that keeps image rows in memory. It answers the
 * inserts and queries the app makes (rows with their file path in DATA, listed newest first) and
 * the scan of a file handed to the camera, nothing more. Tests and the start command register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
package devicestubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Adds an image row; _ID, DATE_ADDED and BUCKET_DISPLAY_NAME are filled in when absent. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(MediaStore.Images.Media._ID, id);
        if (!row.containsKey(MediaStore.Images.Media.DATE_ADDED)) {
            row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        }
        String data = row.getAsString(MediaStore.Images.Media.DATA);
        if (data != null && !row.containsKey(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) {
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, new File(data).getParentFile().getName());
        }
        rows.add(row);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * All rows, or the one row the uri's id names, newest added first (later inserts win a tie).
     * Selections are not read: the app asks for every image.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The sortOrder argument is ignored as well. Rows always come newest first, whatever order
        // the real MediaStore is asked for.
        String[] columns = projection != null ? projection
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        long only = uriId(uri);
        for (ContentValues row : newestFirst()) {
            if (only >= 0 && row.getAsLong(MediaStore.Images.Media._ID) != only) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                values[c] = row.get(columns[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private List<ContentValues> newestFirst() {
        List<ContentValues> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> {
            int byDate = Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_ADDED), a.getAsLong(MediaStore.Images.Media.DATE_ADDED));
            return byDate != 0 ? byDate : Long.compare(b.getAsLong(MediaStore.Images.Media._ID), a.getAsLong(MediaStore.Images.Media._ID));
        });
        return sorted;
    }

    private static long uriId(Uri uri) {
        try {
            return ContentUris.parseId(uri);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The scan Android asks for when a file Uri is handed to another app, such as the camera
     * (Intent.migrateExtraStreamToClipData): the file gets a row, whose Uri is returned.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, arg);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // This deletes nothing and returns 0, and update below changes nothing. The real
        // MediaStore removes or changes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
