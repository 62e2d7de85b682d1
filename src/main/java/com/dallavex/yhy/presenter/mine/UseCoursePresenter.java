/*
 * Extends ViewPagerPresenter with UserBean as the data type and adds only a constructor that hands
 * the context to the parent.
 */
package com.dallavex.yhy.presenter.mine;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.yhy.presenter.ViewPagerPresenter;

public class UseCoursePresenter extends ViewPagerPresenter<IBaseView, UserBean> {
    public UseCoursePresenter(Context mContext) {
        super(mContext);
    }


}
