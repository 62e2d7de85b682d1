package com.dallavex.frame.mylibrary.bean;

/**
 * One point of LineChartView: the day and the amount (a number, possibly with "," separators).
 */
public class LineChartValueBean {

    private String time;
    /**
     * Strip the "," before parsing, e.g. "1,250.5" gives 1250.5.
     */
    private String money;

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
