/*
 * Process-wide SQLiteOpenHelper for one database file, which creates five tables on first open and
 * exposes their names as constants to the DAO classes. getInstance hands out one shared helper and
 * rebuilds it whenever the application context differs from the one the helper was built with.
 */
package com.welmeren.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;

public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "shoppingguide.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_AD = "ad_popularize";
    public static final String TABLE_UPDATE_INFO = "update_info";
    public static final String TABLE_APP_CONFIG = "app_config";
    public static final String TABLE_SEARCH_HISTORY = "goods_search_hot_new";
    public static final String TABLE_TODAY_CLASSIFY = "today_classify";

    private static DbHelper instance;

    /**
     * Context captured at construction, which getInstance compares against the current one to
     * detect a new application context.
     */
    private final Context context;

    private DbHelper() {
        // Requires ShoppingGuideApp.onCreate to have run, because the context comes from its
        // static field.
        super(ShoppingGuideApp.getContext(), DB_NAME, null, DB_VERSION);
        context = ShoppingGuideApp.getContext();
    }

    public static synchronized DbHelper getInstance() {
        // The comparison is by reference, so a new context produces a new helper while DAOs built
        // earlier keep the old one. The method is synchronized so that two threads cannot both see
        // null and each build a helper.
        if (instance == null || instance.context != ShoppingGuideApp.getContext()) {
            instance = new DbHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created at version 1. ad_popularize has no
        // primary key, so identical ad rows can be stored twice.
        db.execSQL("CREATE TABLE " + TABLE_AD + " ("
                + "ad_id INTEGER, title TEXT, img_url TEXT, content_type INTEGER, content TEXT, "
                + "img_height INTEGER, img_width INTEGER, open_type INTEGER, ad_type INTEGER, "
                + "show_time INTEGER, server_time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_UPDATE_INFO + " ("
                + "id INTEGER PRIMARY KEY, latest_version_code INTEGER, latest_version_name TEXT, "
                + "update_description TEXT, is_force INTEGER, is_remember INTEGER, time INTEGER, "
                + "cycle INTEGER, apk_name TEXT, apk_download TEXT, md5_file TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_APP_CONFIG + " ("
                + "id INTEGER PRIMARY KEY, protocol TEXT)");
        // AUTOINCREMENT gives each new search word a larger id than any before it, and the
        // search-history DAO relies on this to list the newest first.
        db.execSQL("CREATE TABLE " + TABLE_SEARCH_HISTORY + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, act INTEGER, name TEXT, describe TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_TODAY_CLASSIFY + " (cid TEXT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
