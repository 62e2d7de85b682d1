/*
 * Message dialog from pop_hint with a title, a message, a confirm button and a close icon. The
 * showPop overloads show the dialog and then set only the texts they receive, so the one-argument
 * form keeps the layout's title and each keeps the existing confirm label unless given one.
 * Confirm dismisses first and then calls the listener with no argument; the close icon only
 * dismisses.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;

public class HintDialog extends BaseDialog {

    TextView popTitle;
    TextView popMsg;
    MyButton popConfirm;
    MyImageView popDiss;
    /**
     * Optional; with none set, confirm just dismisses.
     */
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public HintDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_hint;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected void initView() {

        popTitle = findViewById(R.id.pop_title);
        popMsg = findViewById(R.id.pop_msg);

        popConfirm = findViewById(R.id.pop_confirm);
        popDiss = findViewById(R.id.pop_diss);
        popDiss.setOnClickListener(view -> dismiss());
        popConfirm.setOnClickListener(view -> {
            dismiss();
            if(listener!=null){listener.OnComplet();}
        });
    }

    public void showPop(String msg) {
        super.showDialog();
        popMsg.setText(msg);
    }
    public void showPop(String title,String msg) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
    }
    public void showPop(String title,String msg,String confirm) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
        popConfirm.setText(confirm);
    }

    /**
     * Exposes the close icon so callers can hide it or give it another handler; a new handler
     * replaces the dismissing one set in initView.
     */
    public MyImageView getPopDiss() {
        return popDiss;
    }

    public interface OnConfirmListener {
        void OnComplet();
    }

    /**
     * OnConfirmListener under the name callBack; being a sub-interface it goes through the same
     * setListener.
     */
    public interface OnListener extends OnConfirmListener {
        void callBack();

        @Override
        default void OnComplet() {
            callBack();
        }
    }

    @Override
    protected boolean isBackCancelable() {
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
