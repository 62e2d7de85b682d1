package com.dallavex.frame.mylibrary.net;

/**
 * The API base URL (a setting: system property "yhy.api.base") and the page and image URLs the
 * server hands out in index/index and user/getUserCenter. The agreement, privacy, FAQ and app
 * store links have defaults, as they can be opened before any answer arrives.
 */
public class HttpCode {

    /**
     * Read once, when the class loads, so the property must be set before HttpCode is first used.
     */
    public static String BASE_URL = System.getProperty("yhy.api.base", "https://api.service.example/");

    /**
     * These copy BASE_URL when the class loads; assigning BASE_URL later leaves them on the old
     * base.
     */
    public static String URL_AGREEMENT = BASE_URL + "h5/agreement";
    public static String URL_PRIVACY = BASE_URL + "h5/privacy";
    public static String URL_FAQ = BASE_URL + "h5/faq";
    /** Empty until the server sends it; adding a friend asks for a refresh while it is empty. */
    public static String URL_SHARE_LINK_DOWN = "";
    public static String URL_SHARE_LINK_DOWN_YINGYONGBAO = BASE_URL + "h5/download";
    /**
     * Empty until the server's link data fills them.
     */
    public static String URL_COURSE_IMG_1 = "";
    public static String URL_COURSE_IMG_2 = "";
    public static String URL_COURSE_IMG_3 = "";
}
