/*
 * Fills the home list and header through HomePresenter and reacts to app-wide messages. setUpData
 * attaches the shared HomeAdapter, loads the saved own-location into the card and starts fetch.
 * Presenter results come back through onCompleteSuccess, which sets the non-member views and the
 * avatar. Messages reaching doOnMainThread either reread the saved location or refresh the list.
 * Header and button clicks open other screens, some of them only after login and membership
 * checks.
 */
package com.dallavex.yhy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meetsl.scardview.SCardView;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.HomeAdapter;
import com.dallavex.yhy.presenter.home.HomePresenter;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.home.AKeyAlarmActivity;
import com.dallavex.yhy.ui.home.GifActivity;
import com.dallavex.yhy.ui.mine.HisLocationActivity;
import com.dallavex.yhy.ui.msg.MsgActivity;
import com.dallavex.yhy.ui.track.TrackActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.UnLockDialog;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Earlier home tab, kept beside HomeFragment2 (which MainPresenter mounts): the cared-for people
 * with their latest location, my own last location, and the same header actions.
 */
public class HomeFragment extends BaseFragment<HomePresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.scv_mr)
    SCardView scvMr;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_msg)
    MyImageView img_msg;
    @BindView(R.id.yv_hp)
    CircleImageView yvHp;
    @BindView(R.id.tv_nmame)
    TextView tvNmame;
    @BindView(R.id.tv_loa)
    TextView tvLoa;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_ckdw)
    TextView tvCkdw;

    /**
     * Created when the field is initialised, so createPresenter and setUpData use the same
     * instance: the presenter fills it and mRecyclerView shows it.
     */
    HomeAdapter mHomeAdapter = new HomeAdapter(new ArrayList<>());
    private UnLockDialog mUnLockDialog;

    @Override
    protected HomePresenter createPresenter() {
        // The presenter receives the refresh layout, the list and the adapter, so it loads and
        // refreshes the list itself. This fragment only handles the header and the clicks.
        return new HomePresenter(mContext, mRefreshLayout, mRecyclerView, mHomeAdapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHomeAdapter);
        mUnLockDialog = new UnLockDialog(mContext);
        mUnLockDialog.setListener(() -> UIController.toOtherActivity(mContext, UnlockFunctionActivity.class));
        // A row tap opens TrackActivity with the tapped item's tel, baidu_sid, name and img, in
        // that order, all read from the adapter data at the tapped position.
        mHomeAdapter.setOnItemClickListener((adapter, view, position) ->
                UIController.toOtherActivity(mContext, TrackActivity.class,
                        mHomeAdapter.getData().get(position).getTel(),
                        mHomeAdapter.getData().get(position).getBaidu_sid(),
                        mHomeAdapter.getData().get(position).getName(),
                        mHomeAdapter.getData().get(position).getImg()));
        // With the empty view off, an empty list simply shows nothing.
        mHomeAdapter.setUseEmpty(false);
        // The last saved fix is shown straight away, before any new location arrives. When nothing
        // has been saved yet, both texts are empty strings.
        tv_date.setText(UserDataUtils.getUserLocTime());
        tvLoa.setText(UserDataUtils.getUserLocAddress());
        mPresenter.fetch();
    }

    @OnClick({R.id.scv_mr, R.id.img_msg, R.id.tv_ckdw, R.id.btn_add, R.id.btn_jingbao, R.id.titelclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scv_mr:
                UIController.toOtherActivity(mContext, GifActivity.class);
                break;
            case R.id.img_msg:
                UIController.toOtherActivity(mContext, MsgActivity.class);
                break;
            case R.id.btn_add:
                // While HttpCode.URL_SHARE_LINK_DOWN is empty, the add button only shows a toast
                // asking for a refresh and does not open HisLocationActivity.
                if (TextUtils.isEmpty(HttpCode.URL_SHARE_LINK_DOWN)) {
                    DialogUtils.showShortToast(mContext, "信息获取失败，请刷新重新尝试");
                    return;
                }
                UIController.toOtherActivity(mContext, HisLocationActivity.class);
                break;
            case R.id.btn_jingbao:
                // Runs only when isLoginToJump returns true. Non-members then get the unlock
                // dialog, whose listener opens UnlockFunctionActivity, and members go straight to
                // the alarm screen.
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        mUnLockDialog.show();
                    } else {
                        UIController.toOtherActivity(mContext, AKeyAlarmActivity.class);
                    }
                }
                break;
            case R.id.titelclick:
                UIController.toOtherActivity(mContext, TrackActivity.class);
                break;
            case R.id.tv_ckdw:
                // A member's tap does nothing here, and onCompleteSuccess hides this link for
                // members anyway.
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        UIController.toOtherActivity(mContext, UnlockFunctionActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    public <T> void onCompleteSuccess(T successBean, String type, String msg) {
        // Visibility is reset after every result, not only the home result, so the card and the
        // link follow the current login and member state.
        super.onCompleteSuccess(successBean, type, msg);
        // The unlock card and the "查看定位" link are for non-members only.
        boolean member = LoginUtils.isLogin() && LoginUtils.isMember();
        scvMr.setVisibility(member ? View.GONE : View.VISIBLE);
        tvCkdw.setVisibility(member ? View.GONE : View.VISIBLE);
        // Only the index/index result is cast to HomeBean for the avatar. Other result types skip
        // this cast.
        if ("index/index".equals(type)) {
            GlideImgLoaderUtils.showHead(mContext, yvHp, ((HomeBean) successBean).getUserinfo().getHeadpic());
        }
    }

    @Override
    protected void doOnMainThread(SuccessBean message) {
        super.doOnMainThread(message);
        // Rereads both the time and the address from the saved preferences, not from the message
        // itself.
        if (message.getCommand().equals("rx_service_location_success")) {
            tv_date.setText(UserDataUtils.getUserLocTime());
            tvLoa.setText(UserDataUtils.getUserLocAddress());
        }
        // Both the login-state message and the refresh request reload the list the same way,
        // through autoRefresh.
        if (message.getCommand().equals("rx_login_exaption")
                || message.getCommand().equals("rx_refresh_home")) {
            mPresenter.autoRefresh();
        }
    }

    @Override
    public void setInitVisible() {
        // User info is requested here when the fragment is made visible, not in setUpData.
        mPresenter.GetUserInfo();
    }
}
