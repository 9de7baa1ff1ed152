/*
 * Asks the server about an app update by sending "home/app-update" with the version code and name.
 * It reports back through Callback on the main thread. onSuccess is called only when the reply is
 * non-null with status 0 and non-null data. Every other reply, and any request error, calls
 * onFailure. flag only labels the log lines. installApk opens the system package installer for an
 * APK file path.
 */
package com.welmeren.shoppingguide.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welmeren.shoppingguide.model.response.ResponseAppUpdate;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 版本更新检查与安装
 */
public class UpdateChecker {

    /**
     * Each checkUpdate call ends in exactly one of these two methods.
     */
    public interface Callback {
        void onFailure();

        void onSuccess(ResponseAppUpdate data);
    }

    public static void checkUpdate(Activity activity, int versionCode, String versionName,
                                   final Callback callback, final int flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/app-update"));
        // The code is sent as its decimal string, and a null version name is sent as an empty
        // string.
        params.put("version_code", RequestParams.encode(versionCode + ""));
        params.put("version_name", RequestParams.encode(versionName == null ? "" : versionName));
        ApiClient.getService("https://mapi.shop.example/")
                .checkUpdate(RequestParams.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppUpdate>() {
                    @Override
                    public void call(ResponseAppUpdate response) {
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            // The whole response is passed on, not just its data.
                            callback.onSuccess(response);
                        } else {
                            LogUtil.log("UpdateChecker--checkUpdate(" + flag + ")--no update info");
                            callback.onFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logs the error message with the flag, then reports failure so the caller
                        // can carry on.
                        LogUtil.error("UpdateChecker--checkUpdate(" + flag + ")--HTTP_ERROR-->" + throwable.getMessage());
                        callback.onFailure();
                    }
                });
    }

    /**
     * 打开系统安装界面（Activity 或 Service 均可）
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a non-activity context such as a Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
