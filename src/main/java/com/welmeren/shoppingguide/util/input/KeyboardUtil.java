/*
 * Hides the soft keyboard for the window that holds the given view.
 */
package com.welmeren.shoppingguide.util.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // flags are passed unchanged to hideSoftInputFromWindow.
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
