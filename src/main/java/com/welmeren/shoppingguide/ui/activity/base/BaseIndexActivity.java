/*
 * Template base for screens: onCreate registers with ActivityStack, keeps the launching intent,
 * sets the subclass layout, binds views with ButterKnife, then calls createPresenter, initViews
 * and setupListeners in that order; onDestroy undoes the registration and the binding.
 */
package com.welmeren.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 文件描述：Activity基类
 */
public abstract class BaseIndexActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent launchIntent;

    public abstract int getLayoutId();

    public abstract void createPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected abstract void setupListeners();

    public void onFinishLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        launchIntent = getIntent();
        // The layout must be set before ButterKnife.bind, and launchIntent must be set before
        // initViews, since subclasses read it there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenter();
        initViews(savedInstanceState);
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        ButterKnife.unbind(this);
    }
}
