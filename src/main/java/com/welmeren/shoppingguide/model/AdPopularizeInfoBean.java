/*
 * Read-only holder of five int fields and one long server_time, exposed only through getters. With
 * no setters, every field stays zero unless it is filled reflectively, for example by Gson.
 */
package com.welmeren.shoppingguide.model;

public class AdPopularizeInfoBean {

    private int emptyList;
    private int close_btn;
    private int close_after;
    private long server_time;
    private int content_source;
    private int img_width;

    public int getEmptyList() {
        return emptyList;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public int getClose_after() {
        return close_after;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getContent_source() {
        return content_source;
    }

    public int getImg_width() {
        return img_width;
    }
}
