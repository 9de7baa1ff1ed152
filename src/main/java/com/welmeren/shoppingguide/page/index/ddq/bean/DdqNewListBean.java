/*
 * Two-level data record for a list of goods entries. Each DdqNewListBean carries its own fields
 * plus a list of ListBean children, which repeat the same fields except type and list, so nesting
 * stops after one level. Every accessor reads or writes one field directly, with no validation,
 * conversion or copying. Unset int and long fields read as 0, and unset references read as null.
 */
package com.welmeren.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    private String id;
    /**
     * Present only on the outer entry, not on ListBean; reads 0 if never set.
     */
    private int type;
    private String title;
    private String image;
    /**
     * Kept as a String, like sell_num, coupon_value and quan_num, so any arithmetic needs parsing
     * by the caller, who must also handle null or non-numeric text.
     */
    private String price;
    private int overdue;
    private String sell_num;
    private int tag;
    /**
     * A long, so values above 2147483647 fit without overflow; it is stored exactly as given.
     */
    private long start_time;
    private String goods_id;
    private int is_video;
    private String coupon_value;
    private String quan_num;
    private String quan_over;
    private String huodong_type;
    private String new_words;
    /**
     * Child entries of type ListBean; null until setList runs.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * An int rather than a boolean, so values other than 0 and 1 are kept exactly as they arrive.
     */
    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * entry.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed reference rather than a copy; passing null clears the children.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Child record with the same accessor pattern as the outer entry; it has no type field and no
     * list, so a child cannot hold children of its own.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String image;
        private String price;
        /**
         * Like overdue and tag on the outer entry, an int that reads 0 when absent, so a real 0
         * cannot be told apart from a missing value.
         */
        private int overdue;
        private String sell_num;
        private int tag;
        /**
         * A long for the same reason as the outer start_time.
         */
        private long start_time;
        private String goods_id;
        private int is_video;
        private String coupon_value;
        private String quan_num;
        private String quan_over;
        private String huodong_type;
        private String new_words;

        public String getId() {
            return id;
        }

        /**
         * Stores the String id as given; ids here are text, not numbers, so leading zeros survive.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public String getNew_words() {
            return new_words;
        }

        /**
         * Last setter; like all of them it stores the value unchanged, with no trimming or null
         * check.
         */
        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }
    }
}
