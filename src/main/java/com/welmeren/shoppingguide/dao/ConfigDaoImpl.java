/*
 * Queries, clears and inserts rows of the app_config table through the shared DbHelper, and each
 * App_Config bean carries only the protocol column.
 */
package com.welmeren.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.welmeren.shoppingguide.dao.api.ConfigDao;
import com.welmeren.shoppingguide.model.db.App_Config;

import java.util.ArrayList;
import java.util.List;

public class ConfigDaoImpl implements ConfigDao {

    private DbHelper dbHelper;

    public ConfigDaoImpl() {
        dbHelper = DbHelper.getInstance();
    }

    @Override
    public List<App_Config> query(String where, String orderBy) {
        List<App_Config> list = new ArrayList<>();
        // where is raw SQL with no arguments, and a null where and orderBy return all rows in
        // table order.
        Cursor cursor = dbHelper.getReadableDatabase().query(DbHelper.TABLE_APP_CONFIG, null,
                where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                App_Config config = new App_Config();
                // Only protocol is copied into the bean, and the id column is not read.
                config.setProtocol(cursor.getString(cursor.getColumnIndex("protocol")));
                list.add(config);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void deleteAll() {
        dbHelper.getWritableDatabase().delete(DbHelper.TABLE_APP_CONFIG, null, null);
    }

    @Override
    public void insert(App_Config config) {
        ContentValues values = new ContentValues();
        values.put("protocol", config.getProtocol());
        // id is left out, so as the INTEGER PRIMARY KEY it is assigned by SQLite.
        dbHelper.getWritableDatabase().insert(DbHelper.TABLE_APP_CONFIG, null, values);
    }
}
