/*
 * Read-only about-page text and release time; both stay null if the answer lacks them.
 */
package com.dallavex.frame.mylibrary.bean;

/**
 * Answer of system/getAboutUs.
 */
public class AboutUsBean {

    private String release_time;
    private String intro;

    public String getRelease_time() {
        return release_time;
    }

    public String getIntro() {
        return intro;
    }
}
