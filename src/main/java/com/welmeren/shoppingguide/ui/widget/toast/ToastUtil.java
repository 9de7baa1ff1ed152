/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.welmeren.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(ShoppingGuideApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
