/*
 * Contract for querying update records with raw where and order clauses, clearing them, and adding
 * one.
 */
package com.welmeren.shoppingguide.dao.api;

import com.welmeren.shoppingguide.model.db.Update_Info_Bean;

import java.util.List;

public interface UpdateInfoDao {

    List<Update_Info_Bean> query(String where, String orderBy);

    void deleteAll();

    void insert(Update_Info_Bean bean);
}
