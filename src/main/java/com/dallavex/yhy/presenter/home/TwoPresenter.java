/*
 * Refreshing calls getMyuserremind on the request helper with this presenter as callback, without
 * calling the base autoRefresh. Results arrive as a list of TwoTipsBean.
 */
package com.dallavex.yhy.presenter.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;

import java.util.List;

public class TwoPresenter extends BasePresenter<IBaseView, List<TwoTipsBean>> {


    public TwoPresenter(Context context) {
        super(context);
    }

    @Override
    public void autoRefresh() {
        mOkGoUtils.getMyuserremind(mContext, this);
    }
}
