package com.dallavex.frame.mylibrary.bean;

/**
 * The logged-in user, as the login calls answer. baidu_sid is the user's track service id and tel
 * the track terminal name.
 */
public class UserBean {

    /**
     * No setters: Gson fills every field. A field missing from the answer stays null, or 0 for
     * baidu_sid.
     */
    private String uid;
    private String level;
    /** Membership end, epoch seconds. */
    private String exptime;
    /**
     * A long here, unlike the String baidu_sid in PositionAppointBean.
     */
    private long baidu_sid;
    private String tel;

    public String getUid() {
        return uid;
    }

    public String getLevel() {
        return level;
    }

    public String getExptime() {
        return exptime;
    }

    public long getBaidu_sid() {
        return baidu_sid;
    }

    public String getTel() {
        return tel;
    }
}
