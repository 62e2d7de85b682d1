/*
 * Stand-in for Umeng share SDK's com.umeng.socialize.Config (share settings). The share service is
 * not rebuilt; these switches are kept only.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;

    /** Whether the share service may send the user to the app store for a missing app. */
    public static boolean isJumptoAppStore = false;
}
