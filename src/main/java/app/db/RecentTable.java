/*
 * Stores a playback position, duration and save time per id in one SQLite table, through static
 * methods that take an already open database. Writes go through upsertRecent, which checks for a
 * row with the id and then updates it or inserts a new one. Reads turn cursor rows into Recent
 * objects with only id, position and duration filled. The time stamp is used only for ordering.
 * Methods that run a query close their cursor but never the database.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvitix.videoplayerz.model.Recent;

import java.util.ArrayList;

public class RecentTable {
    public static final String TABLE_NAME = "table_recent_titan";
    /**
     * Column names shared by the table definition, the write values and every read.
     */
    public class RecentColumns {
        public static final String COLUMN_IDP = "idp";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_POSITION_PLAY = "position_play";
        public static final String COLUMN_DURATION_PLAY = "duration_play";
        public static final String COLUMN_TIME_STAMP = "time_stamp";
    }
    public static void upsertRecent(Recent recent, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(RecentColumns.COLUMN_ID, recent.getId());
        contentValues.put(RecentColumns.COLUMN_POSITION_PLAY, recent.getCurrentPos());
        contentValues.put(RecentColumns.COLUMN_DURATION_PLAY, recent.getDuration());
        // Stored in whole seconds: 5,999 ms becomes 5, since integer division drops the remainder.
        contentValues.put(RecentColumns.COLUMN_TIME_STAMP,(System.currentTimeMillis() / 1000L));
        // The update matches every row with this id, and the insert runs only when none exist.
        if (existsRecent(recent.getId(), sqLiteDatabase))
            sqLiteDatabase.update(TABLE_NAME, contentValues,  RecentColumns.COLUMN_ID + "=?", new String[]{String.valueOf(recent.getId())});
        else
            sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
    }


    public static boolean existsRecent(String id, SQLiteDatabase sqLiteDatabase) {
        boolean res = false;
        // String.valueOf turns a null id into the text "null", which matches only a row stored
        // with that literal id.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + RecentColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        if (cursor.getCount() > 0)
            res = true;
        cursor.close();
        return res;
    }

    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // The table name is written literally here and must stay equal to TABLE_NAME, which every
        // other query uses. The id column has no unique constraint, so one row per id holds only
        // as long as writes go through upsertRecent.
        sqLiteDatabase.execSQL("CREATE TABLE " + "table_recent_titan" + "(idp INTEGER PRIMARY KEY AUTOINCREMENT," + RecentColumns.COLUMN_ID + " " + "TEXT" + "," + RecentColumns.COLUMN_TIME_STAMP + " " + "INTEGER" + "," + RecentColumns.COLUMN_POSITION_PLAY + " TEXT" + "," + RecentColumns.COLUMN_DURATION_PLAY + " TEXT" + " )");
    }

    public static void deleteRecent(String url, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.delete(TABLE_NAME, RecentColumns.COLUMN_ID + "=?", new String[]{String.valueOf(url)});
    }

    public static ArrayList<Recent> queryAllRecents(SQLiteDatabase db) {
        // Newest saves come first; rows saved in the same second have no defined order between
        // them.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " ORDER BY " + RecentColumns.COLUMN_TIME_STAMP + " DESC", null);
        ArrayList<Recent> recents = readRecentList(cursor);
        cursor.close();
        return recents;
    }

    public static Recent readRecent(Cursor cursor) {
        Recent recent = null;
        // Reads only the first row and returns null for a null or empty cursor, so getRecent gives
        // null for an unknown id.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_ID));
            String position = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_POSITION_PLAY));
            String duration = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_DURATION_PLAY));
            recent = new Recent();
            recent.setId(id);
            recent.setCurrentPos(position);
            recent.setDuration(duration);
        }
        return recent;
    }

    public static ArrayList<Recent> readRecentList(Cursor cursor) {
        ArrayList<Recent> recents = new ArrayList<>();
        Recent recent;
        // A null or empty cursor yields an empty list, not null.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_ID));
                String position = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_POSITION_PLAY));
                String duration = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_DURATION_PLAY));
                recent = new Recent();
                recent.setId(id);
                recent.setCurrentPos(position);
                recent.setDuration(duration);
                recents.add(recent);
            } while (cursor.moveToNext());
        }
        return recents;
    }

    public static Recent getRecent(String id, SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + RecentColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        Recent recent = readRecent(cursor);
        cursor.close();
        return recent;
    }

    public static long getPosition(String id, SQLiteDatabase sqLiteDatabase) {
        // Stays "0" when no row matches, so an unknown id gives position 0.
        String position = "0";
        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " where " + RecentColumns.COLUMN_ID + "=?", new String[]{String.valueOf(id)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            position = cursor.getString(cursor.getColumnIndex(RecentColumns.COLUMN_POSITION_PLAY));
        }
        cursor.close();
        // A row whose position is null or not a whole number makes Long.parseLong throw
        // NumberFormatException.
        return Long.parseLong(position);
    }
}
