/*
 * Groups several payment payloads side by side: aliPayInfo and aliPayInfoH5 as strings, wxPayInfo
 * as a WxPayBean and Fspay as the nested FspayBean. Nothing ties the fields together, so any mix
 * of them may be null and callers read whichever one they need through its accessor. FspayBean
 * carries its own six string values: amount, orderNo, resultcode, resultmessage, payUrl and
 * notifyUrl.
 */
package com.dallavex.frame.mylibrary.bean;

public class PayBean {
    private  String aliPayInfo ;
    private WxPayBean wxPayInfo ;
    private String aliPayInfoH5;
    /**
     * Unlike the other fields this name starts with a capital letter, yet getFspay and setFspay
     * still expose it under the Fspay property name.
     */
    private FspayBean Fspay;

    public String getAliPayInfoH5() {
        return aliPayInfoH5;
    }

    public void setAliPayInfoH5(String aliPayInfoH5) {
        this.aliPayInfoH5 = aliPayInfoH5;
    }

    public FspayBean getFspay() {
        return Fspay;
    }

    /**
     * The parameter is lowercase fspay while the field is Fspay, so the assignment needs no this
     * qualifier; giving both the same name would shadow the field and make this line assign the
     * parameter to itself.
     */
    public void setFspay(FspayBean fspay) {
        Fspay = fspay;
    }

    public WxPayBean getWxPayInfo() {
        return wxPayInfo;
    }

    public void setWxPayInfo(WxPayBean wxPayInfo) {
        this.wxPayInfo = wxPayInfo;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public void setAliPayInfo(String aliPayInfo) {
        this.aliPayInfo = aliPayInfo;
    }

    /**
     * Static nested, so it can be created without a PayBean instance.
     */
    public static class FspayBean{

        /**
         * Even amount is a String, so any numeric parsing falls to whoever reads it.
         */
        private String amount;
        private String orderNo;
        private String resultcode;
        private String payUrl;
        private String resultmessage;
        private String notifyUrl;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getResultcode() {
            return resultcode;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public String getResultmessage() {
            return resultmessage;
        }

        public void setResultmessage(String resultmessage) {
            this.resultmessage = resultmessage;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }
    }
}
