package com.welmeren.shoppingguide.page.index.ddq.bean;

public class ResponseDdqNew {

    private int status;
    private DdqNewDataBean data;

    public int getStatus() {
        return status;
    }

    public DdqNewDataBean getData() {
        return data;
    }
}
