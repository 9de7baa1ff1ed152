package com.welmeren.shoppingguide.dao.api;

import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public interface SearchHistoryDao {

    /** Newest first. */
    List<Goods_Search_Hot_New> queryAll();

    /** Stores the word as the newest, dropping an older entry of the same name. */
    void insert(Goods_Search_Hot_New word);

    void deleteAll();
}
