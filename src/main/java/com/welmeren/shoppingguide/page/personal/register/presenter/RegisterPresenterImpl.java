/*
 * Drives a phone-number registration screen: it reads widgets through the view, checks phone, code
 * and password as the user types, and enables the code and submit buttons only when their inputs
 * pass. Pressing the code button starts a 60-second countdown and requests an SMS code. Pressing
 * submit posts the registration and stores the returned ids in user prefs. The constructor loads
 * the app config before start() runs, so the protocol link has a URL, either read locally or
 * filled in later by the network callback. The countdown timer thread and the main-thread handler
 * share countdownSeconds.
 */
package com.welmeren.shoppingguide.page.personal.register.presenter;

import com.welmeren.shoppingguide.model.response.ResponseData;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.dao.ConfigDaoImpl;
import com.welmeren.shoppingguide.dao.api.ConfigDao;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.model.db.App_Config;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.page.personal.register.RegisterView;
import com.welmeren.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.welmeren.shoppingguide.ui.activity.WebViewNativeActivity;
import com.welmeren.shoppingguide.ui.activity.base.ActivityStack;
import com.welmeren.shoppingguide.ui.widget.dialog.MessageDialog;
import com.welmeren.shoppingguide.ui.widget.toast.ToastUtil;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.welmeren.shoppingguide.util.common.AppUtils;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.common.PhoneUtils;
import com.welmeren.shoppingguide.util.picload.glide.RoundedCornersTransform;
import com.google.gson.JsonObject;

import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The view must already have a host activity and intent when the presenter is built, because the
 * constructor reads both straight away.
 */
public class RegisterPresenterImpl implements RegisterPresenter {

    private RegisterView view;
    private Activity activity;
    private Context appContext;
    private Intent intent;
    /**
     * Filled in start() from the "intentBean" extra. Its url field carries a phone number, not a
     * web address.
     */
    IntentDataBean intentData;
    private String presetPhone = null;
    private ConfigDao configDao;
    /**
     * Set in bindProtocolLink from the config known at start, and set again by the fetchConfig
     * callback if the network answer arrives later.
     */
    String protocolUrl;
    /**
     * Starts as an empty config so bindProtocolLink can call getProtocol even before any config is
     * loaded.
     */
    private App_Config appConfig = new App_Config();

    /**
     * Zero means no countdown is running. updateGetCodeButton enables the code button only at
     * zero. The timer thread decrements this value and the handler resets it.
     */
    private int countdownSeconds = 0;
    private Timer countdownTimer;
    /**
     * Runs on the thread that created the presenter. It gets the remaining seconds as msg.what
     * from the timer thread, because widgets may only be touched on that thread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A zero message is the last tick. The timer sends 60, 59, … 0, which is 61 messages
            // one second apart, and then stops sending once the counter drops to -1.
            if (msg.what == 0) {
                // 倒计时结束
                countdownTimer.cancel();
                // Resets the -1 left by the final post-decrement back to 0, so updateGetCodeButton
                // can enable the button again if the phone is still valid.
                countdownSeconds = 0;
                view.getGetCodeText().setText("获取验证码");
                updateGetCodeButton();
            } else {
                // 倒计时中
                view.getGetCodeLayout().setBackgroundResource(R.drawable.shape_radius_user_get_code_bac);
                view.getGetCodeText().setTextColor(appContext.getResources().getColor(R.color.color_norm_text_hint));
                // For example, message 42 shows "42s" on the button while it stays greyed out.
                view.getGetCodeText().setText(msg.what + "s");
            }
        }
    };

    /**
     * Loads the config here, before start(), so bindProtocolLink has a config object to read.
     */
    public RegisterPresenterImpl(RegisterView view) {
        this.view = view;
        activity = this.view.getHostActivity();
        appContext = activity.getApplicationContext();
        intent = this.view.getRegisterIntent();

        // Reads the local config table, or starts an async fetch when that table is empty.
        loadConfig();
    }

    // 初始化控件
    @Override
    public void start() {
        // Uses the same "intentBean" key that openLoginWithPhone writes.
        intentData = (IntentDataBean) intent.getSerializableExtra("intentBean");
        if (null != intentData) {
            presetPhone = intentData.getUrl();
        }
        // Loads the app icon with 10dp rounded corners on all four sides.
        Glide.with(appContext).load(R.mipmap.icon).asBitmap().transform(
                new RoundedCornersTransform(appContext, DensityUtil.dpToPx(10.0), 0, RoundedCornersTransform.CornerType.ALL)).into(view.getAppIconView());
        // The phone field is filled here, before bindTextWatchers runs, so no watcher fires for
        // it. That is why updateGetCodeButton is called by hand just below.
        if (!TextUtils.isEmpty(presetPhone)) {
            LogUtil.debug("UserRegisterAcPresenter--initView--intentPhoneNum-->" + presetPhone);
            view.getPhoneInput().setText(presetPhone);// 自动填充手机号
            // Hides the clear control, so the prefilled number is not meant to be wiped with one
            // tap.
            view.getPhoneInput().setClearVisible(false);
            // Moves focus past the filled phone field to the code field.
            view.getCodeInput().setFocusable(true);
            view.getCodeInput().requestFocus();
            updateGetCodeButton();
        }
        bindProtocolLink();
        bindTextWatchers();
        bindPasswordVisibility();
    }

    /**
     * Runs again the same checks that updateSubmitButton used to enable the button, in the order
     * phone, code, password. The first one that fails shows a toast and disables submit. Only when
     * all pass is the request sent.
     */
    public void submitRegister() {
        String phoneText = view.getPhoneInput().getText().toString().trim();
        boolean isPhonePass = PhoneUtils.isPhoneNumber(phoneText);
        String codeText = view.getCodeInput().getText().toString().trim();
        boolean isCodePass = !TextUtils.isEmpty(codeText);
        String passText = view.getPassInput().getText().toString().trim();
        // Only a lower bound is checked here. The upper bound in the message is not enforced. The
        // watcher has already removed anything that is not a letter or digit.
        boolean isPassPass = passText.length() >= 8;
        if (!isPhonePass) {
            ToastUtil.show("手机号格式错误");
            view.getCommitView().setEnabled(false);
        } else if (!isCodePass) {
            ToastUtil.show("验证码格式错误");
            view.getCommitView().setEnabled(false);
        } else if (!isPassPass) {
            ToastUtil.show("密码为8-16位的数字或字母");
            view.getCommitView().setEnabled(false);
        } else {
            showLoadingDialog();
            // Disabled while the request is in flight to block double submits. Both callbacks turn
            // it back on.
            view.getCommitView().setEnabled(false);
            // Every value, the route included, goes through RequestParams.encode before
            // buildParams adds the shared request fields.
            Map<String, Object> map = new HashMap<>();
            map.put("r", RequestParams.encode("center/register"));
            map.put("phone", RequestParams.encode(phoneText));//手机号码
            map.put("code", RequestParams.encode(codeText));//验证码
            map.put("password", RequestParams.encode(passText));//密码
            ApiClient.getService("https://mapi.example/")
                    .requestUserCenter(RequestParams.buildParams(map, activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<ResponseUserCenter>() {
                        public void call(ResponseUserCenter response) {
                            // Re-enabled first, for any response, so a server rejection lets the
                            // user try again.
                            view.getCommitView().setEnabled(true);
                            if (response != null) {
                                dismissLoadingDialog();
                                int status = response.getStatus();
                                // Status 0 means success. Data is then an object holding uid,
                                // saving and mta_id, and each one is saved to UserPrefs together
                                // with the phone typed in.
                                if (status == 0) {
                                    ToastUtil.show("注册成功");
                                    JsonObject dataObj = response.getData().getAsJsonObject();
                                    UserPrefs.setUserId((dataObj.get("uid").getAsString()));
                                    UserPrefs.setSaving((dataObj.get("saving").getAsString()));
                                    UserPrefs.setMtaId((dataObj.get("mta_id").getAsString()));
                                    UserPrefs.setPhone(phoneText);
                                    AnalyticsHelper.trackEvent(appContext, "register", phoneText, "", "");
                                    // Closes every activity on the stack and this one too, ending
                                    // the registration flow.
                                    finishActivity();
                                } else {
                                    // On a non-zero status, data is treated as an array, and the
                                    // msg of its first element is shown with a trailing space.
                                    String msg = response
                                            .getData()
                                            .getAsJsonArray()
                                            .get(0)
                                            .getAsJsonObject()
                                            .get("msg")
                                            .getAsString() + " ";
                                    ToastUtil.show(msg);
                                }
                            } else {
                                dismissLoadingDialog();
                                ToastUtil.show("注册失败");
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        // On a network or parse error, the button and dialog are restored only
                        // while the view still returns a commit view.
                        public void call(Throwable t) {
                            LogUtil.debug("UserRegisterAcPresenter--HTTP_ERROR-->异常");
                            ToastUtil.show("注册失败");
                            if (view.getCommitView() != null) {
                                view.getCommitView().setEnabled(true);
                                dismissLoadingDialog();
                            }
                            t.printStackTrace();
                        }
                    });
        }
    }

    // region 读取本地配置
    private void loadConfig() {
        // A non-empty table gives its first row. Note that the query runs twice, once for the size
        // and once for the row.
        configDao = new ConfigDaoImpl();
        if (configDao.query("id=id", "id").size() > 0)
            appConfig = configDao.query("id=id", "id").get(0);
        else
            fetchConfig();
    }

    // 本地没有配置时从服务器获取并保存
    private void fetchConfig() {
        // Called only when no config row exists locally.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("home/app-config"));
        ApiClient.getService("https://mapi.shop.example/")
                .getAppConfig(RequestParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseData<App_Config>>() {
                    public void call(ResponseData<App_Config> response) {
                        // Replaces the whole local table with the single fetched config, so later
                        // screens read it from disk.
                        configDao.deleteAll();
                        configDao.insert(response.getData());
                        appConfig = response.getData();
                        // Updates protocolUrl directly, because bindProtocolLink may already have
                        // run with the empty default config.
                        protocolUrl = appConfig.getProtocol();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    public void call(Throwable t) {
                        // A failure is only logged. The protocol URL stays whatever the default
                        // config gave.
                        LogUtil.debug("UserRegisterAcPresenter--fetchConfig--HTTP_ERROR-->异常");
                    }
                });
    }
    // endregion

    // region 用户协议
    private void bindProtocolLink() {
        // Reads the config as it is now. If the fetch is still pending, the fetch callback
        // overwrites this later.
        protocolUrl = appConfig.getProtocol();
        String appName = AppUtils.getAppName();
        // The agreement label is built from the app name wrapped in book-title brackets.
        view.getAgreementText().setText("《" + appName + "用户协议》");
        view.getAgreementText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProtocol();
            }
        });
    }

    /**
     * Reads protocolUrl when clicked, not when bound, so a config that arrives late is still used.
     */
    private void openProtocol() {
        Intent intent = new Intent(activity, WebViewNativeActivity.class);
        intent.putExtra("intent_title", "用户协议");
        intent.putExtra("intent_webview_address", protocolUrl);
        // Opens the shared web view screen with the title and address extras and a fixed type
        // code.
        intent.putExtra("intent_type", 30000);
        activity.startActivity(intent);
    }
    // endregion

    // region 用户输入
    private void bindTextWatchers() {
        // Phone edits affect both buttons. Code and password edits affect only the submit button.
        view.getPhoneInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGetCodeButton();
                updateSubmitButton();
                LogUtil.debug("UserRegisterAcPresenter--afterTextChanged--getEdtPhone-->");
            }
        });
        view.getCodeInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                LogUtil.debug("UserRegisterAcPresenter--afterTextChanged--getEdtCode-->");
            }
        });
        view.getPassInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只保留数字和字母
                String input = view.getPassInput().getText().toString();
                // Matches every character that is not an ASCII letter or digit, so for example
                // "ab-c 1" becomes "abc1".
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher m = p.matcher(input);
                String temp = m.replaceAll("").trim();
                // Rewrites the field only when something was removed. The setText below fires this
                // watcher again, but on that pass nothing changes, so it does not loop.
                if (!input.equals(temp)) {
                    view.getPassInput().setText(temp);
                    // setText puts the cursor at the start, so it is moved back to the end.
                    view.getPassInput().setSelection(temp.length());
                }
                updateSubmitButton();
                LogUtil.debug("UserRegisterAcPresenter--afterTextChanged--getEdtPass-->");
            }
        });
    }

    /**
     * Called from the phone watcher, from start(), and from the handler when the countdown ends.
     * It combines a valid phone with the idle state (countdownSeconds == 0).
     */
    private void updateGetCodeButton() {
        String phoneText = view.getPhoneInput().getText().toString();
        LogUtil.debug("UserRegisterAcPresenter--afterTextChanged--setGetCodeEnable-->" + phoneText);
        // While a countdown runs, editing the phone never re-enables the button. The handler
        // re-checks when the countdown ends.
        boolean isSetGetCodeEnable = PhoneUtils.isPhoneNumber(phoneText) && countdownSeconds == 0;
        if (isSetGetCodeEnable) {
            view.getGetCodeLayout().setEnabled(true);
            view.getGetCodeLayout().setBackgroundResource(R.drawable.shape_radius_user_get_code_bac_enable);
            view.getGetCodeText().setTextColor(appContext.getResources().getColor(R.color.color_goods_detail_name_lab));
            // A fresh listener is attached every time the button is enabled. Each one starts the
            // countdown before sending the SMS request.
            view.getGetCodeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCountdown();
                    requestSmsCode();
                }
            });
        } else {
            // Only enabled and colours change here. The earlier listener stays attached but does
            // not fire while the layout is disabled.
            view.getGetCodeLayout().setEnabled(false);
            view.getGetCodeLayout().setBackgroundResource(R.drawable.shape_radius_user_get_code_bac);
            view.getGetCodeText().setTextColor(appContext.getResources().getColor(R.color.color_norm_text_hint));
        }
    }

    /**
     * Sets 60 before scheduling, so a phone edit made during the countdown sees a non-zero value
     * and keeps the button disabled.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        view.getGetCodeLayout().setEnabled(false);
        countdownTimer = new Timer();
        // First run is immediate, then one run per second on the timer's own background thread.
        // The handler cancels it on the zero message.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每秒发送剩余秒数
                if (countdownSeconds >= 0) {
                    // Sends the current value and then decrements it, so after 0 is sent the
                    // counter is -1 and the guard above stops further sends.
                    countdownHandler.sendEmptyMessage(countdownSeconds--);
                }
            }
        }, 0, 1000);
    }

    private void requestSmsCode() {
        // Captured as final so the already-registered dialog can pass the exact number on to the
        // login screen.
        final String phoneText = view.getPhoneInput().getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("center/send-message"));
        map.put("phone", RequestParams.encode(phoneText));
        // Tags the SMS request with the register scenario, in the same encoded form as the other
        // fields.
        map.put("scenario", RequestParams.encode("register"));
        ApiClient.getService("https://mapi.example/")
                .requestUserCenter(RequestParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseUserCenter>() {
                    public void call(ResponseUserCenter response) {
                        // Also re-enables submit, even though this request never disabled it.
                        view.getCommitView().setEnabled(true);
                        if (response != null) {
                            // No loading dialog is opened for the SMS request, so this only closes
                            // one left over from a register call, if any.
                            dismissLoadingDialog();
                            int status = response.getStatus();
                            if (status == 0) {
                                ToastUtil.show("验证码已发送，请注意查收");
                            } else if (status == 1210) {
                                // 手机号已注册，提示去登录
                                MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity);
                                builder.setMessage("当前手机号已经注册，可以直接登录");
                                builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        openLoginWithPhone(phoneText);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // Other statuses read the message the same way submitRegister
                                // does: the msg of the first element in the data array.
                                String msg = response
                                        .getData()
                                        .getAsJsonArray()
                                        .get(0)
                                        .getAsJsonObject()
                                        .get("msg")
                                        .getAsString() + " ";
                                ToastUtil.show(msg);
                            }
                        } else {
                            dismissLoadingDialog();
                            ToastUtil.show("获取失败");
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    public void call(Throwable t) {
                        LogUtil.debug("UserRegisterAcPresenter--HTTP_ERROR-->异常");
                        if (view.getCommitView() != null) {
                            view.getCommitView().setEnabled(true);
                            dismissLoadingDialog();
                            ToastUtil.show("获取失败");
                        }
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Passes the phone in the url field under the "intentBean" key, the same shape start() reads
     * on this screen.
     */
    private void openLoginWithPhone(String phoneText) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(phoneText);
        Intent intent = new Intent(activity, UserLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", bean);
        intent.putExtras(bundle);
        // Clears the activity stack before starting login, so back does not return to
        // registration.
        ActivityStack.finishAll();
        activity.startActivity(intent);
    }

    /**
     * Called from all three watchers. It enables submit and attaches the click handler only when
     * the phone is valid, the code is non-empty and the password has at least 8 characters.
     */
    private void updateSubmitButton() {
        String phoneText = view.getPhoneInput().getText().toString();
        boolean isPhonePass = PhoneUtils.isPhoneNumber(phoneText);

        String codeText = view.getCodeInput().getText().toString();
        boolean isCodePass = !TextUtils.isEmpty(codeText);

        String passText = view.getPassInput().getText().toString();
        // Counts untrimmed text, but the watcher has already removed spaces, so the result matches
        // the trimmed check in submitRegister.
        boolean isPassPass = passText.length() >= 8;

        boolean isSetSubmitEnable = isPhonePass && isCodePass && isPassPass;
        if (isSetSubmitEnable) {
            view.getCommitView().setEnabled(true);
            view.getCommitView().setBackgroundResource(R.drawable.shape_norm_button_click);
            view.getCommitView().setTextColor(appContext.getResources().getColor(R.color.color_white));
            // Like the code button, a new listener is attached each time the button becomes
            // enabled.
            view.getCommitView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRegister();
                }
            });
        } else {
            view.getCommitView().setEnabled(false);
            view.getCommitView().setBackgroundResource(R.drawable.shape_norm_button_norm);
            view.getCommitView().setTextColor(appContext.getResources().getColor(R.color.color_norm_text_hint));
        }
    }

    /**
     * After each input type change, the cursor is put back at the end of the text, because
     * changing the type can move it.
     */
    private void bindPasswordVisibility() {
        view.getPassToggle().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示密码
                    view.getPassInput().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // 密码InputEditText中文字的光标显示在文字末尾
                    String content = view.getPassInput().getText().toString();
                    view.getPassInput().setSelection(content.length());
                } else {
                    // 不显示密码
                    view.getPassInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String content = view.getPassInput().getText().toString();
                    view.getPassInput().setSelection(content.length());
                }
            }
        });
    }
    // endregion

    // region Tool
    private MessageDialog.MessageDialogBuilder loadingBuilder;
    /**
     * Replaced on each showLoadingDialog call. Dismiss acts only on the most recent dialog.
     */
    private MessageDialog loadingDialog;

    /**
     * Builds a new dialog with the "registering" title each time. The null check guards against
     * create() returning nothing.
     */
    private void showLoadingDialog() {
        loadingBuilder = new MessageDialog.MessageDialogBuilder(activity);
        loadingBuilder.setTitle("注册中...");
        loadingDialog = loadingBuilder.create();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever shown.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends every activity on the stack and then this one.
     */
    private void finishActivity() {
        ActivityStack.finishAll();
        activity.finish();
    }
    // endregion

}
