/*
 * Dialog that collects a contact's phone number and one of two types, chosen by two toggle labels,
 * and passes both to a listener when confirmed. initView binds the views and installs all click
 * handlers; show also runs the input-method helper on the number field, and showPop fills the
 * title and input text. An empty number is refused with a toast and leaves the dialog open.
 */
package com.dallavex.yhy.wicket;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.PickerUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

import java.util.ArrayList;
import java.util.List;

//添加联系人弹框
public class AddEmergencyContactPersonDialog extends BaseDialog {
    TextView popTitle;
    EditText popMsg;
    TextView popType1;
    TextView popType2;
    MyButton popConfirm;
    /**
     * Type 1 is the preselected choice; the toggles set it to 1 or 2.
     */
    private int type = 1;
    private OnConfirmListener listener;

    public AddEmergencyContactPersonDialog(Context context) {
        super(context);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void OnComplet(String text, int type);
    }

    @Override
    protected void initView() {
        popTitle = findViewById(R.id.pop_title);
        popMsg = findViewById(R.id.pop_msg);
        popType1 = findViewById(R.id.pop_type1);
        popType2 = findViewById(R.id.pop_type2);
        popConfirm = findViewById(R.id.pop_confirm);

        findViewById(R.id.pop_diss).setOnClickListener(v -> {
            dismiss();
        });
        PickerUtils pickerUtils = new PickerUtils(mContext);
        List<String> groups = new ArrayList<>();
        groups.add("朋友");
        groups.add("家人");
        pickerUtils.initPickerView("类型", groups);
        pickerUtils.setOnSelectListener((pos, text) -> {

        });
        // Each toggle highlights itself and resets the other, so the selected look always follows
        // the value stored in type.
        popType1.setOnClickListener(v -> {
            popType1.setBackgroundResource(R.drawable.bg_10dp_ca);
            popType1.setTextColor(mContext.getResources().getColor(R.color.white));
            popType2.setBackgroundResource(R.drawable.bg_10dp_editview);
            popType2.setTextColor(mContext.getResources().getColor(R.color.mine_textcolor));
            type = 1;
        });
        popType2.setOnClickListener(v -> {
            popType2.setBackgroundResource(R.drawable.bg_10dp_ca);
            popType2.setTextColor(mContext.getResources().getColor(R.color.white));
            popType1.setBackgroundResource(R.drawable.bg_10dp_editview);
            popType1.setTextColor(mContext.getResources().getColor(R.color.mine_textcolor));
            type = 2;
        });
        popConfirm.setOnClickListener(v -> {
            String phone = popMsg.getText().toString();
            // Only emptiness is checked; any other text, including spaces, is passed on.
            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showShortToast(mContext, "请输入联系人手机号码");
                return;
            }
            // The dialog closes before the listener runs; with no listener, confirming just closes
            // it.
            dismiss();
            if (listener != null) {
                listener.OnComplet(phone, type);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The input-method helper is applied to the number field only after super.show() has put
        // the dialog up.
        popupInputMethodWindow(mContext, popMsg);
    }

    /**
     * Title and text are set after showDialog, so initView must have bound the views by then; msg
     * prefills the editable number field.
     */
    public void showPop(String title, String msg) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
    }

    /**
     * Same as above, but also relabels the confirm button.
     */
    public void showPop(String title, String msg, String confirm) {
        super.showDialog();
        popTitle.setText(title);
        popMsg.setText(msg);
        popConfirm.setText(confirm);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_emergency_contact_person;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * Back closes the dialog; touches outside it don't.
     */
    @Override
    protected boolean isBackCancelable() {
        return true;
    }


    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
