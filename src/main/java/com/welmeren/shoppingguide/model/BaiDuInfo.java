/*
 * Read-only pair of strings, counter_appkey and appkey, which stay null unless they are filled
 * reflectively.
 */
package com.welmeren.shoppingguide.model;

public class BaiDuInfo {

    private String counter_appkey;
    private String appkey;

    public String getCounter_appkey() {
        return counter_appkey;
    }

    public String getAppkey() {
        return appkey;
    }
}
