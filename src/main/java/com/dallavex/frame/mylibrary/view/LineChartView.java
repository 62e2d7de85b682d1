/*
 * Draws a seven-point line chart over three horizontal grid lines and reveals the line with a dash
 * animation. setValue parses the amounts of the entries into one, sets the top label value and
 * starts an ObjectAnimator on the phase property. Each setPhase call installs a DashPathEffect
 * sized to the last measured path length and redraws. onDraw recomputes the layout from the
 * measured size and draws the grid lines. It then calls drawXtext, which fills onePoint, and only
 * after that builds the path from onePoint. Value labels and dots appear once the phase reaches 1,
 * and setValue hides them again.
 */
package com.dallavex.frame.mylibrary.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dallavex.frame.mylibrary.bean.LineChartValueBean;
import com.dallavex.frame.mylibrary.utils.ArithUtils;
import com.dallavex.frame.mylibrary.utils.DensityUtils;

import java.util.List;

/**
 * 折线图
 */

public class LineChartView extends View {

    /**
     * Measured size, refreshed at the start of every onDraw.
     */
    public int width;
    public int height;

    /**
     * Indicator position and text read by drawIndicator; nothing is drawn there while cValue is
     * empty.
     */
    private float indicatorX = -10f;    //坐标x
    private float indicatorY = -10f;    //坐标y
    private String cValue = "";         //坐标线上的值

    /**
     * Value that maps onto the top grid line; setValue replaces it with its maxvalus argument.
     */
    private double maxYheight = 10;   //Y轴最大刻度
    /**
     * Label printed beside the middle grid line.
     */
    private double minYheight = 5;   //Y轴最小刻度
    /**
     * Seven values, one per x slot; setValue fills them by index, entries past the seventh are
     * not drawn and slots without an entry are 0.
     */
    private double[] one = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
    private double[] two = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
    private double[] three = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

    /**
     * Screen points of the seven values: row 0 holds x and row 1 holds y, and drawXtext refills
     * both on every draw.
     */
    private double[][] onePoint;
    private double[][] twoPoint;
    private double[][] threePoint;

    /**
     * Left and right ends of the grid lines, set in onDraw.
     */
    public float toLeftX;

    public float toRightX;

    /**
     * Pixel y of the bottom grid line, the zero baseline.
     */
    public float y;

    private float mTextSize;

    /**
     * mPaint is shared by the axis, label and value drawing, and each step sets its own color and
     * alignment first; mLinePaint only strokes the data line and carries the animated path effect.
     */
    public Paint mPaint;
    public Paint mLinePaint;

    private List<LineChartValueBean> card_data;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onePoint = new double[2][7];
        twoPoint = new double[2][7];
        threePoint = new double[2][7];
        initPaint(context);
    }

    private void initPaint(Context context) {
        // Text size is scaled through DensityUtils.piWPx, and the paints are built only when still
        // null.
        mTextSize = DensityUtils.piWPx(getContext(), 24);
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setDither(true);
            //抗锯齿效果加强，会降低一定的绘制效率
            mPaint.setAntiAlias(true);
            //笔触类型：该Join的作用时设置折线处的类型
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            //笔触类型：该Cap的作用是设置线的两端是方形还是圆形的
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setTextSize(mTextSize);

        }
        if (mLinePaint == null) {
            mLinePaint = new Paint();
            mLinePaint.setDither(true);
            mLinePaint.setAntiAlias(true);
            mLinePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 4));
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeJoin(Paint.Join.ROUND);
            mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        toLeftX = DensityUtils.piWPx(getContext(), 98);
        toRightX = width - DensityUtils.piWPx(getContext(), 50);
        // height*5/6 is computed in int arithmetic; for example, a height of 600 gives y = 500,
        // the same line that drawXAxis draws at the bottom.
        y = height * 5 / 6;
        // drawXtext must run before the path is built, because it computes onePoint from the
        // current size and values.
        drawXAxis(canvas, mPaint);
        drawXtext(canvas, mPaint);
        drawYTextValue(canvas, mPaint);
        // Path through all seven points; its length is stored so the next setPhase call sizes the
        // dash to it.
        Path firstpath = new Path();
        mLinePaint.setColor(Color.parseColor("#66FF7748"));
        firstpath.moveTo((float) onePoint[0][0], (float) onePoint[1][0]);
        for (int i = 1; i < 7; i++) {
            firstpath.lineTo((float) onePoint[0][i], (float) onePoint[1][i]);
        }
        length = new PathMeasure(firstpath, false).getLength();
        canvas.drawPath(firstpath, mLinePaint);
    }

    private void drawXAxis(Canvas canvas, Paint paint) {
        // Three grid lines at one, three and five sixths of the height; the top one marks
        // maxYheight, the middle one minYheight and the bottom one zero.
        paint.setColor(Color.parseColor("#F2F2F2"));
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
        paint.setAntiAlias(true);
        //x轴
        canvas.drawLine(toLeftX, height * 5 / 6, toRightX, height * 5 / 6, paint);
        canvas.drawLine(toLeftX, height * 3 / 6, toRightX, height * 3 / 6, paint);
        canvas.drawLine(toLeftX, height * 1 / 6, toRightX, height * 1 / 6, paint);
    }

    /**
     * Set when the phase animation reaches 1; until then drawXtext skips the value labels and
     * dots.
     */
    private boolean animalEnd;

    private void drawXtext(Canvas canvas, Paint paint) {

        // Seven points need six gaps, so the width left after the side margins is split evenly
        // into six.
        float space = (width - DensityUtils.piWPx(getContext(), (48 + 150))) / 6f;


        paint.setTextAlign(Paint.Align.CENTER); //居中  坐标点，X轴中，若端点(x1,0)，字是以x1为中心
        for (int i = 0; i < 7; i++) {
            onePoint[0][i] = DensityUtils.piWPx(getContext(), (100 + 25)) + i * space;
            // Zero sits on y and maxYheight sits 4/6 of the height above it, on the top line; with
            // height 600, maxYheight 10 and a value of 5, this gives 500 - 200 = 300, which is the
            // middle line.
            onePoint[1][i] = y - (one[i] / maxYheight) * height * 4 / 6;
            if (animalEnd) {
                paint.setColor(Color.parseColor("#FF7748"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                // The value text is drawn 10dp above its point and centered by the alignment set
                // above.
                canvas.drawText(String.valueOf(one[i]), (float) onePoint[0][i], (float) onePoint[1][i] - DensityUtils.dp2px(getContext(), 10), paint);
                paint.setTypeface(Typeface.DEFAULT);
                canvas.drawCircle((float) onePoint[0][i], (float) onePoint[1][i], DensityUtils.dp2px(getContext(), 4), paint);
            }
        }
        paint.setColor(Color.parseColor("#999999"));
        if (card_data != null&&card_data.size()>0){
            for (int i = 0; i < card_data.size(); i++) {
                // Date label i shares the x of point i; height/12 is half of the bottom sixth, so
                // the text sits in the middle of the band under the baseline, shifted down by half
                // the text size.
                canvas.drawText(card_data.get(i).getTime() + "日", DensityUtils.piWPx(getContext(), (100 + 25)) + i * space, height * 5 / 6 + height / 12 + paint.getTextSize() / 2f, paint);
            }

        }




    }

    /**
     * Right-aligned labels placed piWPx(24) left of the grid, at the heights of the three lines
     * drawn in drawXAxis.
     */
    private void drawYTextValue(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextAlign(Paint.Align.RIGHT);
        //y
        canvas.drawText(maxYheight + "", toLeftX - DensityUtils.piWPx(getContext(), 24), height * 1 / 6, paint);
        canvas.drawText(minYheight + "", toLeftX - DensityUtils.piWPx(getContext(), 24), height * 3 / 6, paint);
        canvas.drawText("0", toLeftX - DensityUtils.piWPx(getContext(), 24), height * 5 / 6, paint);


    }

    /**
     * Strokes the line once with the current path effect, updates length and starts a 3000 ms
     * phase animation on the canvas that the caller passes in.
     */
    public void drawColumn(Canvas canvas, Paint paint) {
        Path firstpath = new Path();
        mLinePaint.setColor(Color.parseColor("#66FF7748"));
        firstpath.moveTo((float) onePoint[0][0], (float) onePoint[1][0]);
        for (int i = 1; i < 7; i++) {
            firstpath.lineTo((float) onePoint[0][i], (float) onePoint[1][i]);
        }

        canvas.drawPath(firstpath, mLinePaint);
        length = new PathMeasure(firstpath, false).getLength();
        ObjectAnimator headphase = ObjectAnimator.ofFloat(this, "phase", 0, 1f);
        headphase.setDuration(3000);
        headphase.start();
    }


    /**
     * 开启动画
     */
    public void StartDrawColumn() {
        // ObjectAnimator reaches setPhase through the property name phase and calls it with values
        // from 0 to 1 over 2000 ms.
        ObjectAnimator headphase = ObjectAnimator.ofFloat(this, "phase", 0, 1f);
        headphase.setDuration(2000);
        headphase.start();
    }

    /**
     * Length of the data path from the most recent measure; it is 0 until a path has been
     * measured.
     */
    float length;

    public void setPhase(float f) {
        Log.d("pathview", "setPhase called with:" + f + "--->" + length);
        // Dash and gap both equal the path length, and the offset shrinks from the full length to
        // zero; at f = 0 the gap covers the line, and at f = 1 the dash covers all of it.
        mLinePaint.setPathEffect(createPathEffect(length, f));
        // The final animator value is exactly its end value 1f, which turns on the value labels
        // and dots.
        if (f == 1.0f) {
            animalEnd = true;
        }
        invalidate();
    }

    private static PathEffect createPathEffect(float pathLength, float phase) {
        return new DashPathEffect(new float[]{pathLength, pathLength},
                pathLength - phase * pathLength);
    }


    /**
     * Draws a filled circle at the indicator position with cValue 25 units above it, only when
     * cValue has text.
     */
    private void drawIndicator(Canvas canvas, Paint paint) {
        if (!TextUtils.isEmpty(cValue)) {
            paint.setColor(Color.parseColor("#DD870D"));
            canvas.drawCircle(indicatorX, indicatorY, DensityUtils.dp2px(getContext(), 8), paint);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(cValue, indicatorX, indicatorY - DensityUtils.piWPx(getContext(), 25), paint);
        }
    }


    public void setValue(List<LineChartValueBean> data, int maxvalus) {
        this.card_data = data;
        maxYheight = maxvalus;
        // The middle label comes from ArithUtils.div(maxvalus, 2).
        minYheight = ArithUtils.div(maxvalus, 2);


        for (int i = 0; i < one.length; i++) {
            // Slots past the end of data get 0. A value such as 1,234.5 loses its commas and
            // parses as 1234.5, while any other non-numeric text makes parseDouble throw
            // NumberFormatException.
            String money = i < data.size() ? data.get(i).getMoney() : "0";
            if (money.contains(",")) {
                money = money.replaceAll(",", "");
            }
            one[i] = Double.parseDouble(money);
        }
        // Hides the labels and dots, then replays the reveal from phase 0.
        animalEnd = false;
        StartDrawColumn();
    }

}
