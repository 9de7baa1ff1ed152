/*
 * Base fragment that runs lazyLoad through onVisible once the page is visible and its view exists.
 * onCreateView fixes the setup order: initPresenter, inflateViews, ButterKnife binding, then
 * initViews. inflateViews must set rootView, because binding and the return value use it. A
 * visibility hint that arrives before the view exists is only recorded, and onCreateView replays
 * it.
 */
package com.welmeren.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 文件描述：懒加载Fragment基类
 */
public abstract class BaseChildFragment extends Fragment {

    protected Activity hostActivity;
    protected View rootView;
    /**
     * 视图已准备好
     */
    protected boolean isPrepared;
    /**
     * Defaults to true, so a fragment that never receives a visibility hint still loads when its
     * view is created.
     */
    protected boolean isFragmentVisible = true;
    /**
     * 视图创建后懒加载有效
     */
    protected boolean lazyLoadEnabled;
    protected boolean isPageStatStarted;

    public void initPresenter() {
    }

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        // Set on each visible call before lazyLoad runs. Nothing here resets it.
        isPageStatStarted = true;
        lazyLoad();
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host from getActivity on each resume.
        hostActivity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        // Before the view exists, only the flag is kept, and onCreateView calls onVisible if it is
        // still true.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        inflateViews(inflater, container, savedInstanceState);
        // Binding needs rootView, which the subclass's inflateViews must have set.
        ButterKnife.bind(this, rootView);
        initViews();
        lazyLoadEnabled = true;
        // 视图创建前已可见（首个显示的页面）时，可见回调在这里补上
        if (isFragmentVisible) {
            onVisible();
        }
        return rootView;
    }
}
