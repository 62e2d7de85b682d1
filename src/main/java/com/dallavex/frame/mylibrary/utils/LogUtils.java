package com.dallavex.frame.mylibrary.utils;

import android.util.Log;

/**
 * Logging; a null message is logged as "null" instead of failing.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
