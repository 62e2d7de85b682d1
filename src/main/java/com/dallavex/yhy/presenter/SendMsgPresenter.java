/*
 * Checks a phone number before a verification code is requested and runs the resend countdown on a
 * button, cancelling the countdown when the view detaches.
 */
package com.dallavex.yhy.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.commonality.MyTimeAsyncTask;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

/**
 * 描述：发送验证码
 */
public class SendMsgPresenter<T extends IBaseView, K> extends BasePresenter<T, K> {

    public MyTimeAsyncTask myTimeAsyncTask;

    public SendMsgPresenter(Context context) {
        super(context);
    }

    /**
     * Returns false and shows a toast for an empty number or one shorter than 11 characters; for
     * example, ten characters fail and eleven pass.
     */
    public boolean getVerifyCode(MyButton myButton, String mobile) {

        if (TextUtils.isEmpty(mobile)) {
            DialogUtils.showShortToast(mContext, "请输入手机号码");
            return false;
        }

        if (mobile.length() < 11) {
            DialogUtils.showShortToast(mContext, "请输入正确的手机号码");
            return false;
        }

        return true;
    }

    public void startCountDown(MyButton myButton) {
        // The task is kept in myTimeAsyncTask so that detachView can cancel it.
        myTimeAsyncTask = new MyTimeAsyncTask(myButton, MobileConstants.TIME, R.string.reget_code);
        myTimeAsyncTask.execute(1000);
    }

    @Override
    public void detachView() {
        // Cancelled before the base detach; cancel(true) may interrupt the running task.
        if (myTimeAsyncTask != null) {
            myTimeAsyncTask.cancel(true);
        }
        super.detachView();
    }

}
