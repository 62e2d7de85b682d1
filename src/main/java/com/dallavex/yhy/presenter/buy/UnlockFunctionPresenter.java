/*
 * Loads payment information: fetch passes the context and this presenter, as callback, to the
 * request helper's getPayInfo, and responses are typed PayInfoBean.
 */
package com.dallavex.yhy.presenter.buy;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;

//解锁功能
public class UnlockFunctionPresenter extends BasePresenter<IBaseView, PayInfoBean> {

    public UnlockFunctionPresenter(Context context) {
        super(context);
    }

    @Override
    public void fetch() {
        mOkGoUtils.getPayInfo(mContext, this);
    }
}
