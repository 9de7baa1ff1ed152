/*
 * Immutable cid and name pair, set once in the constructor, matching the two columns of the
 * today_classify table.
 */
package com.welmeren.shoppingguide.model.db;

public class Today_Classify {

    private String cid;
    private String name;

    public Today_Classify(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
