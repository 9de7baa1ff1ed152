/*
 * Reads and writes rows of the ad table through the shared DbHelper, copying each column by name
 * to or from an Ad_Popularize_Data bean. Rows are selected and deleted by ad_type, so calling
 * deleteByType and then insertAll replaces every stored ad of one type. insertAll writes its whole
 * batch inside one transaction.
 */
package com.welmeren.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmeren.shoppingguide.dao.api.AdDao;
import com.welmeren.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.List;

public class AdDaoImpl implements AdDao {

    private DbHelper dbHelper;

    public AdDaoImpl() {
        // Keeps the helper that is current at construction, and if the application context changes
        // later, this instance still uses the old helper.
        dbHelper = DbHelper.getInstance();
    }

    @Override
    public List<Ad_Popularize_Data> queryAdList(int adType, String orderBy) {
        List<Ad_Popularize_Data> list = new ArrayList<>();
        // orderBy is passed to SQLite as the ORDER BY clause, so null leaves the table order.
        // adType is bound as a string argument, so 3 becomes "3".
        Cursor cursor = dbHelper.getReadableDatabase().query(DbHelper.TABLE_AD, null,
                "ad_type=?", new String[]{String.valueOf(adType)}, null, null, orderBy);
        try {
            // Each row becomes a new bean, and an empty result gives an empty list, not null.
            while (cursor.moveToNext()) {
                Ad_Popularize_Data data = new Ad_Popularize_Data();
                data.setAd_id(cursor.getInt(cursor.getColumnIndex("ad_id")));
                data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                data.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));
                data.setContent_type(cursor.getInt(cursor.getColumnIndex("content_type")));
                data.setContent(cursor.getString(cursor.getColumnIndex("content")));
                data.setImg_height(cursor.getInt(cursor.getColumnIndex("img_height")));
                data.setImg_width(cursor.getInt(cursor.getColumnIndex("img_width")));
                data.setOpen_type(cursor.getInt(cursor.getColumnIndex("open_type")));
                data.setAd_type(cursor.getInt(cursor.getColumnIndex("ad_type")));
                data.setShow_time(cursor.getInt(cursor.getColumnIndex("show_time")));
                // server_time is read as a long, and the other integer columns are read as int.
                data.setServer_time(cursor.getLong(cursor.getColumnIndex("server_time")));
                list.add(data);
            }
        } finally {
            // Closed in finally so that the cursor is released even when a column lookup throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public void deleteByType(int adType) {
        dbHelper.getWritableDatabase().delete(DbHelper.TABLE_AD, "ad_type=?",
                new String[]{String.valueOf(adType)});
    }

    @Override
    public void insertAll(List<Ad_Popularize_Data> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // If setTransactionSuccessful is not reached, endTransaction rolls back, so an exception
        // partway through the list writes none of its rows.
        db.beginTransaction();
        try {
            for (Ad_Popularize_Data data : list) {
                ContentValues values = new ContentValues();
                values.put("ad_id", data.getAd_id());
                values.put("title", data.getTitle());
                values.put("img_url", data.getImg_url());
                values.put("content_type", data.getContent_type());
                values.put("content", data.getContent());
                values.put("img_height", data.getImg_height());
                values.put("img_width", data.getImg_width());
                values.put("open_type", data.getOpen_type());
                values.put("ad_type", data.getAd_type());
                values.put("show_time", data.getShow_time());
                values.put("server_time", data.getServer_time());
                db.insert(DbHelper.TABLE_AD, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(ContentValues values, String where) {
        // where is raw SQL with no bound arguments, and a null where updates every ad row.
        dbHelper.getWritableDatabase().update(DbHelper.TABLE_AD, values, where, null);
    }
}
