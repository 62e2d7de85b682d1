/*
 * Refreshing calls getUserCenter on the request helper with this presenter as callback, replacing
 * the base refresh; responses are typed UserInfoBean.
 */
package com.dallavex.yhy.presenter.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;

public class ThreePresenter extends BasePresenter<IBaseView, UserInfoBean> {


    public ThreePresenter(Context context) {
        super(context);
    }

    @Override
    public void autoRefresh() {
        mOkGoUtils.getUserCenter(mContext, this);
    }
}
