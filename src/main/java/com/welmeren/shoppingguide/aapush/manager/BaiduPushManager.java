/*
 * Stops the Baidu push service for the given context through the SDK's PushManager.
 */
package com.welmeren.shoppingguide.aapush.manager;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

public class BaiduPushManager {

    /**
     * 停止百度推送
     */
    public static void release(Context context) {
        PushManager.stopWork(context);
    }
}
