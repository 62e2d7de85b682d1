/*
 * Text-input dialog: showPop fills a title and optional prefilled text, shows the dialog and
 * raises the soft keyboard on the edit field. Confirm refuses empty input by toasting the title
 * text and keeping the dialog open. Otherwise it dismisses and passes the entered text to the
 * listener. Both close views only dismiss, with no callback.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;

public class EditViewDialog extends BaseDialog {

    TextView popTitle;
    EditText popMsg;
    MyButton popConfirm;

    private OnConfirmListener listener;
    public void setListener(OnConfirmListener listener){
        this.listener = listener;
    }

    public EditViewDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_editview;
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
        findViewById(R.id.tv_pop_dis).setOnClickListener(view -> dismiss());
        popConfirm.setOnClickListener(view -> {
            // TextUtils.isEmpty is true only for an empty field, so nothing reaches the listener
            // then; whitespace-only text such as " " still passes.
            if(TextUtils.isEmpty(popMsg.getText())){
                DialogUtils.showShortToast(mContext,popTitle.getText().toString());
                return;
            }
            dismiss();
            if(listener!=null){listener.OnComplet(popMsg.getText().toString());}
        });
    }

    @Override
    public void show() {
        super.show();
        // Showing through show() also opens the keyboard, not only showing through showPop.
        popupInputMethodWindow(mContext,popMsg);
    }

    public void showPop(String title,String msg) {
        super.showDialog();
        popupInputMethodWindow(mContext,popMsg);
        popTitle.setText(title);
        popMsg.setText(msg);
        // Puts the cursor after the prefilled text, e.g. msg "abc" gives selection 3; this is
        // skipped for empty text. The three-argument overload does not move the cursor.
        if(!TextUtils.isEmpty(popMsg.getText().toString())){popMsg.setSelection(popMsg.length());}
    }
    public void showPop(String title,String msg,String confirm) {
        super.showDialog();
        popupInputMethodWindow(mContext,popMsg);
        popTitle.setText(title);
        popMsg.setText(msg);
        popConfirm.setText(confirm);
    }


    public interface OnConfirmListener {
        void OnComplet(String msg);
    }

    /**
     * OnConfirmListener under the name callBack; being a sub-interface it goes through the same
     * setListener.
     */
    public interface OnListener extends OnConfirmListener {
        void callBack(String msg);

        @Override
        default void OnComplet(String msg) {
            callBack(msg);
        }
    }

    @Override
    protected boolean isBackCancelable() {
        // The back key closes the dialog; touching outside does not.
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
