/*
 * Pairs a saving value held as a long with a list of NormGoodsBean items; the saving starts at 0
 * and the list at null until set.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private long saving;
    private List<NormGoodsBean> list;

    public HomePickGoods() {
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }
}
