package com.welmeren.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.page.index.home.HomeFragmentViews;
import com.welmeren.shoppingguide.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Presenter
 */
public class IndexHomePresenter {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private HomeFragmentViews view;

    public IndexHomePresenter(HomeFragmentViews view) {
        this.view = view;
    }

    public void initData() {
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
    }

    public void loadTodayList() {
    }

    public void initPages() {
    }

    public void setupGridAdapter() {
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }
    }

    public void initFloatView() {
        if (view.getDragFloatView() != null) {
            view.getDragFloatView().setVisibility(View.GONE);
        }
    }
}
