/*
 * Loads the about-us content: autoRefresh issues getAboutUs with this presenter passed along, and
 * the AboutUsBean reply is left to the base presenter.
 */
package com.dallavex.yhy.presenter.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.AboutUsBean;

public class AboutWePresenter extends BasePresenter<IBaseView, AboutUsBean> {
    public AboutWePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void autoRefresh() {
        mOkGoUtils.getAboutUs(mContext, this);
    }
}
