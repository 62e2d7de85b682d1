/*
 * Shows an about page. On setup it writes the installed version name into one label and asks the
 * presenter to fetch about-us data. The success callback then fills the release time and intro
 * labels. A separate button starts Bugly's Beta.checkAppUpgrade.
 */
package com.dallavex.yhy.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.frame.mylibrary.utils.AppUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.AboutWePresenter;

public class AboutWeActivity extends BaseActivity<AboutWePresenter> {


    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;
    @BindView(R.id.tv_version_time)
    TextView tvVersionTime;
    @BindView(R.id.tv_version_content)
    TextView tvVersionContent;


    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_about_we;
    }

    @Override
    protected String setTitle() {
        return "关于我们";
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {

        tvVersionNumber.setText("版本号：" + AppUtils.getVersionName(mContext));
        // The fetched data arrives later in onCompleteSuccess, so until then only the version
        // number label is filled.
        mPresenter.fetch();

    }


    @Override
    public <T> void onCompleteSuccess(T t, String src, String msg) {
        super.onCompleteSuccess(t, src, msg);

        // The cast expects every success payload delivered to this screen to be an AboutUsBean;
        // any other type throws ClassCastException.
        AboutUsBean bean = (AboutUsBean) t;
        tvVersionTime.setText("更新时间：" + bean.getRelease_time());
        tvVersionContent.setText(bean.getIntro());
    }

    @Override
    protected AboutWePresenter createPresenter() {
        return new AboutWePresenter(mContext);

    }

    @OnClick(R.id.btn_check_updata)
    public void onViewClicked() {
        // Nothing from the upgrade check is handled in this class.
        Beta.checkAppUpgrade();


    }
}
