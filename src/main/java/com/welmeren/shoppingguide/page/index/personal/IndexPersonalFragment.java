package com.welmeren.shoppingguide.page.index.personal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页 我的 Fragment
 */
public class IndexPersonalFragment extends BaseChildFragment {

    public static IndexPersonalFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void initViews() {
        isPrepared = true;
    }
}
