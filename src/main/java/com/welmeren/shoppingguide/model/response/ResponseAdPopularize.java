/*
 * Read-only reply envelope for the promotion request. It holds an int status and a data object
 * whose nested AdPopularizeDataBean carries one info bean and a list of AdPopularizeListBean
 * entries. Only getters exist; the fields are filled by deserialization.
 */
package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.AdPopularizeInfoBean;
import com.welmeren.shoppingguide.model.AdPopularizeListBean;

import java.util.List;

public class ResponseAdPopularize {

    private int status;
    private AdPopularizeDataBean data;

    public int getStatus() {
        return status;
    }

    public AdPopularizeDataBean getData() {
        return data;
    }

    public static class AdPopularizeDataBean {

        private AdPopularizeInfoBean info;
        private List<AdPopularizeListBean> list;

        public AdPopularizeInfoBean getInfo() {
            return info;
        }

        public List<AdPopularizeListBean> getList() {
            return list;
        }
    }
}
