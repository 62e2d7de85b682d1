package com.dallavex.frame.mylibrary.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding errors.
 */
public class ArithUtils {
    private static final int DEF_DIV_SCALE = 10;

    /**
     * v1 / v2 rounded half up to 10 decimals.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
