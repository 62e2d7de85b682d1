/*
 * Drives a home screen that lists friends in a RecyclerView through one HomeAdapter, which it
 * shares with HomePresenter2 and asks to fetch, refresh and load user info. The layout views and
 * click routing come from the binding class. setUpData wires the list and a chain of dialogs: a
 * row's settings click stores the row in index, and the later edit-name or remove-friend dialog
 * acts on that stored row. A successful index/index answer stores membership and head picture in
 * SPUtils, publishes share and link URLs into static fields, and decides whether the header sits
 * above the list. Messages handled in doOnMainThread update the location text or trigger a
 * refresh.
 */
package com.dallavex.yhy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.meetsl.scardview.SCardView;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.frame.mylibrary.wicket.EditViewDialog;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.HomeAdapter;
import com.dallavex.yhy.presenter.HomePresenter2;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.home.AKeyAlarmActivity;
import com.dallavex.yhy.ui.home.GifActivity;
import com.dallavex.yhy.ui.mine.HisLocationActivity;
import com.dallavex.yhy.ui.msg.MsgActivity;
import com.dallavex.yhy.ui.track.TrackActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.FriendSetDialog;
import com.dallavex.yhy.wicket.UnLockDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeFragment2 extends BaseFragment<HomePresenter2> {
    /**
     * These fields are filled by HomeFragment2_ViewBinding from the inflated layout, and they are
     * null before binding and after unbind.
     */
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_dian)
    TextView tvDian;
    @BindView(R.id.tv_date)
    TextView tvTime;
    @BindView(R.id.tv_loa)
    TextView tvAddress;
    @BindView(R.id.tv_ckdw)
    TextView tvCkdw;
    @BindView(R.id.yv_hp)
    CircleImageView img_mine;
    /**
     * Built in setUpData, where each dialog's listener is set once.
     */
    private UnLockDialog mUnLockDialog;
    private HintDialog mHintDialog;
    private FriendSetDialog mFriendSetDialog;
    private EditViewDialog mEditViewDialog;

    /**
     * Created with an empty list when the fragment is constructed, so the same instance can be
     * handed to the presenter and configured in setUpData.
     */
    HomeAdapter mHomeAdapter = new HomeAdapter(new ArrayList<>());
    /**
     * Reassigned to the card inside each newly inflated header.
     */
    SCardView scvMr;

    @Override
    protected HomePresenter2 createPresenter() {
        // Hands the presenter the refresh layout, list and adapter fields as they are at the
        // moment of this call, so it works on the same adapter this fragment configures.
        return new HomePresenter2(mContext, mRefreshLayout, mRecyclerView, mHomeAdapter);
    }

    @Override
    public View getView() {
        // Uses the list's parent only for layout parameters, because attach is false. Every call
        // makes a new header, so callers must not add it twice; onCompleteSuccess guards that with
        // isHead.
        View headerView = getLayoutInflater().inflate(R.layout.header_home, (ViewGroup) mRecyclerView.getParent(), false);
        scvMr = headerView.findViewById(R.id.scv_mr);
        // The card opens GifActivity through its own listener rather than through onViewClicked.
        headerView.findViewById(R.id.scv_mr).setOnClickListener(view -> UIController.toOtherActivity(mContext, GifActivity.class));
        return headerView;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // The layout manager and adapter are set before the presenter's first fetch at the end of
        // this method.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHomeAdapter);
        //是否解锁功能

        mUnLockDialog = new UnLockDialog(mContext);
        // Confirming the unlock dialog opens UnlockFunctionActivity.
        mUnLockDialog.setListener(() -> UIController.toOtherActivity(mContext, UnlockFunctionActivity.class));
        mHintDialog = new HintDialog(mContext);
        // Confirming removal deletes the friend whose id sits at index, and that id is read when
        // the user confirms. On success the row at index is removed from the adapter.
        mHintDialog.setListener(() -> {
            //调用删除
            OkGoUtils.getInstance().deleteFriend(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void success, String command, String tag) {
                    mHomeAdapter.remove(index);
                }
            }, mHomeAdapter.getData().get(index).getId());
        });
        //编辑备注弹窗
        mEditViewDialog = new EditViewDialog(mContext);
        // The entered name and the stored row's id go to the server. The local item is renamed and
        // the whole list redrawn only on success, so a failed request leaves the old name.
        mEditViewDialog.setListener(name -> OkGoUtils.getInstance().setMyheartUserNickname(mContext, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void success, String command, String tag) {
                mHomeAdapter.getData().get(index).setName(name);
                mHomeAdapter.notifyDataSetChanged();
            }
        }, name, mHomeAdapter.getData().get(index).getId()));
        //删除设置弹窗
        mFriendSetDialog = new FriendSetDialog(mContext);
        // Option 1 opens the name editor prefilled with the current name. Every other value goes
        // to the removal confirmation, so a new option in FriendSetDialog would fall into removal
        // unless it is handled here.
        mFriendSetDialog.setListener(position -> {
            if (position == 1) {
                //编辑备注
                mEditViewDialog.showPop("请编辑备注", mHomeAdapter.getData().get(index).getName());
            } else {
                //移除好友
                mHintDialog.showPop("确认移除该好友？");

            }
        });

        // Child clicks store the position before the dialog opens, because the edit and delete
        // listeners above read index rather than receiving a position.
        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            index = position;
            mFriendSetDialog.showPop(position);
        });

        // A tap on the row opens TrackActivity with tel, baidu_sid, name and image, passed in that
        // order.
        mHomeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到轨迹
                UIController.toOtherActivity(mContext, TrackActivity.class,
                        mHomeAdapter.getData().get(position).getTel(),
                        mHomeAdapter.getData().get(position).getBaidu_sid(),
                        mHomeAdapter.getData().get(position).getName(),
                        mHomeAdapter.getData().get(position).getImg());
            }
        });
        // Turns off the adapter's empty view, and then the first load is requested.
        mHomeAdapter.setUseEmpty(false);
        mPresenter.fetch();
    }

    /**
     * Handles the five ids that the binding class routes here; the header card is not among them.
     */
    @OnClick({R.id.btn_add, R.id.btn_jingbao, R.id.img_msg, R.id.titelclick, R.id.tv_ckdw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // URL_SHARE_LINK_DOWN is only filled from an index/index answer. Before the first
            // successful home load, this button shows a toast and stops.
            case R.id.btn_add:
                //添加好友
                if (TextUtils.isEmpty(HttpCode.URL_SHARE_LINK_DOWN)) {
                    DialogUtils.showShortToast(mContext, "信息获取失败，请刷新重新尝试");
                    return;
                }
                UIController.toOtherActivity(mContext, HisLocationActivity.class);
                break;
            // Login is checked first. A logged-in non-member sees the unlock dialog, and a member
            // goes to AKeyAlarmActivity.
            case R.id.btn_jingbao:
                //一键警报
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        mUnLockDialog.show();

                    } else {
                        UIController.toOtherActivity(mContext, AKeyAlarmActivity.class);
                    }
                }
                break;
            case R.id.img_msg:
                //消息列表
                UIController.toOtherActivity(mContext, MsgActivity.class);
                break;
            // Opens TrackActivity with no friend extras, unlike a row tap.
            case R.id.titelclick:
                UIController.toOtherActivity(mContext, TrackActivity.class);
                break;
            // Only non-members are sent to UnlockFunctionActivity, and for members this click does
            // nothing. onCompleteSuccess hides this view for logged-in members.
            case R.id.tv_ckdw:
                //查看定位
                if (LoginUtils.isLoginToJump(mContext)) {
                    if (!LoginUtils.isMember()) {
                        UIController.toOtherActivity(mContext, UnlockFunctionActivity.class);
                    }
                }
                break;
        }
    }


    /**
     * Runs after the base handling for every successful answer. Membership-dependent UI is updated
     * on any answer type, while home data is read only from index/index.
     */
    @Override
    public <T> void onCompleteSuccess(T successBean, String type, String msg) {
        super.onCompleteSuccess(successBean, type, msg);
        // The membership an index/index answer brings is stored first, so the header below
        // follows it.
        if ("index/index".equals(type)) {
            SPUtils.getInstance().put("level", ((HomeBean) successBean).getUserinfo().getLevel());
            SPUtils.getInstance().put("exptime", ((HomeBean) successBean).getUserinfo().getExptime());
        }
        // Hides tv_ckdw for logged-in members, and nothing in this class shows it again.
        if (LoginUtils.isLogin() && LoginUtils.isMember()) {
            tvCkdw.setVisibility(View.GONE);
        }
        // isHead keeps a single header. For example, two non-member answers in a row add a header
        // on the first and skip the second. A member answer removes all headers and clears the
        // flag, so a later non-member answer adds the header again.
        if (LoginUtils.isMember()) {
            isHead = false;
            mHomeAdapter.removeAllHeaderView();
        } else {
            if (!isHead) {
                mHomeAdapter.addHeaderView(getView());//增加头布局
            }
            isHead = true;
        }

        if ("index/index".equals(type)) {
            HomeBean homeBean = (HomeBean) successBean;
            // An alarm count above zero shows the dot; zero or below hides it.
            if (homeBean.getAlarm() > 0) {
                tvDian.setVisibility(View.VISIBLE);
            } else {
                tvDian.setVisibility(View.GONE);
            }
            // The head picture is shown and cached. The share and link values below go into static
            // fields of HttpCode and MobileConstants, where the btn_add check reads the share
            // link.
            GlideImgLoaderUtils.showHead(mContext, img_mine, homeBean.getUserinfo().getHeadpic());//图片
            SPUtils.getInstance().put("headpic", homeBean.getUserinfo().getHeadpic());
            //下载剪切板链接
            HttpCode.URL_SHARE_LINK_DOWN = homeBean.getShare().getUrl();
            // 微信 分享标题
            MobileConstants.WX_SHARE_TITLE = homeBean.getShare().getTitle();
            //微信 分享描述
            MobileConstants.WX_SHARE_DISCRIBE = homeBean.getShare().getContent();
            HttpCode.URL_FAQ = homeBean.getLink().getFaq();
            HttpCode.URL_AGREEMENT = homeBean.getLink().getAgreement();
            HttpCode.URL_PRIVACY = homeBean.getLink().getPrivacy();
        }
    }

    /**
     * True while the header added in onCompleteSuccess is on the adapter.
     */
    private boolean isHead = false;

    /**
     * A location-success message refreshes time and address from UserDataUtils. A login-exception
     * or refresh-home message asks the presenter to refresh, and the two checks run independently.
     */
    @Override
    protected void doOnMainThread(SuccessBean message) {
        super.doOnMainThread(message);
        if (message.getCommand().equals("rx_service_location_success")) {
            tvTime.setText(UserDataUtils.getUserLocTime());
            tvAddress.setText(UserDataUtils.getUserLocAddress());
        }
        if (message.getCommand().equals("rx_login_exaption")
                || message.getCommand().equals("rx_refresh_home")) {
            mPresenter.autoRefresh();
        }
    }


    /**
     * Asks the presenter for user info each time the base class calls this hook.
     */
    @Override
    public void setInitVisible() {
        mPresenter.GetUserInfo();
    }


    /**
     * Position of the row whose settings were last opened, and 0 until the first child click. The
     * edit and delete callbacks use whatever value it holds when they run.
     */
    int index;

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_one;
    }
}
