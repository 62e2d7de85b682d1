/*
 * Mutable holder for baidu_sid, is_friend and friendid, each with a plain getter and setter and
 * nothing linking them.
 */
package com.dallavex.frame.mylibrary.bean;

public class InviteUserBean {

    private String baidu_sid;
    /**
     * As a primitive int this reads 0 until set, while the two String fields read null.
     */
    private int is_friend;
    private String friendid;

    public String getBaidu_sid() {
        return baidu_sid;
    }

    public void setBaidu_sid(String baidu_sid) {
        this.baidu_sid = baidu_sid;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }
}
