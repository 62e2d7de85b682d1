package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * An icon offered for a new reminder category (answer of remind/userRemindicon); it travels in
 * Intents.
 */
public class RemindLogoBean implements Serializable {

    /**
     * Image address of the icon, as the server sends it. With no setter, only Gson fills it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
