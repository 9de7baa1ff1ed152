/*
 * Keeps search words in the search-history table as a recency list: insert removes any row with
 * the same name and then adds the word again, and queryAll reads rows by descending id. Because
 * ids only grow, a word entered again moves to the front.
 */
package com.welmeren.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmeren.shoppingguide.dao.api.SearchHistoryDao;
import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDaoImpl implements SearchHistoryDao {

    private DbHelper dbHelper;

    public SearchHistoryDaoImpl() {
        dbHelper = DbHelper.getInstance();
    }

    @Override
    public List<Goods_Search_Hot_New> queryAll() {
        List<Goods_Search_Hot_New> list = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(DbHelper.TABLE_SEARCH_HISTORY, null,
                null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setAct(cursor.getInt(cursor.getColumnIndex("act")));
                word.setName(cursor.getString(cursor.getColumnIndex("name")));
                word.setDescribe(cursor.getString(cursor.getColumnIndex("describe")));
                list.add(word);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void insert(Goods_Search_Hot_New word) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // After this delete a name appears at most once. For example, with rows shoes(1) and
        // bags(2), inserting shoes leaves bags(2) and shoes(3), so shoes is listed first.
        db.delete(DbHelper.TABLE_SEARCH_HISTORY, "name=?", new String[]{word.getName()});
        ContentValues values = new ContentValues();
        values.put("act", word.getAct());
        values.put("name", word.getName());
        values.put("describe", word.getDescribe());
        // id is omitted so that AUTOINCREMENT assigns the next value.
        db.insert(DbHelper.TABLE_SEARCH_HISTORY, null, values);
    }

    @Override
    public void deleteAll() {
        dbHelper.getWritableDatabase().delete(DbHelper.TABLE_SEARCH_HISTORY, null, null);
    }
}
