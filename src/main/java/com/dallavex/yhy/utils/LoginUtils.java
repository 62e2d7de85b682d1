/*
 * Answers login and membership checks from default preferences: a non-empty "uid" means logged in,
 * and a member is anyone whose "level" isn't "0" or whose "exptime" in seconds hasn't passed. The
 * ToJump variants also react to a failed check, by calling WeiZhiApp.numberAuth or opening the
 * unlock screen.
 */
package com.dallavex.yhy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;

public class LoginUtils {
    public static boolean isLoginToJump(Context context) {
        if (TextUtils.isEmpty(SPUtils.getInstance().get("uid", ""))) {
            WeiZhiApp.numberAuth(5000);
            return false;
        }
        return true;
    }

    public static boolean isLogin() {
        if (TextUtils.isEmpty(SPUtils.getInstance().get("uid", ""))) {
            return false;
        }
        return true;
    }

    public static boolean isMemberToJump(Context context) {
        if (!isLoginToJump(context)) {
            return false;
        }
        // An empty exptime counts as -1; a non-numeric value makes parseLong throw.
        long exptime = -1L;
        if (!TextUtils.isEmpty(SPUtils.getInstance().get("exptime", "-1"))){
            exptime = Long.parseLong(SPUtils.getInstance().get("exptime", "-1"));
        }

        String level = "0";
        if (!TextUtils.isEmpty(SPUtils.getInstance().get("level", "0"))){
            level =  SPUtils.getInstance().get("level", "0");
        }

        // Example: level "0", exptime 100 and now 150 s gives false; exptime 200 or level "1"
        // gives true. The comparison is strict, so now equal to exptime still counts as a member.
        if (level.equals("0") && System.currentTimeMillis()/1000 > exptime) {
            // 你不是会员
            UIController.toUnlockFunctionActivity(context);
            return false;
        }
        return true;
    }

    public static boolean isMember() {
        long exptime = -1L;
        if (!TextUtils.isEmpty(SPUtils.getInstance().get("exptime", "-1"))){
            exptime = Long.parseLong(SPUtils.getInstance().get("exptime", "-1"));
        }

        String level = "0";
        if (!TextUtils.isEmpty(SPUtils.getInstance().get("level", "0"))){
            level =  SPUtils.getInstance().get("level", "0");
        }

        if (level.equals("0") && System.currentTimeMillis()/1000 > exptime) {
            return false;
        }
        return true;
    }
}
