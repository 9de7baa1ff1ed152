package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.GoodsBean;

import java.util.List;

public class ResponseGoodsList {

    private int status;
    private List<GoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<GoodsBean> getData() {
        return data;
    }
}
