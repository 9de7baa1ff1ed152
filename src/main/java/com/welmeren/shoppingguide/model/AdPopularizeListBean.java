/*
 * Read-only holder for one promotion entry. It is an element of ResponseAdPopularize's list and
 * the payload of ApiService.getFloatAd. It has getters only, and no method assigns its fields.
 */
package com.welmeren.shoppingguide.model;

public class AdPopularizeListBean {

    private int ad_id;
    private String title;
    private String img_url;
    private int content_type;
    private String content;
    private int img_height;
    private int img_width;
    private int open_type;

    public int getAd_id() {
        return ad_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getContent() {
        return content;
    }

    public int getImg_height() {
        return img_height;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getOpen_type() {
        return open_type;
    }
}
