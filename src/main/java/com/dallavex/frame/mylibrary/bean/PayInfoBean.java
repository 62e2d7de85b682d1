/*
 * Read-only package list and channel flags, except that select can be rewritten on the device to
 * mark the chosen package. Every value, prices included, is a String, so numbers and flags are
 * compared or parsed as text, for example "1".equals(getShow_wechat()).
 */
package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * Answer of pay/getPayInfo: the VIP packages and which payment channels to offer.
 */
public class PayInfoBean {

    private List<ListBean> list;
    private InfoBean info;

    public List<ListBean> getList() {
        return list;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String price;
        private String cost_price;
        private String intro;
        /** "1" for the chosen package. */
        private String select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCost_price() {
            return cost_price;
        }

        public String getIntro() {
            return intro;
        }

        public String getSelect() {
            return select;
        }

        /**
         * The only setter, letting a choice move the "1" from one package to another.
         */
        public void setSelect(String select) {
            this.select = select;
        }
    }

    public static class InfoBean {
        /** "1" shows the channel. */
        private String show_wechat;
        /**
         * Read the same way as show_wechat: "1" shows the Alipay option.
         */
        private String show_alipay;

        public String getShow_wechat() {
            return show_wechat;
        }

        public String getShow_alipay() {
            return show_alipay;
        }
    }
}
