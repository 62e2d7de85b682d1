package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;

import java.io.Serializable;

/**
 * Sends one reminder entry to the server.
 */
public class RemindSingleSetPresenter extends BasePresenter<IBaseView, Void> {
    public RemindSingleSetPresenter(Context mContext) {
        super(mContext);
    }

    public void adduserRemindList(String remindid, int i, String require, String position) {
        // The array order must be remindid, i, require, position, which the request expects.
        mOkGoUtils.adduserRemindList(mContext, this, new Serializable[]{remindid, i, require, position});

    }
}
