/*
 * Home pick page whose root is a bare RecyclerView and whose content comes from HomePickPresenter.
 * initPresenter creates the presenter with this fragment as its HomeListViews, and initViews calls
 * loadData, so the presenter must exist by then. Only the host activity and the recycler view
 * getters return real objects; every other view getter returns null. resetState scrolls the list
 * back to the top.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welmeren.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页精选页：服务器的首页模块和精选商品
 */
public class HomePickFragment extends BaseChildFragment implements HomeListViews {

    private HomePickPresenter presenter;

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, which gives it access to getRecyclerView
        // and getHostActivity.
        presenter = new HomePickPresenter(this);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) rootView;
    }

    // 这一页没有的区域

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return null;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return null;
    }

    @Override
    public TextView getTitleText() {
        return null;
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public LinearLayout getFootLayout() {
        return null;
    }

    @Override
    public View getDividerView() {
        return null;
    }

    @Override
    public void resetState() {
        // Jumps to item 0 without animation and leaves the loaded data as it is.
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return null;
    }
}
