/*
 * Flat, mutable record of seven strings: remind_icon, headpic, id, heart_uid, heart_name,
 * remind_name and time. Each has a plain getter and setter, with no validation and no derived
 * values.
 */
package com.dallavex.frame.mylibrary.bean;

/**
 * There is no equals or hashCode override, so two instances with identical fields compare unequal
 * and count as distinct keys in hash collections.
 */
public class RemindBean {

    private String remind_icon;
    private String headpic;
    /**
     * id is a String as well, so matching records by it means calling equals on the values.
     */
    private String id;
    private String heart_uid;
    private String heart_name;
    private String remind_name;
    /**
     * time is kept as a String, not a date type, so parsing and formatting are left to the caller.
     */
    private String time;

    public String getRemind_icon() {
        return remind_icon;
    }

    public void setRemind_icon(String remind_icon) {
        this.remind_icon = remind_icon;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeart_uid() {
        return heart_uid;
    }

    public void setHeart_uid(String heart_uid) {
        this.heart_uid = heart_uid;
    }

    public String getHeart_name() {
        return heart_name;
    }

    public void setHeart_name(String heart_name) {
        this.heart_name = heart_name;
    }

    public String getRemind_name() {
        return remind_name;
    }

    public void setRemind_name(String remind_name) {
        this.remind_name = remind_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
