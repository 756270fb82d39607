/*
 * Exposes the recent-items table to other components through a ContentProvider at contentUri.
 * onCreate builds the database helper, and each insert, query or delete call opens the database
 * from it and works on the one table. Callers choose rows through selection and selectionArgs.
 * Inserts notify observers of the new row's URI.
 */
package com.torvitix.videoplayerz.recent_provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public class RecentPlayerProvider extends ContentProvider {

    private static final String authority = "com.torvitix.videoplayerz.RecentProvider";
    private static final String recentPath = "content_recent";
    /**
     * The URIs returned by insert are this URI with the row id appended, for example
     * .../content_recent/7 for id 7.
     */
    public static final Uri contentUri = Uri.parse("content://" + authority + "/" + recentPath);
    private RecentDatabaseHelper dbHelper;

    public static final int recentMatch = 100;
    public static final int recentItemMatch = 110;

    /**
     * Maps the table URI to recentMatch and a URI with a trailing numeric segment to
     * recentItemMatch.
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, recentPath, recentMatch);
        uriMatcher.addURI(authority, recentPath + "/#", recentItemMatch);
    }

    /**
     * Maps every column name to itself, so query accepts exactly these fifteen columns. A column
     * added to the schema must also be added here, or strict queries will reject it. A fresh map
     * is built on each query.
     */
    private HashMap<String, String> projectionMap() {
        HashMap<String, String> recentMap = new HashMap<>();
        recentMap.put(RecentDatabaseHelper.idColumn, RecentDatabaseHelper.idColumn);
        recentMap.put(RecentDatabaseHelper.movieIdColumn, RecentDatabaseHelper.movieIdColumn);
        recentMap.put(RecentDatabaseHelper.nameColumn, RecentDatabaseHelper.nameColumn);
        recentMap.put(RecentDatabaseHelper.yearColumn, RecentDatabaseHelper.yearColumn);
        recentMap.put(RecentDatabaseHelper.coverColumn, RecentDatabaseHelper.coverColumn);
        recentMap.put(RecentDatabaseHelper.episodeIdColumn, RecentDatabaseHelper.episodeIdColumn);
        recentMap.put(RecentDatabaseHelper.currentEpisodeColumn, RecentDatabaseHelper.currentEpisodeColumn);
        recentMap.put(RecentDatabaseHelper.countEpisodeColumn, RecentDatabaseHelper.countEpisodeColumn);
        recentMap.put(RecentDatabaseHelper.currentDurationColumn, RecentDatabaseHelper.currentDurationColumn);
        recentMap.put(RecentDatabaseHelper.thumbnailColumn, RecentDatabaseHelper.thumbnailColumn);
        recentMap.put(RecentDatabaseHelper.typeColumn, RecentDatabaseHelper.typeColumn);
        recentMap.put(RecentDatabaseHelper.defaultDataColumn, RecentDatabaseHelper.defaultDataColumn);
        recentMap.put(RecentDatabaseHelper.currentSeasonColumn, RecentDatabaseHelper.currentSeasonColumn);
        recentMap.put(RecentDatabaseHelper.countSeasonColumn, RecentDatabaseHelper.countSeasonColumn);
        recentMap.put(RecentDatabaseHelper.countDurationColumn, RecentDatabaseHelper.countDurationColumn);
        return recentMap;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row that matches selection across the whole table and returns the number
        // removed; a null selection clears the table.
        return db.delete(RecentDatabaseHelper.tableName, selection, selectionArgs);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = db.insert(RecentDatabaseHelper.tableName, null, values);
        // SQLiteDatabase.insert returns -1 on failure, for example when movieID or type is
        // missing. Only a positive id yields a URI and a change notification.
        if (id > 0) {
            Uri newUri = ContentUris.withAppendedId(contentUri, id);
            getContext().getContentResolver().notifyChange(newUri, null);
            return newUri;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // The database file is created or upgraded on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        dbHelper = new RecentDatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(RecentDatabaseHelper.tableName);
        qb.setProjectionMap(projectionMap());
        // Strict mode with the projection map makes the builder reject any requested column that
        // is not in the map instead of passing it through to SQL.
        qb.setStrict(true);
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
