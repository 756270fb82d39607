/*
 * Serves the media authority from an in-memory SQLite table. install registers the provider with
 * Robolectric under that authority, and its onCreate creates the table. addVideo fills rows
 * through insert, and query passes the app's projection, selection and sort order straight to
 * SQLite, keeping each cursor in cursors. waitUntil runs the main looper in short steps until a
 * condition holds or ten seconds pass.
 */
package com.torvitix.videoplayerz;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * A MediaStore for the tests: the "media" authority backed by an in-memory SQLite table, so the
 * app's queries (projection, selection, sort order) run as they would on a device.
 */
public class TestMedia extends ContentProvider {
    /**
     * SQLiteDatabase.create(null) opens a database that lives in memory only, so each installed
     * provider starts empty.
     */
    private SQLiteDatabase db;
    /** Every cursor handed out, so a test can check that the app closed it. */
    public final java.util.List<Cursor> cursors = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static TestMedia install() {
        return Robolectric.setupContentProvider(TestMedia.class, "media");
    }

    /**
     * Every row gets the same size, date, mime type and resolution; only id, path and duration
     * vary, and the id also fills datetaken, so sorting by date follows the ids.
     */
    public void addVideo(long id, String path, long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media._ID, id);
        values.put(MediaStore.Video.Media.DATA, path);
        // The display name is the part after the last slash, so /sdcard/Movies/a.mp4 gives a.mp4;
        // a path with no slash is used whole.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
        values.put(MediaStore.Video.Media.DURATION, String.valueOf(durationMs));
        values.put(MediaStore.Video.Media.SIZE, "1536");
        values.put(MediaStore.Video.Media.DATE_ADDED, "1700000000");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RESOLUTION, "1920x1080");
        values.put(MediaStore.Video.Media.WIDTH, "1920");
        values.put(MediaStore.Video.Media.DATE_TAKEN, id);
        // The row goes through this provider's own insert, not through a ContentResolver.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Runs the main looper until the condition holds, for work that comes back from a background thread. */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up with an AssertionError after ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs every task already due on the main looper, where results posted from
            // background threads arrive; the short sleep lets those threads move on between
            // checks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names are the values of the MediaStore constants used in addVideo, so the
        // app's projections resolve against this table; only _id and datetaken are integers.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, duration TEXT, _size TEXT,"
                + " date_added TEXT, mime_type TEXT, resolution TEXT, width TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The Uri is ignored; every query reads the one table.
        Cursor cursor = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite returns the new row id, or -1 on failure, and that number is appended to the Uri.
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }
}
