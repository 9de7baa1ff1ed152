/*
 * Holds the display settings of one home page module as plain mutable fields. These cover title
 * and subtitle text with a title visibility flag, background colour and image, four margins and
 * four paddings, a width unit, module width and height, a row quantity, close-button settings, a
 * logo and a button interval. Every accessor reads or writes its field directly, with no checks or
 * conversion, so any value is stored exactly as given, including null or negative numbers.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {

    private String title;
    private String subtitle;
    /**
     * Kept as an int rather than a boolean, so callers compare its value; the constructor starts
     * it at 0.
     */
    private int title_visible;
    private String bg_color;
    private String bg_image;
    private int margin_top;
    private int margin_bottom;
    private int margin_left;
    private int margin_right;
    private int padding_left;
    private int padding_right;
    private int padding_top;
    private int padding_bottom;
    /**
     * Stored as a bare int; nothing here ties it to module_width or module_height, or converts
     * between units.
     */
    private int width_unit;
    private int module_width;
    private int module_height;
    private int row_quantity;
    /**
     * close_btn, after_close and btn_interval are not set in the constructor; as int fields they
     * still start at 0 by Java default.
     */
    private int close_btn;
    private int after_close;
    private String logo;
    private int btn_interval;

    /**
     * Starts every String field as an empty string instead of null, so getTitle, getSubtitle,
     * getBg_color, getBg_image and getLogo return non-null until a setter stores null. The int
     * fields it touches are set to 0, which is the same value Java would give them anyway.
     */
    public HomePageModulesInfoBean() {
        title = "";
        subtitle = "";
        title_visible = 0;
        bg_color = "";
        bg_image = "";
        margin_top = 0;
        margin_bottom = 0;
        margin_left = 0;
        margin_right = 0;
        padding_left = 0;
        padding_right = 0;
        padding_top = 0;
        padding_bottom = 0;
        width_unit = 0;
        module_width = 0;
        module_height = 0;
        row_quantity = 0;
        logo = "";
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the reference as given; passing null undoes the constructor's non-null start for this
     * field, and the same holds for every String setter below.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }
}
