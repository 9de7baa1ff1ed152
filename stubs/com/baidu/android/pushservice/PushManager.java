// Stands in for the Baidu Push SDK (com.baidu.android.pushservice.PushManager): records the key it is started with.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";

    /** Last values told, readable by tests. */
    public static String apiKey;
    public static int loginType;
    public static boolean working;

    public static void startWork(Context context, int type, String key) {
        loginType = type;
        apiKey = key;
        working = true;
        Log.d(TAG, "startWork type=" + type + " key=" + key);
    }

    public static void stopWork(Context context) {
        working = false;
        Log.d(TAG, "stopWork");
    }
}
