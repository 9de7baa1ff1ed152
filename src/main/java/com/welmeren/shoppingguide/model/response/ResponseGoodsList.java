package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;

import java.util.List;

public class ResponseGoodsList {

    private int status;
    private List<NormGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }
}
