/*
 * Collects a phone number and an SMS code and passes them to LoginPresenter. onViewClicked either
 * requests a code, opens registration, or checks the inputs and calls login. verify_list on the
 * presenter is state shared between the two calls: the code request sets it and login reads it, so
 * a code must be requested before login can go ahead.
 */
package com.dallavex.yhy.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.login.LoginPresenter;

/**
 * SMS-code login, the fallback of the one-key number login. The presenter sends the code for the
 * typed phone and closes this screen once the login succeeds.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Passed to getVerifyCode together with the phone number.
     */
    @BindView(R.id.btn_code)
    MyButton btnCode;


    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    protected String setTitle() {
        return "验证码登录";
    }

    /**
     * Left empty because all the work happens in the click handler.
     */
    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_login, R.id.btn_regist})
    public void onViewClicked(View view) {
        // The base handling runs before this screen's own switch.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_code:
                // The phone is trimmed before it is sent. It is not checked for emptiness here, so
                // any such check belongs to the presenter.
                mPresenter.getVerifyCode(btnCode, etPhone.getText().toString().trim());
                break;
            case R.id.btn_regist:
                UIController.toOtherActivity(mContext, RegistActivity.class);
                break;
            case R.id.btn_login:
                // The checks run in the order phone, token, code. The first failure shows its
                // toast and returns, so an empty phone with no code requested reports only the
                // phone.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入手机号码");
                    return;
                }
                // An empty verify_list means the code request has not yet returned a token.
                if (TextUtils.isEmpty(mPresenter.verify_list)) {
                    DialogUtils.showShortToast(mContext, "请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入验证码");
                    return;
                }
                // Phone, code, and the verify_list token the code request returned, in that order.
                mPresenter.login(new String[]{etPhone.getText().toString().trim(), etCode.getText().toString().trim(), mPresenter.verify_list});
                break;
        }
    }
}
