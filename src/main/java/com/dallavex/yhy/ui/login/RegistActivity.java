/*
 * Shows a registration form and sends every tap through one onViewClicked switch. The code button
 * passes the trimmed phone number to the presenter's getVerifyCode. The two text links open the
 * agreement and privacy pages in a web view. The submit button checks the form locally, then calls
 * the presenter's loginForPass with a positional array.
 */
package com.dallavex.yhy.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.login.LoginPresenter;

public class RegistActivity extends BaseActivity<LoginPresenter> {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    MyButton btnCode;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.cb_argree)
    CheckBox cbArgree;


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
        return R.layout.activity_regist;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {
        // On API 23 and above, the content is laid out under the status bar with sticky immersive
        // flags. On older releases the default window layout is kept.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        // mContext comes from BaseActivity, and the presenter built here becomes the mPresenter
        // that the click branches below call.
        return new LoginPresenter(mContext);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_xieyi, R.id.btn_yinsi, R.id.ll_box, R.id.btn_login})
    public void onViewClicked(View view) {
        // The base handler runs first for every bound id, and the switch then adds this screen's
        // behaviour.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_code:
                // The button itself goes along with the trimmed number, and no emptiness check
                // runs here, unlike the submit branch.
                mPresenter.getVerifyCode(btnCode, etPhone.getText().toString().trim());
                break;

            case R.id.btn_xieyi:
                UIController.toWebViewActivity(mContext, "用户协议", HttpCode.URL_AGREEMENT);

                break;
            case R.id.btn_yinsi:
                UIController.toWebViewActivity(mContext, "隐私政策", HttpCode.URL_PRIVACY);

                break;


            // Tapping the surrounding row toggles the agreement box, which must be checked before
            // submitting.
            case R.id.ll_box:
                cbArgree.setChecked(!cbArgree.isChecked());
                break;


            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login: {


                // Checks run in phone, code, password, agreement order and stop at the first that
                // fails, so only one toast shows per tap.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请输入验证码");
                    return;
                }

                // The password is copied onto the presenter before it is checked, so the presenter
                // holds whatever was typed even when a later check stops the submit.
                mPresenter.psd=etPsd.getText().toString();

                if (TextUtils.isEmpty(etPsd.getText().toString())) {
                    DialogUtils.showShortToast(mContext, "请设置登录密码");
                    return;
                }
                if (!cbArgree.isChecked()) {
                    DialogUtils.showShortToast(mContext, "请阅读并同意用户协议");
                    return;
                }

                // The array is positional: phone, password, the literal "register", code, and an
                // empty last slot. Unlike the code request, none of these values are trimmed.
                mPresenter.loginForPass(new String[]{etPhone.getText().toString(), etPsd.getText().toString(), "register", etCode.getText().toString(), ""});

            }
            break;

        }


    }
}
