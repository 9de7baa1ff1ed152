// Stands in for the Baidu Mobile Statistics SDK (com.baidu.mobstat.StatService): records and logs what it is told.
package com.baidu.mobstat;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final String TAG = "StatService";

    /** Last values told, readable by tests. */
    public static String appKey;
    public static boolean started;
    public static String currentPage;
    public static final List<String> pages = new ArrayList<String>();

    public static String getTestDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void setAppKey(String key) {
        appKey = key;
        Log.d(TAG, "setAppKey " + key);
    }

    /**
     * This stub only sets a flag and logs. The Baidu SDK starts collecting and reporting usage
     * statistics instead.
     */
    public static void start(Context context) {
        started = true;
        Log.d(TAG, "start appKey=" + appKey);
    }

    public static void onPageStart(Context context, String page) {
        currentPage = page;
        pages.add(page);
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
        Log.d(TAG, "onPageEnd " + page);
    }
}
