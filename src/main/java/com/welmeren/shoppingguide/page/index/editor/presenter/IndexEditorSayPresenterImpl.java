package com.welmeren.shoppingguide.page.index.editor.presenter;

import android.view.View;

import com.welmeren.shoppingguide.page.index.editor.IndexEditorSayView;

public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        if (view.getErrorLayout() != null) {
            view.getErrorLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void load() {
        if (view.getProgressBar() != null) {
            view.getProgressBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        if (view.getSwipeToLoadLayout() != null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }
}
