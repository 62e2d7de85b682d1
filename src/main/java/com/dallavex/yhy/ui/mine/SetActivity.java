/*
 * Fills the settings values at start-up, then serves five rows from one click handler. About opens
 * another screen, and finger shows the fingerprint popup. Clear empties the cache and shows the
 * new size. Log out wipes stored cookies and the saved login, then closes. Log off asks for
 * confirmation before the deletion presenter's fetch runs. The fingerprint popup is created in
 * setUpData and relies on this activity forwarding onResume, onStop and onDestroy to it.
 */
package com.dallavex.yhy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.ui.safe.FingerprintPop;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.LogooffPresenter;
import com.dallavex.yhy.presenter.mine.SetPresenter;
import com.dallavex.yhy.utils.LoginUtils;
import com.lzy.okgo.cookie.store.DBCookieStore;

/**
 * Settings: about us, the fingerprint lock switch, cache size and clearing, log out and account
 * deletion. The two account rows show only while logged in.
 */
public class SetActivity extends BaseActivity<SetPresenter> {

    @BindView(R.id.tv_finger)
    TextView tvFinger;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.btn_logout)
    View btnLogout;
    @BindView(R.id.btn_logoff)
    View btnLogoff;

    private FingerprintPop mFingerprintPop;
    private HintDialog mLogoffDialog;
    private LogooffPresenter mLogooffPresenter;

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(mContext);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_set;
    }

    @Override
    protected String setTitle() {
        return "设置";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The label takes its text straight from getAcacheSize here and from clearAcache after
        // clearing, so the size shown after a clear comes from the clear call itself.
        tvCache.setText(CommonFunction.getAcacheSize());
        // The initial state is the saved boolean under "finger_pwd"; the popup reports later
        // changes through the same showFingerState.
        showFingerState(CommonFunction.getLoginBooleanInfo(mContext, "finger_pwd"));
        // Both account rows share one visibility read once here, so logging in or out while this
        // screen stays open does not change them.
        int visibility = LoginUtils.isLogin() ? View.VISIBLE : View.GONE;
        btnLogout.setVisibility(visibility);
        btnLogoff.setVisibility(visibility);

        mFingerprintPop = new FingerprintPop(mContext);
        mFingerprintPop.setInputFinishListener(this::showFingerState);
        // The deletion presenter reports to this screen; on success it opens login and finishes
        // this screen.
        mLogooffPresenter = new LogooffPresenter(mContext);
        mLogooffPresenter.attachView(this);
        mLogoffDialog = new HintDialog(mContext);
        // Only confirming the dialog starts the deletion request; opening it sends nothing.
        mLogoffDialog.setListener(() -> mLogooffPresenter.fetch());
    }

    private void showFingerState(boolean isOpen) {
        // Two states only: true shows 已开启 (enabled), false shows 未开启 (not enabled).
        tvFinger.setText(isOpen ? "已开启" : "未开启");
    }

    @OnClick({R.id.btn_about, R.id.btn_finger, R.id.btn_clear, R.id.btn_logout, R.id.btn_logoff})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_about:
                UIController.toOtherActivity(mContext, AboutWeActivity.class);
                break;
            case R.id.btn_finger:
                mFingerprintPop.showPop();
                break;
            case R.id.btn_clear:
                tvCache.setText(CommonFunction.clearAcache());
                break;
            case R.id.btn_logout:
                // The server session (the client's cookie) ends with the local login.
                new DBCookieStore(mContext).removeAllCookie();
                CommonFunction.clearLogin();
                // Log out makes no request: cookies and the saved login are cleared, then the
                // screen closes.
                finish();
                break;
            case R.id.btn_logoff:
                // This only opens the confirmation; the request is sent from the dialog listener
                // set in setUpData.
                mLogoffDialog.showPop("提示", "注销后账号及其数据将被删除，确认注销？", "确认注销");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFingerprintPop.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFingerprintPop.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFingerprintPop.onDestroy();
        // Detaching stops the deletion presenter from reporting back to a destroyed screen.
        mLogooffPresenter.detachView();
    }
}
