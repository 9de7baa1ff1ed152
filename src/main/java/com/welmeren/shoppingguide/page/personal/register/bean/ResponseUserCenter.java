/*
 * Reply from user-center requests: an int status plus raw JSON data, which callers read as an
 * object or an array.
 */
package com.welmeren.shoppingguide.page.personal.register.bean;

import com.google.gson.JsonElement;

public class ResponseUserCenter {

    private int status;
    private JsonElement data;

    public int getStatus() {
        return status;
    }

    public JsonElement getData() {
        return data;
    }
}
