/*
 * Publishes the application context through a static getter, and getContext returns null until
 * this Application's onCreate has run.
 */
package com.welmeren.shoppingguide.app;

import android.app.Application;
import android.content.Context;

public class ShoppingGuideApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
