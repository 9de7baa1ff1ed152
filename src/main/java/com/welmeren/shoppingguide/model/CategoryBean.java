package com.welmeren.shoppingguide.model;

/**
 * 商品分类
 */
public class CategoryBean {

    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
