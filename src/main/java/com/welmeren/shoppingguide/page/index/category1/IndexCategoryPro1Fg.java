package com.welmeren.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页 分类 Fragment
 */
public class IndexCategoryPro1Fg extends BaseChildFragment {

    public static IndexCategoryPro1Fg newInstance() {
        return new IndexCategoryPro1Fg();
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category, container, false);
    }

    @Override
    protected void initViews() {
        isPrepared = true;
    }
}
