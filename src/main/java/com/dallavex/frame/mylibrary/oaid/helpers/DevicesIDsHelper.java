package com.dallavex.frame.mylibrary.oaid.helpers;

import android.content.Context;
import android.provider.Settings;

/**
 * Gets the device id used as the advertising id (OAID). There is no MSA OAID SDK here, so the
 * device's ANDROID_ID is handed to the listener instead (an empty string when there is none).
 */
public class DevicesIDsHelper {

    private final AppIdsUpdater mListener;

    public DevicesIDsHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getOAID(Context context) {
        // On Android 8 and later ANDROID_ID differs per signing key and user, and a factory reset
        // changes it.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (mListener != null) {
            // Runs on the caller's thread before getOAID returns. null becomes "", so listeners
            // need no null check.
            mListener.onIdsValid(id == null ? "" : id);
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
