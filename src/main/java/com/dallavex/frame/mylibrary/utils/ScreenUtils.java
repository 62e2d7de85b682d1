package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.view.View;

/**
 * Screen size, design-width adaptation and touch lookup.
 */
public class ScreenUtils {

    /**
     * Width in px of the design the layouts' px values refer to.
     */
    public static final float DESIGN_WIDTH = 750f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A design px value scaled to this screen's width.
     */
    public static int wideAdaptation(Context context, int designPx) {
        return (int) (designPx * getScreenWidth(context) / DESIGN_WIDTH);
    }

    /**
     * The touchable view under the window point (x, y), or null.
     */
    public static View getTouchTarget(View root, int x, int y) {
        for (View view : root.getTouchables()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            if (x >= location[0] && x <= location[0] + view.getWidth()
                    && y >= location[1] && y <= location[1] + view.getHeight()) {
                return view;
            }
        }
        return null;
    }
}
