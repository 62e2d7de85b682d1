/*
 * Text view that fades its text while pressed. On down it saves the current color list and sets a
 * single color with a changed alpha. On release or cancel it puts the saved list back.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int drawable = getDrawingCacheBackgroundColor();
    /**
     * The color and the colors (selector states included) in place when pressed; the colors are
     * given back on release.
     */
    int color = getCurrentTextColor();
    ColorStateList colors = getTextColors();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //当手指按下的时候
                color = getCurrentTextColor();
                colors = getTextColors();
                // Adding 0x7F000000 changes only the top byte: an opaque 0xFF333333 wraps to
                // 0x7E333333, giving alpha 126.
                setTextColor(color+0x7F000000);
                break;
            case MotionEvent.ACTION_UP:     //当手指松开的时候
            case MotionEvent.ACTION_CANCEL: //事件取消
                // Restoring the saved ColorStateList brings back any state-dependent colors that
                // the single color replaced.
                setTextColor(colors);
                break;
        }

        return super.onTouchEvent(event);// 返回真表示执行完之后不再执行别的动作
    }
}
