/*
 * Holds two server answers in one type, so whichever part an answer lacks keeps its default: null
 * for objects and 0 for ints. Only the nested ListBean has setters, and everything else is
 * read-only after parsing. Field names such as heart_list and lastepage match the server's keys
 * and keep that spelling.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of index/index (alarm, userinfo, share, link) and of index/getMyheartUser (heart_list).
 */
public class HomeBean {

    /** Number of unhandled messages; above 0 shows the red dot. */
    private int alarm;
    /**
     * Null when the answer comes from getMyheartUser, which carries only heart_list.
     */
    private UserinfoBean userinfo;
    private ShareBean share;
    private LinkBean link;
    private HeartListBean heart_list;

    /**
     * Reads as 0 when the answer has no alarm value, so no red dot shows.
     */
    public int getAlarm() {
        return alarm;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public ShareBean getShare() {
        return share;
    }

    public LinkBean getLink() {
        return link;
    }

    public HeartListBean getHeart_list() {
        return heart_list;
    }

    public static class UserinfoBean {
        private String headpic;
        private String level;
        /** Membership end, epoch seconds. */
        private String exptime;

        public String getHeadpic() {
            return headpic;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Returned as a String; parse it to a long and multiply by 1000 for milliseconds, e.g.
         * 86400 becomes 86400000, one day after the epoch.
         */
        public String getExptime() {
            return exptime;
        }
    }

    /**
     * Server-side share link and texts; per MobileConstants, they replace the built-in share title
     * and description once loaded.
     */
    public static class ShareBean {
        private String url;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class LinkBean {
        private String faq;
        private String agreement;
        private String privacy;

        public String getFaq() {
            return faq;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getPrivacy() {
            return privacy;
        }
    }

    /**
     * One page of cared-for people, together with the paging flag.
     */
    public static class HeartListBean {
        /** 0 while more pages follow. */
        private int lastepage;
        private List<ListBean> list;

        public int getLastepage() {
            return lastepage;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One person the user cares about. time, latitude, longitude and address are filled in on the
     * device from the track service.
     */
    public static class ListBean implements Serializable {
        /**
         * The class is Serializable, so entries can go into a Bundle or Intent extra; all ten
         * fields are Strings or doubles, which serialize as they are.
         */
        private String id;
        private String heart_uid;
        private String name;
        private String img;
        private String baidu_sid;
        private String tel;
        private String time;
        /**
         * Both coordinates start at 0.0 and keep that value until the device sets them.
         */
        private double latitude;
        private double longitude;
        private String address;

        public String getId() {
            return id;
        }

        /**
         * Unlike the other nested types, every field here has a setter, so an entry can be rebuilt
         * or updated after parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getHeart_uid() {
            return heart_uid;
        }

        public void setHeart_uid(String heart_uid) {
            this.heart_uid = heart_uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getBaidu_sid() {
            return baidu_sid;
        }

        public void setBaidu_sid(String baidu_sid) {
            this.baidu_sid = baidu_sid;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
