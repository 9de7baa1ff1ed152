/*
 * Static helpers for request parameters: encode returns its argument unchanged, and buildParams
 * copies a map into a new map of strings.
 */
package com.welmeren.shoppingguide.network;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public static Object encode(String value) {
        return value;
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Activity activity) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf converts each value to text, so 5 becomes "5" and a null value
            // becomes "null".
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
