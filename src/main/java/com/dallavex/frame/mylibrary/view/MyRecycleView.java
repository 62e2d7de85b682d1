/*
 * RecyclerView that remembers the y of the last down gesture seen in onInterceptTouchEvent and
 * returns it through getTouchPointY. Interception itself stays with RecyclerView.
 */
package com.dallavex.frame.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {
    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int mFirstY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // y is relative to this view and truncated to int; getAction is compared unmasked,
                // so only a first-finger down matches.
                mFirstY = (int) ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns 0 until a down event has passed through onInterceptTouchEvent.
     */
    public int getTouchPointY(){
        return mFirstY;
    }
}
