/*
 * Logs each page view or event, then reports it to StatAgent; page views go out as a "page_view"
 * event labeled with the page name.
 */
package com.welmeren.shoppingguide.util;

import android.content.Context;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 页面与事件统计
 */
public class AnalyticsHelper {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("AnalyticsHelper--trackPage--->" + pageName);
        StatAgent.onEvent(orAppContext(context), "page_view", pageName);
    }

    public static void trackEvent(Context context, String eventName, String label, String extra1, String extra2) {
        LogUtil.log("AnalyticsHelper--trackEvent--->" + eventName + "|" + label + "|" + extra1 + "|" + extra2);
        // extra1 and extra2 appear only in the log line; StatAgent receives just the name and
        // label.
        StatAgent.onEvent(orAppContext(context), eventName, label);
    }

    /**
     * A null context falls back to the application context.
     */
    private static Context orAppContext(Context context) {
        return context != null ? context : ShoppingGuideApp.getContext();
    }
}
