/*
 * Stand-in for Umeng share SDK's com.umeng.socialize.utils.Log: the log switch.
 */
package com.umeng.socialize.utils;

public class Log {

    public static boolean LOG = true;
}
