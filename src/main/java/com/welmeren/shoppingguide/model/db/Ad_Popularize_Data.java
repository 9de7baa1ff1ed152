/*
 * Mutable holder for one promotion entry, with a plain getter and setter for each field. It has
 * the same eight fields as AdPopularizeListBean, with the same names and types, plus ad_type,
 * show_time and server_time. Because the shared fields match, a list bean's values can be copied
 * across field by field, and the extra three set alongside. No setter checks or converts its
 * argument.
 */
package com.welmeren.shoppingguide.model.db;

public class Ad_Popularize_Data {

    private int ad_id;
    private String title;
    private String img_url;
    private int content_type;
    private String content;
    private int img_height;
    private int img_width;
    private int open_type;
    /**
     * The three fields below have no counterpart in AdPopularizeListBean and must be set
     * separately.
     */
    private int ad_type;
    private int show_time;
    /**
     * Held as a long while show_time is an int, so it can carry values past the int range without
     * overflow.
     */
    private long server_time;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
