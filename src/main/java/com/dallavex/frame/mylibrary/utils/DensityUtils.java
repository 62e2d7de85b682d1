package com.dallavex.frame.mylibrary.utils;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A design px value scaled to this screen's width (see ScreenUtils.DESIGN_WIDTH).
     */
    public static float piWPx(Context context, int designPx) {
        return designPx * ScreenUtils.getScreenWidth(context) / ScreenUtils.DESIGN_WIDTH;
    }
}
