/*
 * Smoke tests of custom views: the pressable layouts take a touch without a background, and the
 * line chart accepts a list of values. Each test passes if no exception is thrown.
 */
package com.dallavex.frame.mylibrary.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dallavex.frame.mylibrary.bean.LineChartValueBean;
import com.dallavex.yhy.AppTestCase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ViewsTest extends AppTestCase {

    @Test
    public void layoutsWithoutABackgroundCanBePressed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (View layout : new View[]{new MyFrameLayout(activity, null), new MyLinearLayout(activity, null),
                new MyRelativeLayout(activity, null)}) {
            // A down followed by an up at 0,0 makes a full tap, with no listener or background
            // set.
            layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    @Test
    public void lineChartTakesMoreDaysThanItHasSlots() {
        // Eight identical entries are built from JSON, each money value written with a thousands
        // comma, as in "1,200".
        List<LineChartValueBean> days = new Gson().fromJson("[" + String.join(",",
                java.util.Collections.nCopies(8, "{\"time\":\"1\",\"money\":\"1,200\"}")) + "]",
                new TypeToken<List<LineChartValueBean>>() { }.getType());
        // setValue must accept the eight entries with 2000 as its second argument.
        new LineChartView(Robolectric.buildActivity(Activity.class).setup().get()).setValue(days, 2000);
    }
}
