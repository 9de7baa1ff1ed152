/*
 * Reply that holds an int status and a nested BaiDuInfo, both read-only and left at their defaults
 * unless filled reflectively.
 */
package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.BaiDuInfo;

public class ResponseBaiDu {

    private int status;
    private BaiDuInfo data;

    public int getStatus() {
        return status;
    }

    public BaiDuInfo getData() {
        return data;
    }
}
