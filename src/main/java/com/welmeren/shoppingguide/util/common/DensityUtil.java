/*
 * Converts dp to pixels and reads the screen width, both from the app's display metrics.
 */
package com.welmeren.shoppingguide.util.common;

import android.util.DisplayMetrics;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;

/**
 * 屏幕尺寸换算
 */
public class DensityUtil {

    public static int dpToPx(double dp) {
        // Adding 0.5 rounds positive results; for example, 1.5 dp at density 3 gives 5.
        return (int) (dp * getMetrics().density + 0.5);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    private static DisplayMetrics getMetrics() {
        return ShoppingGuideApp.getContext().getResources().getDisplayMetrics();
    }
}
