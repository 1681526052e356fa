/*
 * Keeps one shared SQLite helper, opened on the Context from App, so App.onCreate must have run
 * before getInstance is first called. The table holds all ten AppInfo fields as TEXT columns.
 * Lookups map a row back into an AppInfo by column name, and the row count feeds the download
 * badge.
 */
package com.android.btgame.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.btgame.app.App;

/**
 * The store of AppInfo records, one row per downloaded app, in one SQLite table.
 */
public class AppInfoDaoHelper extends SQLiteOpenHelper {

    public static final String TABLE = "app_info";
    /**
     * Created on the first getInstance call; because the method is synchronized, two threads
     * cannot make two helpers.
     */
    private static AppInfoDaoHelper instance;

    private AppInfoDaoHelper() {
        // Opens the database file app_info.db at version 1.
        super(App.getAppContext(), "app_info.db", null, 1);
    }

    public static synchronized AppInfoDaoHelper getInstance() {
        if (instance == null) {
            instance = new AppInfoDaoHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so one package name can appear in several
        // rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, name TEXT, icon TEXT, packagename TEXT,"
                + " summary TEXT, imgurl TEXT, sourceurl TEXT, location TEXT, listId TEXT, savePath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored record of that package, or null when there is none.
     */
    public AppInfo getAppByPackageName(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "packagename = ?",
                new String[]{packageName}, null, null, null);
        try {
            // Only the first matching row is read; when no row matches, the method returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppInfo info = new AppInfo();
            info.id = cursor.getString(cursor.getColumnIndex("id"));
            info.name = cursor.getString(cursor.getColumnIndex("name"));
            info.icon = cursor.getString(cursor.getColumnIndex("icon"));
            info.packagename = cursor.getString(cursor.getColumnIndex("packagename"));
            info.summary = cursor.getString(cursor.getColumnIndex("summary"));
            info.imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
            info.sourceurl = cursor.getString(cursor.getColumnIndex("sourceurl"));
            info.location = cursor.getString(cursor.getColumnIndex("location"));
            info.listId = cursor.getString(cursor.getColumnIndex("listId"));
            info.savePath = cursor.getString(cursor.getColumnIndex("savePath"));
            return info;
        } finally {
            // Closed in finally, so the cursor is released on the early null return and on any
            // read error.
            cursor.close();
        }
    }

    /**
     * The number of stored download records, shown on the download badge.
     */
    public int getDownloadRedNum() {
        // queryNumEntries counts every row in the table, whatever its package.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }
}
