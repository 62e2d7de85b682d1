/*
 * Input dialog from pop_input_phone with a title, an edit field, a confirm button and a close
 * icon. show() raises the soft keyboard on the field. showPop shows the dialog and sets the title,
 * the prefilled text and optionally the confirm label. Confirm dismisses and hands the field's
 * text to the listener, while the close icon only dismisses.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.view.MyButton;

public class InputPhoneDialog extends BaseDialog {

    TextView popTitle;
    EditText popMsg;
    MyButton popConfirm;
    private OnConfirmListener listener;
    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }
    public InputPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_input_phone;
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

        findViewById(R.id.pop_diss).setOnClickListener(view -> dismiss());
        popConfirm.setOnClickListener(view -> {
            dismiss();
            // Unlike EditViewDialog there is no emptiness check, so an empty field passes "" to
            // the listener.
            if(listener!=null){listener.OnComplet(popMsg.getText().toString());}
        });
    }

    @Override
    public void show() {
        super.show();
        popupInputMethodWindow(mContext,popMsg);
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


    public interface OnConfirmListener {
        void OnComplet(String msg);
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
