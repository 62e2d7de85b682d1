/*
 * Read-only list of contacts, each an id and a phone number kept as Strings; the list stays null
 * if the answer lacks it.
 */
package com.dallavex.frame.mylibrary.bean;

import java.util.List;

/**
 * Answer of alarm/userAlarmList: the user's emergency contacts.
 */
public class AkeyAlarmBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String tel;

        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }
    }
}
