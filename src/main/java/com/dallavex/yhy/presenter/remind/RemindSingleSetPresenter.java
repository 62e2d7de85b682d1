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

    public void adduserRemindList(String remindid, int mode, String heartUid, String address) {
        // The array order must be remindid, mode, heartUid, address, which the request expects.
        mOkGoUtils.adduserRemindList(mContext, this, new Serializable[]{remindid, mode, heartUid, address});

    }
}
