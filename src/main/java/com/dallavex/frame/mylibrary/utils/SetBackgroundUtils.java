package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Keeps the app's background work alive.
 */
public class SetBackgroundUtils {

    /**
     * Asks the user to exempt the app from battery optimisation when it is not exempt yet.
     */
    public static void ignoreBatteryOptimization(Activity activity) {
        // The exemption check and the request action exist only from API 23 (M); older systems
        // have no battery optimisation to leave.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // An app that is already exempt gets no prompt, so calling this on every start is
        // harmless.
        if (powerManager == null || powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The action needs this app's package URI in the data field.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            // Without an Activity for the action, the request is dropped and only logged.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
