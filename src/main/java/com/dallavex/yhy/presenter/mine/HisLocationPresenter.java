/*
 * A BasePresenter with Void as its data type that only forwards its context to the parent
 * constructor.
 */
package com.dallavex.yhy.presenter.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;

public class HisLocationPresenter extends BasePresenter<IBaseView, Void> {
    public HisLocationPresenter(Context mContext) {
        super(mContext);
    }
}
