package com.dallavex.yhy.presenter.titelbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar helpers for screens that draw under a translucent status bar.
 */
public class StatusBarUtil {

    /**
     * Switches the status-bar text and icons to dark (true) or light (false) through the platform
     * light-status-bar flag, which MIUI honours as well. Returns false when that flag is not
     * available.
     */
    public static boolean setMIUIStatusBarTextMode(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. A null activity also reports
        // false.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes. Fullscreen and
        // layout flags stay as they are.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
