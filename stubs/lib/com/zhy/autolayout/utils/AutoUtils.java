// Replaces AutoLayout's AutoUtils (com.zhy.autolayout, not served by any registry). Own code,
// written from the project's callers: scales views made for a design screen width to this screen.
// The design width is the application meta-data "design_width" (px) when the manifest has it, else
// 360dp at this screen's density.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    /** Views already scaled (or sized by their owner), so none is scaled twice. */
    private static final Map<View, Boolean> DONE = Collections.synchronizedMap(new WeakHashMap<>());

    /** Scales the view and everything in it: sizes, margins, paddings and text sizes. */
    public static void auto(View view) {
        float factor = factor(view.getContext());
        scale(view, factor);
    }

    /** Whether the view was already adapted; the first call marks it and answers false. */
    public static boolean autoed(View view) {
        return DONE.put(view, Boolean.TRUE) != null;
    }

    private static void scale(View view, float f) {
        if (!autoed(view)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) lp.width = Math.round(lp.width * f);
                if (lp.height > 0) lp.height = Math.round(lp.height * f);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                    mp.setMargins(Math.round(mp.leftMargin * f), Math.round(mp.topMargin * f),
                            Math.round(mp.rightMargin * f), Math.round(mp.bottomMargin * f));
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(Math.round(view.getPaddingLeft() * f), Math.round(view.getPaddingTop() * f),
                    Math.round(view.getPaddingRight() * f), Math.round(view.getPaddingBottom() * f));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * f);
            }
        }
        // Children are scaled too, unlike AutoLayout's auto(), which scales only the view it is
        // given.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), f);
            }
        }
    }

    /** This screen's (portrait) width over the design width. */
    private static float factor(Context context) {
        int[] size = ScreenUtils.getScreenSize(context, false);
        // Falls back to 360dp when the manifest has no design_width, where AutoLayout throws
        // instead.
        float design = 360 * context.getResources().getDisplayMetrics().density;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width", 0) > 0) {
                design = info.metaData.getInt("design_width");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Math.min(size[0], size[1]) / design;
    }
}
