package com.welmeren.shoppingguide.page.search.presenter;

import android.view.View;

import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welmeren.shoppingguide.page.search.SearchView;

public class SearchPresenterImpl implements SearchPresenter {

    private SearchView view;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void init() {
        if (view.getRelativeWordLayout() != null) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        if (view.getRelativeWordLayout() != null) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
        }
    }
}
