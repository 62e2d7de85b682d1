// Replaces the SmoothRefreshLayout library's ClassicHeader (me.dkzwm.widget.srl, not served by any
// registry). Own code, written from the project's callers: a header with a state line and the time
// of the last completed refresh, kept in SharedPreferences under the key the caller sets.
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class ClassicHeader<T extends IIndicator> extends LinearLayout implements IRefreshView<T> {
    private static final String PREFS = "srl_classic_header";

    private final TextView mTitle;
    private final TextView mLastUpdate;
    private String mLastUpdateTimeKey;

    public ClassicHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // Only a title line and a last-update line are built, so this header shows no arrow or
        // progress spinner, unlike the library's ClassicHeader, which shows both while the user
        // pulls and while a refresh runs.
        mTitle = line(15, Color.parseColor("#333333"));
        mLastUpdate = line(12, Color.parseColor("#999999"));
        onReset(null);
    }

    private TextView line(int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /** The key under which this header keeps the time of its last completed refresh. */
    public void setLastUpdateTimeKey(String key) {
        mLastUpdateTimeKey = key;
        showLastUpdate();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showLastUpdate() {
        long time = TextUtils.isEmpty(mLastUpdateTimeKey) ? 0 : prefs().getLong(mLastUpdateTimeKey, 0);
        if (time > 0) {
            mLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time)));
            mLastUpdate.setVisibility(VISIBLE);
        } else {
            mLastUpdate.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        mTitle.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onPositionChange(SmoothRefreshLayout layout, T indicator) {
        mTitle.setText(indicator.getCurrentPos() >= indicator.getOffsetToRefresh() ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout, T indicator) {
        mTitle.setText("正在刷新...");
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout) {
        mTitle.setText("刷新完成");
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            prefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }
}
