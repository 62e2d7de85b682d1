package com.dallavex.frame.mylibrary.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings.
 */
public class NotificationUtils {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
