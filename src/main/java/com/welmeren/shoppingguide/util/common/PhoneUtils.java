/*
 * Checks a phone number against one pattern; null is rejected.
 */
package com.welmeren.shoppingguide.util.common;

/**
 * 手机号校验
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        // Must be exactly 11 digits, starting with 1 and then 3 to 9.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
