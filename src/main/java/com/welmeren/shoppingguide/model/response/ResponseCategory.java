package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.CategoryBean;

import java.util.List;

public class ResponseCategory {

    private int status;
    private List<CategoryBean> data;

    public int getStatus() {
        return status;
    }

    public List<CategoryBean> getData() {
        return data;
    }
}
