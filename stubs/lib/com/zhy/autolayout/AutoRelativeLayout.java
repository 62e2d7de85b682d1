// Replaces AutoLayout's AutoRelativeLayout (com.zhy.autolayout, not served by any registry). Own code,
// written from the project's callers (MyRelativeLayout): a plain RelativeLayout; screen scaling is done
// through utils.AutoUtils where the code asks for it.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Children keep their XML sizes; AutoLayout's version scales them while measuring.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
