/*
 * Opens the app's SQLite database through SQLiteOpenHelper and passes each saved-playback
 * operation to RecentTable. saveRecent, getPosition, getRecent and hasRecent each open a database,
 * make one RecentTable call and close it. getAllRecents wraps its read in a transaction instead.
 * Creating and upgrading the table are also left to RecentTable.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.torvitix.videoplayerz.model.Recent;

import java.util.ArrayList;

public class RecentDatabaseHelper extends SQLiteOpenHelper {
    private String databaseDirectory;
    private Context context;
    private SQLiteDatabase database;
    public static String DATABASE_NAME = "OnePlayDatabase";
    public static int DATABASE_VERSION = 1;

    public RecentDatabaseHelper(Context context) {
        // SQLiteOpenHelper creates the database file under DATABASE_NAME on first open and calls
        // onCreate then.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.databaseDirectory = context.getApplicationInfo().dataDir + "/databases/";
        else
            this.databaseDirectory = "/data/data/" + context.getPackageName() + "/databases/";
        this.context = context;
    }

    public RecentDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }


    public void saveRecent(Recent recent) {
        SQLiteDatabase db = getWritableDatabase();
        RecentTable.upsertRecent(recent, db);
        db.close();
    }

    public ArrayList<Recent> getAllRecents() {
        ArrayList<Recent> list;
        SQLiteDatabase db = getReadableDatabase();
        // Only the select runs inside the transaction, and it is ended without being marked
        // successful, so there are no changes to roll back.
        db.beginTransaction();
        list = RecentTable.queryAllRecents(db);
        db.endTransaction();
        return list;
    }

    /**
     * Returns 0 when no row has this url.
     */
    public long getPosition(String url) {
        long position;
        SQLiteDatabase db = getReadableDatabase();
        position = RecentTable.getPosition(url, db);
        db.close();
        return position;
    }

    public Recent getRecent(String url) {
        Recent recent;
        SQLiteDatabase db = getReadableDatabase();
        recent = RecentTable.getRecent(url, db);
        db.close();
        return recent;
    }

    public boolean hasRecent(String url) {
        boolean has;
        SQLiteDatabase db = getWritableDatabase();
        has = RecentTable.existsRecent(url, db);
        db.close();
        return has;
    }

    public void onCreate(SQLiteDatabase db) {
        RecentTable.createTable(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops and rebuilds the table, so raising DATABASE_VERSION deletes
        // every stored recent.
        db.execSQL("DROP TABLE IF EXISTS " + RecentTable.TABLE_NAME);
        onCreate(db);
    }
}
