/*
 * Static getters and setters over the private "user_prefs" preferences file, which SessionTimer
 * shares. Writes use apply, so they reach disk in the background but reads in this process see
 * them at once; each read returns a fixed default when its key is missing.
 */
package com.welmeren.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;

public class UserPrefs {

    private static final String PREFS_NAME = "user_prefs";

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens its own editor and applies one key.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setConfigVersion(String version) {
        putString("config_version", version);
    }

    public static String getConfigVersion() {
        // Defaults to "0" when no version has been stored.
        return prefs().getString("config_version", "0");
    }

    public static void setUpdateFlag(int flag) {
        prefs().edit().putInt("update_flag", flag).apply();
    }

    public static void setUpdateDialogTime(long time) {
        prefs().edit().putLong("update_dialog_time", time).apply();
    }

    public static long getUpdateDialogTime() {
        return prefs().getLong("update_dialog_time", 0);
    }

    public static void setUserId(String userId) {
        putString("user_id", userId);
    }

    public static String getUserId() {
        // An empty default is what AppUtils.isLogin reads as logged out.
        return prefs().getString("user_id", "");
    }

    public static void setSaving(String saving) {
        putString("saving", saving);
    }

    public static String getSaving() {
        return prefs().getString("saving", "");
    }

    public static void setMtaId(String mtaId) {
        putString("mta_id", mtaId);
    }

    public static void setPhone(String phone) {
        putString("phone", phone);
    }

    public static String getPhone() {
        return prefs().getString("phone", "");
    }
}
