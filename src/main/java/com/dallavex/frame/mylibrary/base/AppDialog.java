/*
 * Keeps at most one tracked plain Dialog in the enum singleton and finds its AppDialogFragment
 * through a fixed tag, so each show call first closes the earlier one of the same kind. The Dialog
 * is held by reference and cleared on dismiss. The fragment is never held; it is only looked up in
 * the FragmentManager passed in.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.wicket.AppDialogFragment;

/**
 * Process-wide holder of one custom-view dialog and one AppDialogFragment; showing either one
 * first closes the one shown before.
 */
public enum AppDialog {
    INSTANCE;

    private static final String TAG_FRAGMENT = "AppDialogFragment";
    private Dialog mDialog;

    public void showDialog(Context context, View contentView, boolean cancelable) {
        // Closed first so an earlier dialog is not left on screen with its reference overwritten.
        dismissDialog();
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(contentView);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Dropped so the dialog's Activity is not kept alive by this singleton.
            mDialog = null;
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showDialogFragment(FragmentManager manager, AppDialogConfig config) {
        dismissDialogFragment(manager);
        AppDialogFragment.newInstance(config).show(manager, TAG_FRAGMENT);
    }

    public void dismissDialogFragment(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG_FRAGMENT);
        // instanceof is false for null, so nothing happens when no fragment has the tag.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
