/*
 * Draws a progress ring: a full background circle plus a foreground arc that starts at the top and
 * sweeps clockwise by mProgress degrees. setStartAnim runs a linear ValueAnimator from 0 to the
 * target angle and stores each value as whole degrees. It reports the value as a percent string to
 * the listener and redraws. Size and colors come from XML attributes read once in the constructor,
 * before the paints are built from them. Starting a new run or detaching the view cancels the
 * running animator.
 */
package com.dallavex.frame.mylibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dallavex.frame.mylibrary.R;

public class RiceBallHeadView extends View {
    // 总进度
    private int mTotalProgress;
    // 画实心圆的画笔
    private Paint mCirclePaint;
    // 画圆环的画笔
    private Paint mRingPaint;
    private Paint mBgRingPaint;
    private ValueAnimator valueAnimator;
    private ProgressListener listener;

    private int mBgRingColor;
    // 圆环颜色
    private int mRingColor;
    // 半径
    private float mRadius;
    // 圆环半径
    private float mRingRadius;
    // 圆环宽度
    private float mStrokeWidth;
    // 圆心x坐标
    private int mXCenter;
    // 圆心y坐标
    private int mYCenter;
    // 当前进度
    private int mProgress = 0;

    private float mScale;

    public RiceBallHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RiceBallHeadView, 0, 0);
        // Defaults are used as given when an attribute is missing; getDimension works in pixels,
        // so the defaults of 130 and 10 are pixels.
        mRadius = typedArray.getDimension(R.styleable.RiceBallHeadView_radius, 130);
        mStrokeWidth = typedArray.getDimension(R.styleable.RiceBallHeadView_strokeWidth, 10);
        mRingColor = typedArray.getColor(R.styleable.RiceBallHeadView_ringColor, 0xFFF9D91F);
        mBgRingColor = typedArray.getColor(R.styleable.RiceBallHeadView_ringColorO, 0xFFF9D91F);
        // The ring is stroked along this radius, so half the stroke width lies outside it.
        mRingRadius = mRadius;
        typedArray.recycle();
    }

    private void initVariable() {

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);

        // Background ring paint: stroked with round caps in mBgRingColor, at the same width as the
        // progress ring.
        mBgRingPaint = new Paint();
        mBgRingPaint.setAntiAlias(true);
        mBgRingPaint.setColor(mBgRingColor);
        mBgRingPaint.setStyle(Paint.Style.STROKE);
        mBgRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgRingPaint.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is recomputed on every draw, so the ring follows size changes.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        // A negative target angle leaves mProgress negative and skips both arcs.
        if (mProgress >= 0) {
            // The bounds form a square of side 2*mRingRadius around the center; Android measures
            // arc angles clockwise from three o'clock, so the arc starting at 270 begins at the
            // top.
            RectF oval = new RectF();     //RectF对象
            oval.left = (mXCenter - mRingRadius);   //左边
            oval.top = (mYCenter - mRingRadius);     //上边
            oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);    //右边
            oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);   //下
            //最底部圆环
            canvas.drawArc(oval, 0, 360, false, mBgRingPaint);

            //需要随着进度改变角度的圆
            canvas.drawArc(oval, 270, mProgress, false, mRingPaint);
        }
    }


    public void setStartAnim(float progress,float magnification) {
        // A new run replaces the one still going, so only one animator drives the ring.
        if (valueAnimator != null) valueAnimator.cancel();
        valueAnimator = ValueAnimator.ofFloat(0, (progress / magnification) * 360);//属性动画这里可以设置你的最小值和最大值
        valueAnimator.setInterpolator(new LinearInterpolator());//匀速插值器
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {

            // Example: progress 30 and magnification 100 give a target of 108 degrees; the last
            // update sets mProgress to 108 and reports (int)(108 / 360 * 100) = "30%".
            float mAngle = (float) animation.getAnimatedValue();//获取动画实时中的值
            mProgress = (int) mAngle;//间个值是作用于圆的角度的，圆最大角度为360度也就是说当这个值达到360的时候就是最大值
            if (listener != null) {
                listener.onProgress(((int) (mAngle / 360f * 100)) + "%");
            }
            invalidate();
        });

        // The run lasts 1200 ms whatever the sweep, so larger targets move faster.
        valueAnimator.setDuration(1200);
        valueAnimator.start();
    }

    /**
     * The listener is called on every animation frame; passing null turns reporting off.
     */
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Receives whole-number percent strings such as "30%".
     */
    public interface ProgressListener {
        void onProgress(String progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates and listener calls once the view leaves the window.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }
}
