package com.welmeren.shoppingguide.page.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivity;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

import java.io.Serializable;

/**
 * 文件描述：用户登录
 */
public class UserLoginActivity extends BaseIndexActivity {

    private EditText edtPhone;
    private EditText edtPass;
    private Button btnLogin;
    private TextView tvLinkToRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtPhone = (EditText) findViewById(R.id.edt_login_phone);
        edtPass = (EditText) findViewById(R.id.edt_login_pass);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvLinkToRegister = (TextView) findViewById(R.id.tv_login_link_to_register);

        Serializable extra = launchIntent != null ? launchIntent.getSerializableExtra("intentBean") : null;
        if (extra instanceof IntentDataBean) {
            String phone = ((IntentDataBean) extra).getUrl();
            if (phone != null) {
                edtPhone.setText(phone);
                edtPhone.setSelection(phone.length());
            }
        }
    }

    @Override
    protected void setupListeners() {
        btnLogin.setOnClickListener(this);
        tvLinkToRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_link_to_register) {
            startActivity(new Intent(this, UserRegisterActivity.class));
        }
    }
}
