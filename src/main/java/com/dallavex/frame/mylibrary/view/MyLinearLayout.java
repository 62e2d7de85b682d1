/*
 * Linear layout that dims its background to alpha 125 on press and restores 255 on release or
 * cancel, unless setTouch(false) was called. setTouch also sets the enabled state to the same
 * value. Events always continue on to LinearLayout.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout{
    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The background in place at the last touch; a layout with no background is not dimmed.
     */
    Drawable drawable = getBackground();

    private boolean isTouch=true;
    /**
     * Only the flag gates the dimming; the enabled state is set to match it.
     */
    public void setTouch(boolean touch){
        if(!touch){
            setEnabled(false);
        }else{
            setEnabled(true);
        }
        isTouch=touch;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawable = getBackground();
        // When the flag is false or there is no background, the alpha is left alone and the event
        // passes straight on.
        if(isTouch && drawable != null){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:   //当手指按下的时候
                    // mutate keeps the alpha change on this view's own drawable state instead of
                    // on state shared through the resource.
                    drawable.mutate().setAlpha(125);
                    setBackground(drawable);
                    break;
                case MotionEvent.ACTION_UP:     //当手指松开的时候
                case MotionEvent.ACTION_CANCEL: //事件取消
                    drawable.mutate().setAlpha(255);
                    setBackground(drawable);
                    break;
            }

        }
        return super.onTouchEvent(event);// 返回真表示执行完之后不再执行别的动作
    }
}
