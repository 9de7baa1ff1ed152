/*
 * Reply for one goods item: an int status, an int is_collect and the item as a FootGoodsServer,
 * all exposed through getters only.
 */
package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.page.footprint.bean.FootGoodsServer;

public class ResponseGoodsDetail {

    private int status;
    private int is_collect;
    private FootGoodsServer data;

    public int getStatus() {
        return status;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public FootGoodsServer getData() {
        return data;
    }
}
