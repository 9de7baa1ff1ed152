/*
 * Contract for the search screen's presenter: setup, loading, refreshing, and searching one
 * Goods_Search_Hot_New word.
 */
package com.welmeren.shoppingguide.page.search.presenter;

import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    void refresh();

    void init();

    void loadData();

    void search(Goods_Search_Hot_New searchWord);
}
