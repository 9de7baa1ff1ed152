package com.welmeren.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.welmeren.shoppingguide.page.index.ddq.IndexDdqView;

public class IndexDdqPresenter implements IndexDdqPresenterApi {

    private IndexDdqView view;

    public IndexDdqPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
    }
}
