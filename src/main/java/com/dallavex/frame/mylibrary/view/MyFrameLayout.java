/*
 * Frame layout that dims its background while pressed. ACTION_DOWN sets the background alpha to
 * 125, and ACTION_UP or ACTION_CANCEL sets it back to 255. The event then goes on to the parent
 * class unchanged.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoFrameLayout;

public class MyFrameLayout extends AutoFrameLayout {
    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The background in place at the last touch; a layout with no background is not dimmed.
     */
    Drawable drawable = getBackground();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawable = getBackground();
        // A layout without a background skips the switch, and moves and other actions leave the
        // alpha as it is.
        if (drawable != null) switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //当手指按下的时候
                // mutate gives this view its own drawable state, so the alpha change does not
                // reach other views built from the same resource; setBackground then applies it.
                drawable.mutate().setAlpha(125);
                setBackground(drawable);
                break;
            case MotionEvent.ACTION_UP:     //当手指松开的时候
            case MotionEvent.ACTION_CANCEL: //事件取消
                drawable.mutate().setAlpha(255);
                setBackground(drawable);
                break;
        }

        return super.onTouchEvent(event);// 返回真表示执行完之后不再执行别的动作
    }
}
