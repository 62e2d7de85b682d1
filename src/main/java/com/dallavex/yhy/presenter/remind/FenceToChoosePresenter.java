package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.UserBean;

/**
 * Adds nothing of its own. All behaviour comes from BasePresenter with a UserBean result.
 */
public class FenceToChoosePresenter extends BasePresenter<IBaseView, UserBean> {

    public FenceToChoosePresenter(Context mContext) {
        super(mContext);
    }
}
