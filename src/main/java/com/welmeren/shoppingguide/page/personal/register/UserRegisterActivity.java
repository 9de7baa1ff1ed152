/*
 * Hosts the user registration screen. It binds the layout's widgets to fields with ButterKnife,
 * hands them out through the RegisterView getters, and leaves the registration logic to
 * RegisterPresenterImpl, which receives the activity in createPresenter. The activity handles only
 * two clicks itself, back and the link to login. initViews wires those and then starts the
 * presenter, so both the bound fields and the presenter must exist by that point.
 */
package com.welmeren.shoppingguide.page.personal.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.page.personal.register.presenter.RegisterPresenter;
import com.welmeren.shoppingguide.page.personal.register.presenter.RegisterPresenterImpl;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.CleanableEditText;

/**
 * 文件描述：用户注册
 */
public class UserRegisterActivity extends BaseIndexActivity
        implements RegisterView {
    /**
     * Set by createPresenter. initViews calls start on it, so it must be created first or
     * initViews throws a NullPointerException.
     */
    private RegisterPresenter presenter;
    /**
     * The field name differs from its view id, and the binder maps the two explicitly.
     */
    @Bind(R.id.img_register_app_icon)
    ImageView img_app_icon;
    @Bind(R.id.edt_register_phone_num)
    CleanableEditText edt_register_phone_num;
    @Bind(R.id.edt_register_verification_code)
    CleanableEditText edt_register_verification_code;
    @Bind(R.id.linear_register_get_code)
    LinearLayout linear_register_get_code;
    @Bind(R.id.tv_register_get_code)
    TextView tv_register_get_code;
    @Bind(R.id.edt_register_pass)
    CleanableEditText edt_register_pass;
    @Bind(R.id.tg_register_pass_visible)
    ToggleButton tg_register_pass_visible;
    @Bind(R.id.tv_register_commit)
    TextView tv_register_commit;
    @Bind(R.id.linear_register_link_to_login)
    LinearLayout linear_register_link_to_login;
    @Bind(R.id.tv_register_link_to_agreement)
    TextView tv_register_link_to_agreement;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * 跳转到登录界面
     */
    private void goToLogin() {
        // Only starts login. onClick finishes this screen afterwards so it does not stay under the
        // login screen.
        startActivity(new Intent(this, UserLoginActivity.class));
    }

    /**
     * 关闭
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public TextView getCommitView() {
        return tv_register_commit;
    }

    @Override
    public Intent getRegisterIntent() {
        // launchIntent is inherited from BaseIndexActivity and is returned as is.
        return launchIntent;
    }

    @Override
    public ImageView getAppIconView() {
        return img_app_icon;
    }

    @Override
    public CleanableEditText getPhoneInput() {
        return edt_register_phone_num;
    }

    @Override
    public CleanableEditText getCodeInput() {
        return edt_register_verification_code;
    }

    @Override
    public LinearLayout getGetCodeLayout() {
        return linear_register_get_code;
    }

    @Override
    public TextView getGetCodeText() {
        return tv_register_get_code;
    }

    @Override
    public CleanableEditText getPassInput() {
        return edt_register_pass;
    }

    @Override
    public ToggleButton getPassToggle() {
        return tg_register_pass_visible;
    }

    @Override
    public TextView getAgreementText() {
        return tv_register_link_to_agreement;
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The activity is the listener for both views, and onClick tells them apart by id.
        linearLeftBack.setOnClickListener(this);
        linear_register_link_to_login.setOnClickListener(this);
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                closeActivity();
                break;
            case R.id.linear_register_link_to_login:
                // Login is started first and then this screen is finished, so going back from
                // login does not return here.
                goToLogin();
                closeActivity();
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the content view. The getters and initViews see null fields
        // until this has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_register;
    }

    @Override
    public void createPresenter() {
        // Passes this activity as the RegisterView, so the presenter reaches widgets only through
        // the getters.
        presenter = new RegisterPresenterImpl(this);
    }
}
