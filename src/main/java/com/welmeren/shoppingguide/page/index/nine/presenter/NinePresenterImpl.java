package com.welmeren.shoppingguide.page.index.nine.presenter;

import android.view.View;

import com.welmeren.shoppingguide.page.index.nine.IndexNineView;

public class NinePresenterImpl implements NinePresenter {

    private IndexNineView view;

    public NinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshData() {
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
