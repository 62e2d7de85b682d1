/*
 * Pairs a baidu_sid string with a list of HomeBean.ListBean entries, reusing that nested type as
 * its element shape.
 */
package com.dallavex.frame.mylibrary.bean;

import java.util.List;

public class MyCarePeopleBean {

    private String baidu_sid;
    private List<HomeBean.ListBean> data;

    public String getBaidu_sid() {
        return baidu_sid;
    }

    public void setBaidu_sid(String baidu_sid) {
        this.baidu_sid = baidu_sid;
    }

    public List<HomeBean.ListBean> getData() {
        return data;
    }

    /**
     * The list reference is kept as given, so later changes by the caller show through getData; it
     * is null until set.
     */
    public void setData(List<HomeBean.ListBean> data) {
        this.data = data;
    }


}
