package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Input checks and small UI helpers.
 */
public class ValidationUtils {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        // trim removes leading and trailing characters up to U+0020, so "   " counts as empty.
        return text == null || text.trim().length() == 0;
    }

    /**
     * Dims the Activity behind the popup while it is shown.
     */
    public static void setAlpha(Context context, PopupWindow popupWindow) {
        // Only an Activity has a window to dim; any other context leaves the popup undimmed.
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        // A PopupWindow keeps only one dismiss listener. Setting another one later drops this
        // restore, and the screen stays dimmed.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            window.setAttributes(lp);
        });
    }
}
