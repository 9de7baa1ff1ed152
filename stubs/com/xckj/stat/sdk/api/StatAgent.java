// Stands in for the com.xckj.stat.sdk stat SDK (StatAgent): records and logs app, page and event calls.
package com.xckj.stat.sdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatAgent {

    private static final String TAG = "StatAgent";

    /** Last values told, readable by tests. */
    public static boolean appStarted;
    public static String currentPage;
    public static final List<String> pages = new ArrayList<String>();
    public static final List<String> events = new ArrayList<String>();

    public static void onAppStart() {
        appStarted = true;
        Log.d(TAG, "onAppStart");
    }

    public static void onAppEnd() {
        appStarted = false;
        Log.d(TAG, "onAppEnd");
    }

    public static void onPageStart(String page) {
        currentPage = page;
        pages.add(page);
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd " + currentPage);
        currentPage = null;
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + "|" + label);
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
