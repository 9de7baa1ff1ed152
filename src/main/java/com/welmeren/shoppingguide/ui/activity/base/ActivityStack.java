/*
 * Static list of activities that BaseIndexActivity adds in onCreate and removes in onDestroy;
 * syncStack forgets them without finishing them, while finishAll finishes each one and then
 * empties the list.
 */
package com.welmeren.shoppingguide.ui.activity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：首页之上打开的Activity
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
     * 回到首页时清空栈：首页之上再打开的Activity才记录
     */
    public static void syncStack() {
        activities.clear();
    }

    public static void finishAll() {
        // Loops over a copy so removals during finishing don't disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
