package com.dallavex.frame.mylibrary.base;

import android.os.Environment;

import java.io.File;

/**
 * Process-wide constants and flags. The share texts are replaced by the server's once the home or
 * profile data has loaded.
 */
public class MobileConstants {

    /**
     * Seconds the "get code" button counts down.
     */
    public static int TIME = 60;

    /**
     * Splash advertising image.
     */
    public static String ADVERTISINGFILE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "com.dallavex.yhy" + File.separator + "advertising.jpg";

    /**
     * Mutable statics read when sharing. A share made before the server data arrives uses these
     * defaults.
     */
    public static String WX_SHARE_TITLE = "宇航云";

    public static String WX_SHARE_DISCRIBE = "您的朋友在宇航云邀请您为好友，在宇航云可以相互看到他/她的运动轨迹";

    /**
     * Set while a screen cancels its own fingerprint scan, so MyAuthCallback drops the result.
     */
    public static boolean isSelfCancelled;

    /**
     * Set while a photo picking flow is running.
     */
    public static boolean isActive;
}
