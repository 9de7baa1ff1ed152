/*
 * Login screen that sends the typed phone and password as a "center/login" request and handles the
 * reply. On status 0 it stores uid, saving, mta_id and the phone in UserPrefs, shows a toast and
 * closes. Any other status shows the message the server sent back. The register link opens
 * UserRegisterActivity. The phone field can be prefilled from the launch intent. setupListeners
 * uses the fields that initViews sets, so it must run after initViews.
 */
package com.welmeren.shoppingguide.page.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonObject;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.toast.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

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

        // launchIntent is inherited from the base activity. The "intentBean" extra carries a phone
        // number in its url field. The instanceof check also rejects a missing extra or one of
        // another type.
        Serializable extra = launchIntent.getSerializableExtra("intentBean");
        if (extra instanceof IntentDataBean) {
            String phone = ((IntentDataBean) extra).getUrl();
            if (phone != null) {
                edtPhone.setText(phone);
                // Puts the cursor after the prefilled number so typing continues from its end.
                edtPhone.setSelection(phone.length());
            }
        }
    }

    @Override
    protected void setupListeners() {
        // The activity is the listener for both views, and onClick tells them apart by view id.
        btnLogin.setOnClickListener(this);
        tvLinkToRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_link_to_register) {
            startActivity(new Intent(this, UserRegisterActivity.class));
        } else if (v.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // Kept final so the success callback stores the same trimmed phone that was sent, even if
        // the field is edited before the reply arrives.
        final String phone = edtPhone.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        // Each value, the route included, goes through RequestParams.encode. buildParams then
        // assembles the final parameters using this activity.
        map.put("r", RequestParams.encode("center/login"));
        map.put("phone", RequestParams.encode(phone));
        map.put("password", RequestParams.encode(edtPass.getText().toString().trim()));
        // The request runs on an io thread and the reply is observed on the main thread, so the
        // toasts and finish() run on the UI thread.
        ApiClient.getService("https://mapi.example/")
                .requestUserCenter(RequestParams.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUserCenter>() {
                    public void call(ResponseUserCenter response) {
                        // On status 0, data must be an object with uid, saving and mta_id. Each is
                        // read as a string, so a missing key throws inside this callback.
                        if (response.getStatus() == 0) {
                            JsonObject dataObj = response.getData().getAsJsonObject();
                            UserPrefs.setUserId(dataObj.get("uid").getAsString());
                            UserPrefs.setSaving(dataObj.get("saving").getAsString());
                            UserPrefs.setMtaId(dataObj.get("mta_id").getAsString());
                            UserPrefs.setPhone(phone);
                            ToastUtil.show("登录成功");
                            finish();
                        } else {
                            // On a failure status, data is read as an array, and the "msg" of its
                            // first element is shown.
                            ToastUtil.show(response.getData().getAsJsonArray().get(0)
                                    .getAsJsonObject().get("msg").getAsString());
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable t) {
                        // Any error delivered to this subscriber shows only a generic failure
                        // toast and leaves the screen open.
                        ToastUtil.show("登录失败");
                    }
                });
    }
}
