/*
 * Shows an animated preview image whose surrounding controls depend on login state, and sends taps
 * on those controls either to the login flow or to UnlockFunctionActivity. setUpData plays the
 * animation once and picks one of two visibility sets. When logged out, only ivCkgj is visible.
 * When logged in, the two time images, ivKthy and btnGuiji are shown and ivCkgj is hidden. The
 * isLogin flag links onViewClicked and onResume, so a user who logs in from this screen is sent
 * back out.
 */
package com.dallavex.yhy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.track.TrackPresenter;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.utils.LoginUtils;

public class GifActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.imageView2)
    ImageView iv;
    @BindView(R.id.iv_time1)
    ImageView ivTime1;
    @BindView(R.id.iv_time2)
    ImageView ivTime2;
    @BindView(R.id.iv_kthy)
    ImageView ivKthy;
    @BindView(R.id.iv_ckgj)
    ImageView ivCkgj;
    @BindView(R.id.btn_guiji)
    MyTextView btnGuiji;
    /**
     * Starts true and becomes false only when a gated control is tapped while logged out.
     */
    private boolean isLogin = true;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        initImg();
        if (!LoginUtils.isLogin()) {
            ivTime1.setVisibility(View.GONE);
            ivTime2.setVisibility(View.GONE);
            ivKthy.setVisibility(View.GONE);
            btnGuiji.setVisibility(View.GONE);
            ivCkgj.setVisibility(View.VISIBLE);
        } else {
            ivTime1.setVisibility(View.VISIBLE);
            ivTime2.setVisibility(View.VISIBLE);
            ivKthy.setVisibility(View.VISIBLE);
            btnGuiji.setVisibility(View.VISIBLE);
            ivCkgj.setVisibility(View.GONE);
        }
    }

    /**
     * The second GlideDrawableImageViewTarget argument is the loop count, so the animation plays
     * once. Calling initImg again from iv_ckgj replays it. DiskCacheStrategy.SOURCE caches the
     * original resource data.
     */
    private void initImg() {
        Glide.with(this)
                .load(R.drawable.luxys)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(iv, 1));
    }

    @Override
    protected TrackPresenter createPresenter() {
        // No presenter is created, and nothing in this class uses mPresenter.
        return null;
    }

    @Override
    protected String setTitle() {
        return "Ta的轨迹";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.layout_gif;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    @OnClick({R.id.act_title_main_left, R.id.tv_end, R.id.tv_start, R.id.btn_guiji, R.id.iv_kthy,
            R.id.iv_ckgj, R.id.iv_time1, R.id.iv_time2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_title_main_left:
                finish();
                break;
            case R.id.btn_guiji://此处先行过滤
            case R.id.iv_kthy:
            case R.id.iv_time1:
            case R.id.iv_time2:
            case R.id.tv_end:
            case R.id.tv_start:
                // Every gated control shares this branch. When logged out, the flag is cleared
                // before the login jump, so onResume can tell that the user left for login from
                // here.
                if (!LoginUtils.isLogin()) {
                    isLogin = false;
                    LoginUtils.isLoginToJump(mContext);
                } else {
                    UIController.toOtherActivity(mContext, UnlockFunctionActivity.class);
                }

                break;
            case R.id.iv_ckgj://查看轨迹
                initImg();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Worked case: a logged-out user taps iv_time1, isLogin becomes false and login opens. If
        // they come back logged in, isLogin() is true and the flag is false, so the screen
        // finishes. If they come back still logged out, it stays open.
        if (LoginUtils.isLogin() && !isLogin) {
            finish();
        }
    }

}
