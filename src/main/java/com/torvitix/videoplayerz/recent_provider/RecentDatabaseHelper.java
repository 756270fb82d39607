/*
 * Defines the SQLite schema for a single table of recently played items and opens it through
 * SQLiteOpenHelper. SQLiteOpenHelper calls onCreate on first use and onUpgrade when the stored
 * version is below databaseVersion. The public column constants are shared with the content
 * provider, so its projection map and its callers name the same columns.
 */
package com.torvitix.videoplayerz.recent_provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecentDatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = "torvitix_recent";
    public static final String tableName = "recent_player_table";
    public static final String idColumn = "_id";
    public static final String movieIdColumn = "movieID";
    public static final String nameColumn = "name";
    public static final String yearColumn = "year";
    public static final String coverColumn = "cover";

    public static final String episodeIdColumn = "episode_id";
    public static final String currentEpisodeColumn = "currentEpisode";
    public static final String countEpisodeColumn = "count_episode";
    public static final String currentDurationColumn = "currentDuration";
    public static final String thumbnailColumn = "thumbnail";

    public static final String typeColumn = "type";
    public static final String currentSeasonColumn = "currentSeason";
    public static final String countSeasonColumn = "count_season";
    public static final String countDurationColumn = "countDuration";
    public static final String defaultDataColumn = "default_data";
    /**
     * Only movieID and type are not null, so an insert that lacks either fails; the other columns
     * may be left out and stay null. _id autoincrements, so ids start at 1 and are not reused
     * after deletes.
     */
    private static final String createTableSql = "create table " + tableName + " (" +
            idColumn + " integer primary key autoincrement, " +
            movieIdColumn + " integer not null, " +
            nameColumn + " text, " +
            yearColumn + " text, " +
            coverColumn + " text, " +
            episodeIdColumn + " text, " +
            currentEpisodeColumn + " integer, " +
            countEpisodeColumn + " integer, " +
            currentDurationColumn + " integer, " +
            thumbnailColumn + " text, " +
            typeColumn + " integer not null, " +
            defaultDataColumn + " text, " +
            currentSeasonColumn + " integer, " +
            countSeasonColumn + " integer, " +
            countDurationColumn + " integer" +
            ");";

    /**
     * Raising this number makes onUpgrade run on devices that hold a database file with a lower
     * version.
     */
    private static final int databaseVersion = 2;

    public RecentDatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrades discard every stored row instead of migrating it, and onCreate then rebuilds
        // the table empty.
        sqLiteDatabase.execSQL(String.format("DROP TABLE IF EXISTS %s", tableName));
        onCreate(sqLiteDatabase);
    }
}
