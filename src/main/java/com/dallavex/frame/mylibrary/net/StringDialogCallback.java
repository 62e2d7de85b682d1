package com.dallavex.frame.mylibrary.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * String callback that shows a progress dialog while the request runs when isShow is set and the
 * context is an Activity; msg, when given, replaces the dialog's text.
 */
public abstract class StringDialogCallback extends StringCallback {

    private final Context context;
    private final boolean isShow;
    private final String msg;
    private Dialog dialog;

    public StringDialogCallback(Context context, boolean isShow, String msg) {
        this.context = context;
        this.isShow = isShow;
        this.msg = msg;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // The dialog is made only for an Activity that is not finishing; showing one on a
        // finishing Activity can throw.
        if (isShow && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = DialogUtils.showDialog(context, null);
            // msg applies only when DialogUtils returns a ProgressDialog; any other Dialog keeps
            // its own text.
            if (msg != null && dialog instanceof ProgressDialog) {
                ((ProgressDialog) dialog).setMessage(msg);
            }
        }
    }

    @Override
    public void onFinish() {
        // The cast holds because dialog is only set when context is an Activity. Dismissing after
        // the Activity is destroyed can throw, so that case is skipped.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }
}
