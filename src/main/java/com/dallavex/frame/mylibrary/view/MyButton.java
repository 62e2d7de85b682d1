/*
 * Button whose setTouch sets the enabled state and a flag. While the flag is true, each touch
 * re-reads the background into drawable. Every event still goes on to the button's own handling.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class MyButton extends Button{

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The field initializer runs after the Button constructor, so it holds the background applied
     * from the XML attributes.
     */
    Drawable drawable = getBackground();

    private boolean isTouch=true;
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
        if(isTouch){
            drawable = getBackground();
            event.getAction();
        }
        return super.onTouchEvent(event);// 返回真表示执行完之后不再执行别的动作
    }
}
