/*
 * Deletes the signed-in account. fetch sends deleteMyself with this presenter passed along. On
 * success, onSuccess shows the server message, clears the stored login, opens the login screen and
 * finishes the current screen.
 */
package com.dallavex.yhy.presenter.mine;

import android.app.Activity;
import android.content.Context;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.DialogUtils;

public class LogooffPresenter extends BasePresenter<IBaseView, Void> {
    public LogooffPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void fetch() {
        mOkGoUtils.deleteMyself(mContext, this);
    }

    @Override
    public void onSuccess(Void data, String code, String msg) {
        super.onSuccess(data, code, msg);
        DialogUtils.showShortToast(mContext, msg);
        CommonFunction.clearLogin();
        // mContext must be an Activity, because the next line casts it to one in order to finish
        // it.
        UIController.toLoginActivity(mContext);
        ((Activity) mContext).finish();
    }
}
