// Replaces AutoLayout's AutoFrameLayout (com.zhy.autolayout, not served by any registry). Own code,
// written from the project's callers (MyFrameLayout): a plain FrameLayout; screen scaling is done
// through utils.AutoUtils where the code asks for it.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children keep their XML sizes; AutoLayout's version scales them while measuring.
 */
public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
