/*
 * Plain data record with a getter and setter per field and no logic; it holds an int flag, a round
 * string, an untyped banner list and the DdqNewListBean entries.
 */
package com.welmeren.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {

    private int is_started;
    private String current_round;
    /**
     * Typed List<?>, so readers get its elements only as Object.
     */
    private List<?> banner;
    private List<DdqNewListBean> list;

    public int getIs_started() {
        return is_started;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public String getCurrent_round() {
        return current_round;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public List<?> getBanner() {
        return banner;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }
}
