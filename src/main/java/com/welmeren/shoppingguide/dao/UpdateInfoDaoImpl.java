/*
 * Stores and reads update records in the update_info table through the shared DbHelper, copying
 * each column by name to or from an Update_Info_Bean. Calling deleteAll and then insert leaves
 * exactly one stored record.
 */
package com.welmeren.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.welmeren.shoppingguide.dao.api.UpdateInfoDao;
import com.welmeren.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;
import java.util.List;

public class UpdateInfoDaoImpl implements UpdateInfoDao {

    private DbHelper dbHelper;

    public UpdateInfoDaoImpl() {
        dbHelper = DbHelper.getInstance();
    }

    @Override
    public List<Update_Info_Bean> query(String where, String orderBy) {
        List<Update_Info_Bean> list = new ArrayList<>();
        // where is raw SQL with no bound arguments, and null for both where and orderBy returns
        // every row in table order.
        Cursor cursor = dbHelper.getReadableDatabase().query(DbHelper.TABLE_UPDATE_INFO, null,
                where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Update_Info_Bean bean = new Update_Info_Bean();
                // The id column is not copied, and every other field is looked up by column name,
                // so renaming a column in DbHelper also requires a change here.
                bean.setLatest_version_code(cursor.getInt(cursor.getColumnIndex("latest_version_code")));
                bean.setLatest_version_name(cursor.getString(cursor.getColumnIndex("latest_version_name")));
                bean.setUpdate_description(cursor.getString(cursor.getColumnIndex("update_description")));
                bean.setIs_force(cursor.getInt(cursor.getColumnIndex("is_force")));
                bean.setIs_remember(cursor.getInt(cursor.getColumnIndex("is_remember")));
                // time and cycle are read as long values, and the other integer columns are read
                // as int.
                bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                bean.setCycle(cursor.getLong(cursor.getColumnIndex("cycle")));
                bean.setApk_name(cursor.getString(cursor.getColumnIndex("apk_name")));
                bean.setApk_download(cursor.getString(cursor.getColumnIndex("apk_download")));
                bean.setMd5_file(cursor.getString(cursor.getColumnIndex("md5_file")));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void deleteAll() {
        // Removes every update row, with no condition.
        dbHelper.getWritableDatabase().delete(DbHelper.TABLE_UPDATE_INFO, null, null);
    }

    @Override
    public void insert(Update_Info_Bean bean) {
        // id is omitted, so each insert gets a new rowid, and calling insert twice without
        // deleteAll leaves two rows.
        ContentValues values = new ContentValues();
        values.put("latest_version_code", bean.getLatest_version_code());
        values.put("latest_version_name", bean.getLatest_version_name());
        values.put("update_description", bean.getUpdate_description());
        values.put("is_force", bean.getIs_force());
        values.put("is_remember", bean.getIs_remember());
        values.put("time", bean.getTime());
        values.put("cycle", bean.getCycle());
        values.put("apk_name", bean.getApk_name());
        values.put("apk_download", bean.getApk_download());
        values.put("md5_file", bean.getMd5_file());
        dbHelper.getWritableDatabase().insert(DbHelper.TABLE_UPDATE_INFO, null, values);
    }
}
