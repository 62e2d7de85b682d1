package com.dallavex.frame.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dallavex.frame.mylibrary.R;

/**
 * Base of the app's custom dialogs. The subclass gives layout, animation, gravity and cancel
 * rules; the content is set, bound and initView() run in the constructor, so the views exist
 * before the first show() or showDialog().
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    protected abstract int setLayoutResourceID();

    protected abstract int setAnimationStyle();

    protected abstract int setGravity();

    protected abstract boolean isBackCancelable();

    protected abstract boolean isCanceledOnTouchOutside();

    protected abstract void initView();

    /**
     * The abstract hooks run inside this constructor, before the subclass's own field
     * initialisers. They must return constants and not read subclass fields.
     */
    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        setContentView(setLayoutResourceID());
        // Bound after setContentView, so the layout's views exist when ButterKnife looks them up.
        ButterKnife.bind(this);
        setCancelable(isBackCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(setGravity());
            // 0 means no animation style, so the platform default is kept.
            if (setAnimationStyle() != 0) {
                window.setWindowAnimations(setAnimationStyle());
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // initLayout edits lp before setAttributes(lp), so its changes take effect.
            initLayout(lp);
            window.setAttributes(lp);
        }
        initView();
    }

    /**
     * Hook to adjust the window size; the base applies the given params to the window.
     */
    protected void initLayout(WindowManager.LayoutParams params) {
        // Overrides need not call super, because the constructor applies the params right after.
        getWindow().setAttributes(params);
    }

    public void showDialog() {
        show();
    }

    /**
     * 弹出软键盘
     */
    protected void popupInputMethodWindow(final Context context, final EditText editText) {
        // Delayed so the dialog window has focus when the keyboard is asked for.
        new Handler().postDelayed(() -> {
            // new Handler() uses the calling thread's Looper, so call this from the main thread.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }
}
