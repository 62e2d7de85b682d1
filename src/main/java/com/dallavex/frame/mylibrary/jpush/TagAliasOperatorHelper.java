/*
 * Singleton that turns a TagAliasBean into a JPush alias call and logs the outcome. A caller fills
 * the bean with ACTION_SET and an alias, or with ACTION_DELETE, sets isAliasAction and passes a
 * sequence number. The push service later answers asynchronously in a JPushMessage that carries
 * the same sequence, and that message reaches onAliasOperatorResult.
 */
package com.dallavex.frame.mylibrary.jpush;

import android.content.Context;

import com.dallavex.frame.mylibrary.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * Sets or deletes this device's JPush alias. The push service answers through
 * PushMessageReceiver into onAliasOperatorResult.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Number of the latest request; callers raise it before each one.
     */
    public static int sequence = 0;

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A null bean, a bean without isAliasAction, or an action other than 2 or 3 is only
        // logged, and no push call is made.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            LogUtils.e(TAG, "only alias actions are handled");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                LogUtils.e(TAG, "unknown alias action " + tagAliasBean.action);
                break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // An error code of 0 counts as success; both outcomes are only logged, at error level, and
        // nothing is retried.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.e(TAG, "alias action " + jPushMessage.getSequence() + " done, alias: " + jPushMessage.getAlias());
        } else {
            LogUtils.e(TAG, "alias action " + jPushMessage.getSequence() + " failed, code " + jPushMessage.getErrorCode());
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
