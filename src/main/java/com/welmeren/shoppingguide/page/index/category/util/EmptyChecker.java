/*
 * Delegates to TextUtils.isEmpty, so null and a zero-length string count as empty while " " does
 * not.
 */
package com.welmeren.shoppingguide.page.index.category.util;

import android.text.TextUtils;

/**
 * 空字符串判断
 */
public class EmptyChecker {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
}
