/*
 * Gson model of the user centre answer: userinfo extends the home answer's user block with
 * username and the monthly flag, link extends the home link block with three course image
 * addresses, and share reuses the home share block as it is.
 */
package com.dallavex.frame.mylibrary.bean;

/**
 * Answer of user/getUserCenter. An empty username means the caller is logged out.
 */
public class UserInfoBean {

    private UserinfoBean userinfo;
    private LinkBean link;
    private HomeBean.ShareBean share;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public LinkBean getLink() {
        return link;
    }

    public HomeBean.ShareBean getShare() {
        return share;
    }

    /**
     * Inherits the home user fields, so code written for HomeBean.UserinfoBean also accepts this
     * type.
     */
    public static class UserinfoBean extends HomeBean.UserinfoBean {
        private String username;
        /** "1" while the monthly subscription renews itself. */
        private String monthly;

        public String getUsername() {
            return username;
        }

        public String getMonthly() {
            return monthly;
        }

        /**
         * The only setter in this file, letting the monthly flag be changed on an answer already
         * held.
         */
        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }
    }

    public static class LinkBean extends HomeBean.LinkBean {
        private String course_img_1;
        private String course_img_2;
        private String course_img_3;

        public String getCourse_img_1() {
            return course_img_1;
        }

        public String getCourse_img_2() {
            return course_img_2;
        }

        public String getCourse_img_3() {
            return course_img_3;
        }
    }
}
