/*
 * Holds one process-wide push cid string, which is "-1" until setPushCid replaces it.
 */
package com.welmeren.shoppingguide.data.push;

public class PushStatLogger {

    private static String pushCid = "-1";

    public static String getPushCid() {
        return pushCid;
    }

    public static void setPushCid(String cid) {
        pushCid = cid;
    }
}
