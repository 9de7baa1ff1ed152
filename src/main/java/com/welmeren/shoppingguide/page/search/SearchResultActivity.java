/*
 * Shows the search word from the launch intent as the title and hosts a GoodsListFragment built
 * from the intent's params map. The title is set every time the activity is created, but the
 * fragment is added only when there is no saved state, which leaves a restored fragment in place.
 */
package com.welmeren.shoppingguide.page.search;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.goods.GoodsListFragment;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

import java.util.HashMap;

/**
 * 文件描述：搜索结果页（extras "intent_title" 搜索词，"params" goods/list 的参数）
 */
public class SearchResultActivity extends BaseIndexActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(launchIntent.getStringExtra("intent_title"));
        // The "params" extra is cast without a check to HashMap<String, String>, so whoever
        // launches this activity must put a HashMap of strings there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_search_result_container,
                            GoodsListFragment.newInstance((HashMap<String, String>) launchIntent.getSerializableExtra("params")))
                    .commit();
        }
    }

    @Override
    protected void setupListeners() {
    }
}
