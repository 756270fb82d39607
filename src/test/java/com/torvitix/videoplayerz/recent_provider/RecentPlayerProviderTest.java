/*
 * Drives the recent-items content provider only through a ContentResolver and its content URI: two
 * inserts, a filtered query, a delete and a full query, then an insert that lacks most columns.
 * Each test starts from an empty table, which is why the first insert gets row id 1.
 */
package com.torvitix.videoplayerz.recent_provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayerProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri uri = Uri.parse("content://com.torvitix.videoplayerz.RecentProvider/content_recent");

    /**
     * Fixes type to 1 and currentDuration to 1234, so rows differ only by movieID and name.
     */
    private Uri insert(int movieId, String name) {
        ContentValues values = new ContentValues();
        values.put("movieID", movieId);
        values.put("name", name);
        values.put("type", 1);
        values.put("currentDuration", 1234);
        return resolver.insert(uri, values);
    }

    @Test
    public void insertQueryAndDeleteThroughTheContentUri() {
        // The returned URIs end in row ids 1 and 2, in insert order.
        assertEquals(Uri.withAppendedPath(uri, "1"), insert(550, "Fight Club"));
        assertEquals(Uri.withAppendedPath(uri, "2"), insert(603, "The Matrix"));

        // With this projection, index 1 is name and index 2 is currentDuration; the selection
        // matches only the 603 row.
        try (Cursor cursor = resolver.query(uri, new String[]{"movieID", "name", "currentDuration"}, "movieID=?", new String[]{"603"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("The Matrix", cursor.getString(1));
            assertEquals(1234, cursor.getLong(2));
        }
        // delete returns the number of rows removed, so the later unfiltered query sees only the
        // 603 row.
        assertEquals(1, resolver.delete(uri, "movieID=?", new String[]{"550"}));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void insertWithoutTypeReturnsNull() {
        ContentValues values = new ContentValues();
        values.put("movieID", 1);
        // Values holding only movieID, with no type, make insert return null instead of a row URI.
        assertNull(resolver.insert(uri, values));
    }
}
