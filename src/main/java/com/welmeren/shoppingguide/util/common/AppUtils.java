/*
 * Reads this app's version code, version name and label from the PackageManager, and judges login
 * from the stored user id.
 */
package com.welmeren.shoppingguide.util.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

/**
 * 应用信息
 */
public class AppUtils {

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A failed lookup gives 0 here and "" for the version name.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName() {
        Context context = ShoppingGuideApp.getContext();
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean isLogin(Context context) {
        // The context argument is unused; any non-empty stored user id counts as logged in.
        return !TextUtils.isEmpty(UserPrefs.getUserId());
    }

    private static PackageInfo getPackageInfo() {
        Context context = ShoppingGuideApp.getContext();
        try {
            // Flag 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("AppUtils--getPackageInfo--->" + e.getMessage());
            return null;
        }
    }
}
