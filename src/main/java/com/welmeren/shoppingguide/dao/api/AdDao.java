/*
 * Contract for the ad table: list the ads of one type in a given order, delete one type, insert a
 * batch, and update the rows that match a raw where clause.
 */
package com.welmeren.shoppingguide.dao.api;

import android.content.ContentValues;

import com.welmeren.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.List;

public interface AdDao {

    List<Ad_Popularize_Data> queryAdList(int adType, String orderBy);

    void deleteByType(int adType);

    void insertAll(List<Ad_Popularize_Data> list);

    void update(ContentValues values, String where);
}
