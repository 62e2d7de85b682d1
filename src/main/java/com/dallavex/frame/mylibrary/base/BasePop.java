/*
 * Provides a PopupWindow base whose subclasses supply the layout, size, animation and full-screen
 * choice through abstract methods that the constructor calls. The constructor inflates and binds
 * the content, makes the popup focusable and dismissible from outside, and captures the host
 * Activity window. showPop only dims that window and does not display the popup. The dismiss
 * listener restores full alpha, clears the dim flag and disposes any subscription held in
 * disposable.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dallavex.frame.mylibrary.R;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;

public abstract class BasePop extends PopupWindow {
    protected Context mContext;
    protected final float DEFAULT_WIDTH_RATIO = 0.8f;

    private final WindowManager.LayoutParams lp;
    protected Window window;
    protected Disposable disposable;

    protected abstract int setAnimationStyle();

    protected abstract boolean isFullScreenShow();

    protected abstract int setLayoutResourceID();

    protected abstract int setWidth();

    protected abstract int setHeight();

    /**
     * The abstract methods run here, before subclass field initializers, so their results cannot
     * depend on subclass fields. The context must be an Activity, because it is cast to reach the
     * window.
     */
    public BasePop(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(setLayoutResourceID(), null);
        AutoUtils.auto(view);
        setContentView(view);

        ButterKnife.bind(this, view);

        setWidth(setWidth());
        setHeight(setHeight());
        // Zero keeps the default animation.
        if (setAnimationStyle() != 0) {
            setAnimationStyle(setAnimationStyle());
        }
        setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        setTouchInterceptor((v, event) -> false);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent_100));
        setOutsideTouchable(true);
        setFocusable(true);
        window = ((Activity) mContext).getWindow();
        // This attributes object is shared by showPop and the dismiss listener, which each change
        // alpha and write it back to the window.
        lp = window.getAttributes();
        setOnDismissListener(() -> {
            lp.alpha = 1f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        });
        fitPopupWindowOverStatusBar(isFullScreenShow());
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 该方法决定popup窗口是否在状态栏之上。
     *
     * @param needFullScreen 是否全屏。true则在状态栏之上。
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        // On Lollipop and later, the private PopupWindow field is set by reflection. If the field
        // is missing or not accessible, the stack trace is printed and the popup keeps its default
        // placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field field = null;
            try {
                field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(BasePop.this, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    public void showPop() {
        lp.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * 弹出软键盘
     *
     * @param context Activity
     */
    public void popupInputMethodWindow(final Context context) {
        // A zero delay still defers the toggle until after the current message on this thread.
        new Handler().postDelayed(() ->
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }, 0);
    }

    /**
     * 提供空布局，在空布局点击可以进行自动刷新
     *
     * @return 空布局
     */
    public View getEmptyLayout() {
        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        mEmptyView.findViewById(R.id.btn).setOnClickListener(v -> autoRefresh());
        mEmptyView.setOnClickListener(v -> autoRefresh());
        return mEmptyView;
    }

    /**
     * Does nothing here; subclasses override it to reload when the empty layout is clicked.
     */
    public void autoRefresh() {

    }
}
