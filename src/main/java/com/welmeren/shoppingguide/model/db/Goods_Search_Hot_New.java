/*
 * Bean for one search-history row, holding an int act, a name and a describe text.
 * SearchHistoryDaoImpl uses name as the key when it replaces an older entry.
 */
package com.welmeren.shoppingguide.model.db;

public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
