package com.dallavex.frame.mylibrary.decoration;

import android.content.Context;

/**
 * List divider drawn with the theme's list divider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    /**
     * orientation must be HORIZONTAL or VERTICAL; the androidx class throws on any other value.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
