package com.welmeren.shoppingguide.model;

/**
 * 商品列表中的一件商品
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic;
    private String price;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    /** 1: the goods has expired (its coupon ended) */
    public int getInvalid() {
        return invalid;
    }
}
