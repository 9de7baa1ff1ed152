package com.welmeren.shoppingguide.page.footprint;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

/**
 * 文件描述：足迹
 */
public class BrowseGoodsActivity extends BaseIndexActivity {

    private RecyclerView recyclerGoods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recyclerGoods = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setupListeners() {
    }
}
