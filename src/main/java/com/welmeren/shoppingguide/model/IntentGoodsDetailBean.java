/*
 * Serializable carrier of a goods id and an int fromType set through setters, which
 * GoodsListAdapter fills with the clicked row's id before opening the detail page.
 */
package com.welmeren.shoppingguide.model;

import java.io.Serializable;

public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
