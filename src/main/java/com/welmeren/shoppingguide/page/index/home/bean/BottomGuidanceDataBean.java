/*
 * Read-only holder of eight strings: a url, a chosen image, title and subtitle texts, and colour
 * values for normal, selected, subtitle and subtitle background. It has no setters or constructor
 * arguments, so fields are filled by reflection or left null.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

public class BottomGuidanceDataBean {

    private String url;
    private String chosen_img;
    private String color;
    private String selected_color;
    private String title;
    private String subtitle;
    private String subtitle_color;
    private String subtitle_bg;

    public String getUrl() {
        return url;
    }

    public String getChosen_img() {
        return chosen_img;
    }

    public String getColor() {
        return color;
    }

    public String getSelected_color() {
        return selected_color;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_color() {
        return subtitle_color;
    }

    public String getSubtitle_bg() {
        return subtitle_bg;
    }
}
