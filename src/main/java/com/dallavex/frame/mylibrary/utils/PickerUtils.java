package com.dallavex.frame.mylibrary.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * A titled single-choice picker over a list of texts; a choice is reported with its position
 * and text.
 */
public class PickerUtils {
    private final Context mContext;
    private AlertDialog mDialog;
    private OnSelectListener mListener;

    public PickerUtils(Context context) {
        mContext = context;
    }

    public void initPickerView(String title, List<String> items) {
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onSelect(which, items.get(which));
                    }
                })
                .create();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }
}
