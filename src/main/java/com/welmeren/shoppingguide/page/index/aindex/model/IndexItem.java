/*
 * Holds the data for one index tab: its type, selected state, title, normal and selected colors
 * and images, and notification badge text and colors. The pager adapter reads type and title to
 * pick and label a fragment. The indicator adapter reads the rest to draw the tab. useResource
 * makes the indicator take the resource IDs and default colors and ignore the URL and color
 * strings. Fields left unset keep Java defaults: type 0, not selected, resource IDs 0, strings
 * null.
 */
package com.welmeren.shoppingguide.page.index.aindex.model;

import java.io.Serializable;

public class IndexItem implements Serializable {

    // 0：首页 1：9.9   2：分类  3：收藏

    int type;       // 类型
    /**
     * Read at bind time. Changing it has no visible effect until the indicator adapter is
     * notified.
     */
    boolean selected;

    boolean useResource;    // 是否使用本地资源，即不用网络数据

    String title;
    /**
     * Color strings are read with Color.parseColor. A value it rejects makes the title use the
     * default color resource for its state.
     */
    String tvColorNor;
    String tvColorSel;

    String imgUrlNor;
    /**
     * Used when useResource is true or imgUrlNor is empty. selResId plays the same role for the
     * selected icon.
     */
    int norResId;
    String imgUrlSel;
    int selResId;

    /**
     * Empty text, as judged by EmptyChecker, hides the badge, and the two color fields below are
     * then not read.
     */
    String notifyText;
    String notifyColor;
    /**
     * If this does not parse as a color, the badge keeps the adapter's fixed fallback fill.
     */
    String notifyBgColor;

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseResource(boolean useResource) {
        this.useResource = useResource;
    }

    public String getImgUrlNor() {
        return imgUrlNor;
    }

    public void setNorResId(int norResId) {
        this.norResId = norResId;
    }

    public void setImgUrlNor(String imgUrlNor) {
        this.imgUrlNor = imgUrlNor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImgUrlSel() {
        return imgUrlSel;
    }

    public void setSelResId(int selResId) {
        this.selResId = selResId;
    }

    public void setImgUrlSel(String imgUrlSel) {
        this.imgUrlSel = imgUrlSel;
    }

    public int getType() {
        return type;
    }

    public void setTvColorNor(String tvColorNor) {
        this.tvColorNor = tvColorNor;
    }

    public int getNorResId() {
        return norResId;
    }

    public void setTvColorSel(String tvColorSel) {
        this.tvColorSel = tvColorSel;
    }

    public int getSelResId() {
        return selResId;
    }

    public void setNotifyText(String notifyText) {
        this.notifyText = notifyText;
    }

    public boolean isUseResource() {
        return useResource;
    }

    public void setNotifyColor(String notifyColor) {
        this.notifyColor = notifyColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setNotifyBgColor(String notifyBgColor) {
        this.notifyBgColor = notifyBgColor;
    }

    public String getTvColorNor() {
        return tvColorNor;
    }

    public String getTvColorSel() {
        return tvColorSel;
    }

    public String getNotifyText() {
        return notifyText;
    }

    public String getNotifyColor() {
        return notifyColor;
    }

    public String getNotifyBgColor() {
        return notifyBgColor;
    }
}
