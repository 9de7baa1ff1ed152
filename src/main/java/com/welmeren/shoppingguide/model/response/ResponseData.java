/*
 * Generic reply whose data type T is chosen by the caller, with getters only and no setters.
 */
package com.welmeren.shoppingguide.model.response;

/**
 * 服务器应答：状态（0 成功）和数据
 */
public class ResponseData<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
