/*
 * Data for one home module: a styled title and subtitle, a countdown flag and the goods list.
 * TitleBean holds the text along with start and end colours for both the text and the background,
 * and SubtitleBean is the same shape. NormGoodsBean is the goods item bound by the pick list, the
 * category page and the super-brand list.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

import java.util.List;

public class HomePageModulesDataBean {

    private TitleBean title;
    private SubtitleBean subtitle;
    /**
     * An int flag that stays 0 if it is never set.
     */
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    public static class TitleBean {

        private String text;
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Adds nothing to TitleBean and has exactly the same fields.
     */
    public static class SubtitleBean extends TitleBean {
    }

    public static class NormGoodsBean {

        private String id;
        private int overdue;
        private String title;
        private String pic;
        /**
         * The price is kept as text, and the super-brand list prints it unchanged after a yuan
         * sign.
         */
        private String price;
        private int invalid;

        public String getId() {
            return id;
        }

        public int getOverdue() {
            return overdue;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        /** 1: the goods has expired (its coupon ended) */
        public int getInvalid() {
            return invalid;
        }
    }
}
