/*
 * Lazily created singleton that returns the ANDROID_ID secure setting as the device id.
 */
package com.welmeren.shoppingguide.util.common;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息（设备标识取 ANDROID_ID，无需电话权限）
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private Context context;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Must run before getImei, which otherwise dereferences a null context; only the application
     * context is kept.
     */
    public DeviceInfo init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public String getImei() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "".
        return id == null ? "" : id;
    }
}
