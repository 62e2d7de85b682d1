package com.dallavex.frame.mylibrary.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives the push service's answers and hands alias results to TagAliasOperatorHelper.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Only alias answers are forwarded; tag and other results stay with the base class.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }
}
