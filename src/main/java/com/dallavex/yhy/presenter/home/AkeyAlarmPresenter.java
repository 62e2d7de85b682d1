/*
 * Refreshing calls userAlarmList on the OkGoUtils singleton with this presenter as callback,
 * expecting AkeyAlarmBean. The override skips the base autoRefresh.
 */
package com.dallavex.yhy.presenter.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

public class AkeyAlarmPresenter extends BasePresenter<IBaseView, AkeyAlarmBean> {
    public AkeyAlarmPresenter(Context context) {
        super(context);
    }

    @Override
    public void autoRefresh() {
        OkGoUtils.getInstance().userAlarmList(mContext, this);
    }
}
