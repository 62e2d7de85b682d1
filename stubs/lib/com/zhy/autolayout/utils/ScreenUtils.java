// Replaces AutoLayout's ScreenUtils (com.zhy.autolayout, not served by any registry). Own code,
// written from the project's callers: the size of the screen in px.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * {width, height} in px: of the whole display when useDeviceSize is true, else of the area
     * the app is given (without the system bars).
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize && wm != null) {
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
