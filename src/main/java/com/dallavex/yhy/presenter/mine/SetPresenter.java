/*
 * A BasePresenter typed for UserBean that defines only a constructor, which forwards its context
 * to the parent.
 */
package com.dallavex.yhy.presenter.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.UserBean;

public class SetPresenter extends BasePresenter<IBaseView, UserBean> {
    public SetPresenter(Context mContext) {
        super(mContext);
    }
}
