/*
 * Drives login: getVerifyCode requests an SMS code for a mobile number, and login, loginForPass
 * and loginAli forward their arguments to matching mOkGoUtils calls with this presenter passed
 * along. A UserBean reply reaches onSuccess. onSuccess stores uid, level, exptime, the Baidu
 * service id and the remembered phone in SPUtils, posts a login event on the Rx bus and closes
 * LoginActivity. The phone field links the two halves: it is set when a code is requested and read
 * after login.
 */
package com.dallavex.yhy.presenter.login;

import android.content.Context;

import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.presenter.SendMsgPresenter;
import com.dallavex.yhy.ui.login.LoginActivity;
import com.dallavex.yhy.ui.login.RegistActivity;

public class LoginPresenter extends SendMsgPresenter<IBaseView, UserBean> {
    /**
     * In this class, phone is assigned only by getVerifyCode, and verify_list takes its value from
     * the code response.
     */
    public String phone, verify_list;
    public String psd;

    public LoginPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public boolean getVerifyCode(MyButton button, String mobile) {
        phone = mobile;
        // The network request goes out only when the parent check passes, and only when the
        // context is the login or the register screen. Any other caller gets no code.
        if (super.getVerifyCode(button, mobile)) {
            if (mContext.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName()) || mContext instanceof RegistActivity) {
                // The request carries the purpose string user_login. The button countdown starts
                // only after a successful reply, not when the request is sent.
                mOkGoUtils.user_getverification(mContext, new NetSimpleCallBack<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean data, String code, String msg) {
                        verify_list = data.getVerify_list();
                        startCountDown(button);
                    }
                }, mobile, "user_login");
            }
        }
        return false;
    }

    public <T> void login(T... params) {
        mOkGoUtils.login(mContext, this, params);
    }

    public <T> void loginForPass(T... params) {
        mOkGoUtils.loginForPass(mContext, this, params);
    }

    public <T> void loginAli(T... params) {
        mOkGoUtils.loginAli(mContext, this, params);
    }


    @Override
    public void onSuccess(UserBean data, String code, String msg) {
        super.onSuccess(data, code, msg);
        SPUtils.getInstance().put("uid", data.getUid());
        SPUtils.getInstance().put("level", data.getLevel());
        SPUtils.getInstance().put("exptime", data.getExptime());
        SPUtils.getInstance().put("serviceId", data.getBaidu_sid());
        // entityName takes phone. A login through loginForPass or loginAli with no earlier
        // getVerifyCode call stores whatever phone last held, which is null if it was never set.
        SPUtils.getInstance().put("entityName", phone);
        DialogUtils.showShortToast(mContext, msg);
        RxBusHelper.post("rx_login_success");
        AppManager.getInstance().killActivity(LoginActivity.class);
    }
}
