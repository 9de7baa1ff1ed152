/*
 * Activity that only hosts a DtkSearchFragment in its container, created with an empty string
 * argument. The fragment is added only when there is no saved state; after a restore, the fragment
 * manager brings back the existing fragment, so no new one is placed over it.
 */
package com.welmeren.shoppingguide.page.search;

import android.os.Bundle;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

/**
 * 文件描述：搜索页（承载 DtkSearchFragment）
 */
public class SearchActivity extends BaseIndexActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_search_container, DtkSearchFragment.newInstance(""))
                    .commit();
        }
    }

    @Override
    protected void setupListeners() {
    }
}
