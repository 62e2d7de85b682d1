package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * Answer of index/getAlarmList: one page of friend invitations sent to the user.
 */
public class MsgBean {

    /**
     * One page of invitations. More pages are requested while lastepage is 0.
     */
    private List<ListBean> list;
    /** 0 while more pages follow. */
    private int lastepage;

    public List<ListBean> getList() {
        return list;
    }

    public int getLastepage() {
        return lastepage;
    }

    public static class ListBean {
        private int id;
        private String headpic;
        /** Phone number of the inviting user. */
        private String tel;
        /** 0 until handled. */
        private int state;

        public int getId() {
            return id;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getTel() {
            return tel;
        }

        public int getState() {
            return state;
        }

        /**
         * state is the only field with a setter, so it can change on the device after loading.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
