package com.welmeren.shoppingguide.page.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

import java.io.Serializable;

/**
 * 文件描述：商品详情
 */
public class GoodsDetailActivity extends BaseIndexActivity {

    private TextView tvGoodsId;
    private IntentGoodsDetailBean goodsDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvGoodsId = (TextView) findViewById(R.id.tv_goods_detail_id);
        Serializable extra = launchIntent != null ? launchIntent.getSerializableExtra("intent_goods_detail_bean") : null;
        if (extra instanceof IntentGoodsDetailBean) {
            goodsDetailBean = (IntentGoodsDetailBean) extra;
            tvGoodsId.setText(goodsDetailBean.getId());
        }
    }

    @Override
    protected void setupListeners() {
    }
}
