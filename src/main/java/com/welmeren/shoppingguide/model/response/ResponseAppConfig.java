package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.db.App_Config;

public class ResponseAppConfig {

    private int status;
    private App_Config data;

    public int getStatus() {
        return status;
    }

    public App_Config getData() {
        return data;
    }
}
