package com.welmeren.shoppingguide.page.favorite.presenter;

import android.view.View;

import com.welmeren.shoppingguide.page.favorite.CollectView;

public class CollectPresenterImpl implements CollectPresenter {

    private CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        if (view.getCollectDeleteLayout() != null) {
            view.getCollectDeleteLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(int loadType) {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
