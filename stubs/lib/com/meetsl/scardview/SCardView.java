// Replaces SCardView (com.meetsl.scardview, not served by any registry). Own code, written from the
// project's callers: a FrameLayout shown as a raised card with rounded corners (white, unless the
// layout gives it a background of its own).
package com.meetsl.scardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SCardView extends FrameLayout {
    public SCardView(Context context) {
        this(context, null);
    }

    public SCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Card attributes given in attrs are ignored; corner radius and elevation are fixed.
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(6 * density);
            setBackground(card);
        }
        setElevation(3 * density);
        setClipToOutline(true);
    }
}
