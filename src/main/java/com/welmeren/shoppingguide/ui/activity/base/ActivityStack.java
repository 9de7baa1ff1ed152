package com.welmeren.shoppingguide.ui.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：打开中的Activity
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 移除已结束的Activity
     */
    public static void syncStack() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
