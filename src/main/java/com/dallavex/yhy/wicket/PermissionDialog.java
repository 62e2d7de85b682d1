/*
 * Shows a fixed permission notice in a centred dialog sized from the real screen metrics, which
 * cannot be cancelled by back press or outside taps. Callers create it with creat, show it, and
 * only then attach the button handler with setOnclick, because the yes button is looked up in
 * onCreate, which runs on first show.
 */
package com.dallavex.yhy.wicket;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallavex.yhy.R;

/**
 * 定义对话框
 */
public class PermissionDialog extends Dialog {

    private TextView yes;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static PermissionDialog creat(Context context) {
        return new PermissionDialog(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_permission);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            DisplayMetrics d = new DisplayMetrics();
            // getRealMetrics measures the full display including system bars, so the sizes below
            // are fractions of the physical screen.
            dialogWindow.getWindowManager().getDefaultDisplay().getRealMetrics(d);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Multiplying before dividing keeps integer precision: a 1080x2340 screen gives a
            // window 925 px wide and 1872 px tall.
            p.width = d.widthPixels * 6 / 7;
            p.height = d.heightPixels * 4 / 5;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        //设置对话框以外不可点击
        setCanceledOnTouchOutside(false);
        //设置对话框不能点击返回键
        setCancelable(false);
        yes = findViewById(R.id.yes);
    }

    public void setOnclick(View.OnClickListener onClickListener) {
        // Throws if called before the dialog is first shown, since yes is only assigned in
        // onCreate.
        yes.setOnClickListener(onClickListener);
    }
}
