/*
 * Dialog whose content comes entirely from the pop_hint_add layout, with a close icon as its only
 * wired control, which dismisses it.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.content.Context;
import android.view.Gravity;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.view.MyImageView;

public class HintDialogAdd extends BaseDialog {


    /**
     * Assigned in initView.
     */
    MyImageView popDiss;
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public HintDialogAdd(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_hint_add;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected void initView() {


        popDiss = findViewById(R.id.pop_diss);
        popDiss.setOnClickListener(view -> dismiss());
    }

    /**
     * Lets callers hide the icon or replace its dismissing handler.
     */
    public MyImageView getPopDiss() {
        return popDiss;
    }

    public interface OnConfirmListener {
        void OnComplet();
    }

    @Override
    protected boolean isBackCancelable() {
        // The back key closes the dialog; outside touches do not.
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
