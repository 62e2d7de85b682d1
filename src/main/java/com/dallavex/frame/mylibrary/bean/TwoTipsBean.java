package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * A reminder category of the user (answer of remind/getMyuserremind); it travels in Intents.
 */
public class TwoTipsBean implements Serializable {

    /**
     * id is the category id that the remind/ calls send as "remindid"; name and icon are what the
     * category shows.
     */
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
