/*
 * Mutable record for one goods entry, holding its ids, image, title, prices, coupon details, sales
 * count and int flags, with a plain getter and setter for every field and no checks on any value.
 * Prices, coupon value and sales count are kept as strings, so any arithmetic on them must parse
 * them first, and a field that is never set reads as null.
 */
package com.welmeren.shoppingguide.page.footprint.bean;

public class FootGoodsServer {
    private String coupon_id;
    private String coupon_value;
    private String goods_id;
    private String id;
    private String image;
    /**
     * The three int flags and overdue default to 0; nothing in this class limits them to 0 or 1,
     * so whatever a setter receives is returned unchanged.
     */
    private int is_new;
    private int is_tmall;
    private int is_video;
    private String original_price;
    /**
     * Set to 0 explicitly, which is also the int default, so a record that never had overdue
     * assigned reports 0 from both overdue getters.
     */
    private int overdue = 0;
    private String price;
    private String quan_time;
    /**
     * Stored independently of the string quan_time: setting one never updates the other, so the
     * two can disagree if only one is assigned.
     */
    private long quan_time_stamp;
    private String sell_num;
    private String title;

    public String getCoupon_id() {
        return this.coupon_id;
    }

    public String getCoupon_value() {
        return this.coupon_value;
    }

    public String getGoods_id() {
        return this.goods_id;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getIs_new() {
        return this.is_new;
    }

    public int getIs_tmall() {
        return this.is_tmall;
    }

    public int getIs_video() {
        return this.is_video;
    }

    public String getOriginal_price() {
        return this.original_price;
    }

    public int getOverdue() {
        return this.overdue;
    }

    public String getPrice() {
        return this.price;
    }

    public String getQuan_time() {
        return this.quan_time;
    }

    public long getQuan_time_stamp() {
        return this.quan_time_stamp;
    }

    public String getSell_num() {
        return this.sell_num;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Reads the same overdue field as getOverdue and returns an int rather than a boolean, so both
     * getters always agree and setOverdue changes what both report.
     */
    public int isOverdue() {
        return this.overdue;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuan_time(String quan_time) {
        this.quan_time = quan_time;
    }

    public void setQuan_time_stamp(long quan_time_stamp) {
        this.quan_time_stamp = quan_time_stamp;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
