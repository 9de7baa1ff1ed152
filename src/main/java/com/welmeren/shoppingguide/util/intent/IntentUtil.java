/*
 * Opens the goods detail screen from an activity, passing the bean as an intent extra.
 */
package com.welmeren.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;

/**
 * 页面跳转
 */
public class IntentUtil {

    public static void openGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The receiving screen must read this same key.
        intent.putExtra("intent_goods_detail_bean", bean);
        activity.startActivity(intent);
    }
}
