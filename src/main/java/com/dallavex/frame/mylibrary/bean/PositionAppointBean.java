package com.dallavex.frame.mylibrary.bean;

/**
 * One reminder about a friend: a position reminder (name, address, the fence pointid in the
 * friend's track service baidu_sid, terminal utel) or a low-power reminder (power).
 */
public class PositionAppointBean {

    /**
     * Position reminders fill name, address, baidu_sid and pointid; low-power reminders fill
     * power. Both kinds carry the friend's headpic and nickname. There are no setters, so Gson
     * fills every field.
     */
    private String id;
    private String headpic;
    private String nickname;
    private String name;
    private String address;
    private String power;
    private String utel;
    private String baidu_sid;
    private String pointid;

    public String getId() {
        return id;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPower() {
        return power;
    }

    public String getUtel() {
        return utel;
    }

    public String getBaidu_sid() {
        return baidu_sid;
    }

    public String getPointid() {
        return pointid;
    }
}
