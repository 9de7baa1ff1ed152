/*
 * Personal tab that switches between a logged-in block and a not-logged-in block. initViews wires
 * the login and register entries to open their activities. onResume checks the login status again
 * and refreshes the phone and saving text each time the fragment resumes, so changes made in those
 * screens appear on return. handleBackKey never consumes the key.
 */
package com.welmeren.shoppingguide.page.index.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.common.AppUtils;

/**
 * 首页 我的 Fragment：已登录显示手机号和已省金额，未登录显示登录、注册入口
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
        // Marks the fragment as prepared once its views are wired.
        isPrepared = true;
        open(R.id.tv_personal_to_login, UserLoginActivity.class);
        open(R.id.tv_personal_to_register, UserRegisterActivity.class);
    }

    /**
     * Binds the view with the given id so a click starts the given activity class from this
     * fragment's activity.
     */
    private void open(int id, final Class<?> screen) {
        rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is read on every resume rather than once, so logging in or out elsewhere
        // switches the blocks here. The phone and saving text are set whether or not the user is
        // logged in; the hidden block simply keeps them out of sight.
        boolean isLogin = AppUtils.isLogin(getContext());
        rootView.findViewById(R.id.linear_personal_user).setVisibility(isLogin ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.linear_personal_not_login).setVisibility(isLogin ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tv_personal_phone)).setText(UserPrefs.getPhone());
        ((TextView) rootView.findViewById(R.id.tv_personal_saving)).setText("已省 ¥" + UserPrefs.getSaving());
    }
}
