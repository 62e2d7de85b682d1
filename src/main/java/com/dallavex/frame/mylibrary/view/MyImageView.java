/*
 * Image view that dims its image, not its background, while pressed: alpha 125 on down and 255 on
 * release or cancel.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Description： 按下透明改变
 */
public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawable = getDrawable();
        // With no image, the event is consumed here and never reaches ImageView, so no click
        // fires.
        if (drawable == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawable.mutate().setAlpha(125);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawable.mutate().setAlpha(255);
                break;
        }
        // The drawable is set again after every action, including moves, so the view shows the
        // current alpha.
        setImageDrawable(drawable);
        return super.onTouchEvent(event);// 返回真表示执行完之后不再执行别的动作
    }
}
