/*
 * Records when an ad was closed, along with a flag, in the "user_prefs" preferences file, and
 * reports how long ago that was; UserPrefs writes to the same file, so key names must not clash.
 */
package com.welmeren.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;

public class SessionTimer {

    private static final String PREFS_NAME = "user_prefs";

    private static SharedPreferences prefs() {
        return ShoppingGuideApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 记录广告关闭的时间和标记
     */
    public static void recordAdClose(int flag) {
        prefs().edit()
                .putLong("ad_close_time", System.currentTimeMillis())
                .putInt("ad_close_flag", flag)
                .apply();
    }

    /**
     * 距上次关闭广告的毫秒数，没有记录时为0
     */
    public static long getElapsed() {
        // A stored time of 0 means there is no record; otherwise, for example, a close at 1000 ms
        // read at 6000 ms gives 5000.
        long closeTime = prefs().getLong("ad_close_time", 0);
        if (closeTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - closeTime;
    }
}
