/*
 * Lets a logged-in user type a phone number and, once it reaches 11 characters, asks the server
 * about that number and shows a result row whose button either warns about a repeat invite, sends
 * a friend invite or offers to invite the person over WeChat. The lookup callback stores is_friend
 * and friendid, and the button's click handler reads them later, so the click acts on the most
 * recent accepted reply. WeChat and QQ sharing and the invite actions are open only to members;
 * other users get an unlock dialog that leads to the purchase screen. A QQ share creates the SDK
 * instance and listener that onActivityResult later passes results to.
 */
package com.dallavex.yhy.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.listener.SimpleTextWatcher;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.HisLocationPresenter;
import com.dallavex.yhy.presenter.titelbar.StatusBarUtil;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.UnLockDialog;

public class TwoProFragment extends BaseFragment<HisLocationPresenter> {

    @Override
    protected HisLocationPresenter createPresenter() {
        return new HisLocationPresenter(mContext);
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @BindView(R.id.btn_qq_list)
    MyButton btn_qq_list;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.btn_chakan)
    MyTextView btn_chakan;
    @BindView(R.id.btn_weixin)
    MyButton btn_weixin;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_guize)
    TextView tv_guize;
    /**
     * Zero until a lookup succeeds; any value above zero makes the button refuse a repeat invite,
     * whatever the membership.
     */
    private int is_friend;
    /**
     * Null or empty means the looked-up number has no account, so the button offers a WeChat
     * invite instead of calling InviteFriend.
     */
    private String friendid;
    private String baidu_sid;
    private HintDialog mInviteDialog;
    private UnLockDialog mUnLockDialog;
    /**
     * Both stay null until the first QQ share; onActivityResult hands mIUiListener to the SDK as
     * it is.
     */
    private Tencent mTencent;
    private IUiListener mIUiListener;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.two_fragment;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Only on API 23 and above is the status bar made translucent and the toolbar resized to
        // the status bar's height; older devices keep the toolbar's layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setMIUIStatusBarTextMode(getActivity(), true);
            setTranslucentStatus(true);
            // The cast requires the toolbar's parent to be a LinearLayout, otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlToolbar
                    .getLayoutParams();
            params.height = getStatusBarHeight(getActivity());
            mRlToolbar.setLayoutParams(params);
        }
        // Built once here and reused by every click handler below.
        mInviteDialog = new HintDialog(getActivity());
        mUnLockDialog = new UnLockDialog(getActivity());
        mUnLockDialog.setListener(new UnLockDialog.OnConfirmListener() {
            @Override
            public void OnComplet() {
                // The purchase screen opens only when isLoginToJump returns true.
                if (LoginUtils.isLoginToJump(getActivity())) {
                    UIController.toOtherActivity(getActivity(), UnlockFunctionActivity.class);
                }

            }
        });
        // Runs after every edit: exactly 11 characters starts a lookup, and any other length hides
        // the result row. For example, typing a twelfth digit hides the row, but the stored
        // is_friend and friendid keep their last values.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    tvPhone.setText(s);
                    // A reply for a number no longer in the field is dropped.
                    String phone = s.toString();
                    // When isLoginToJump returns false the field is cleared; that edit runs this
                    // watcher again with length 0, which hides the row.
                    if (LoginUtils.isLoginToJump(mContext))
                        OkGoUtils.getInstance().getAppInviteUser(mContext, new NetSimpleCallBack<InviteUserBean>() {
                            @Override
                            public void onSuccess(InviteUserBean bean, String code, String message) {
                                if (!phone.equals(etPhone.getText().toString())) return;
                                llPhone.setVisibility(View.VISIBLE);
                                friendid = bean.getFriendid();
                                is_friend = bean.getIs_friend();
                                baidu_sid = bean.getBaidu_sid();
                                // The label depends on the reply: is_friend 2 gives the view
                                // label; is_friend 0 with friendid "42" gives the add label;
                                // is_friend 0 with an empty friendid falls back to the view label.
                                if (is_friend > 0) {
                                      btn_chakan.setText("立即查看");
                                } else {
                                    if (!TextUtils.isEmpty(friendid)) {
                                        btn_chakan.setText("立即添加");
                                    } else {
                                        btn_chakan.setText("立即查看");
                                    }
                                }
                            }

                        }, phone);
                    else {
                        etPhone.setText("");
                    }
                } else {
                    llPhone.setVisibility(View.GONE);
                }
            }
        });
        //用户协议点击事件
        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIController.toWebViewActivity(mContext, "用户协议", HttpCode.URL_AGREEMENT);
            }
        });
        //查看
        btn_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check order matters: is_friend comes before membership, so a non-member also
                // gets the repeat-invite toast for an existing friend.
                if (is_friend > 0) {
                    DialogUtils.showLongToast(mContext, "您已经邀请了您的朋友,请不要重复邀请");
                } else {
                    if (!LoginUtils.isMember()) {
                        mUnLockDialog.show();
                    } else {
                        if (!TextUtils.isEmpty(friendid)) {
                            // Success shows the server message and clears the field, which fires
                            // the watcher with length 0 and hides the row.
                            OkGoUtils.getInstance().InviteFriend(mContext, new NetSimpleCallBack<Void>() {
                                @Override
                                public void onSuccess(Void data, String code, String message) {
                                    DialogUtils.showShortToast(mContext, message);
                                    etPhone.setText("");
                                }

                            }, friendid);

                        } else {
                            // No account for this number, so the hint dialog offers a WeChat
                            // invite instead.
                            mInviteDialog.showPop("该账号未注册", "点击跳转到微信", "去邀请");
                        }
                        // The confirm action checks membership again before sharing the download
                        // link to WeChat.
                        mInviteDialog.setListener(new HintDialog.OnConfirmListener() {
                            @Override
                            public void OnComplet() {
                                if (!LoginUtils.isMember()) {
                                    mUnLockDialog.show();
                                } else {
                                    UmengShareUtils.ShareLink(
                                            getActivity(),
                                            MobileConstants.WX_SHARE_TITLE,
                                            MobileConstants.WX_SHARE_DISCRIBE,
                                            HttpCode.URL_SHARE_LINK_DOWN,
                                            SHARE_MEDIA.WEIXIN);
                                }
                            }
                        });
                    }
                }
            }
        });

        //微信分享
        btn_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isMember()) {
                    mUnLockDialog.show();
                } else {
                    // Shares the same WeChat title, description and link as the invite dialog's
                    // confirm action.
                    UmengShareUtils.ShareLink(getActivity(), MobileConstants.WX_SHARE_TITLE, MobileConstants.WX_SHARE_DISCRIBE,
                            HttpCode.URL_SHARE_LINK_DOWN, SHARE_MEDIA.WEIXIN);
                }
            }
        });
//        QQ分享
        btn_qq_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isMember()) {
                    mUnLockDialog.show();
                } else {
                    // Only members reach the QQ share; everyone else sees the unlock dialog.
                    shareToQQ();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives every result to the Tencent SDK with the listener from the latest QQ share.
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        // Only request code 10100 paired with one of these three result codes is also passed to
        // handleResultData.
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    private void shareToQQ() {
        // Each tap builds a new SDK instance and listener and replaces the previous ones, so later
        // results reach only the newest listener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        mIUiListener = new MyShareListener();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "宇航云");
        params.putString("summary", "您的朋友在宇航云邀请您为好友，在宇航云可以相互看到他/她的运动轨迹");
        params.putString("targetUrl", "http://api.share-host.example/web/share.html?sharecode=TwbudmDtes");
        params.putString("appName", "宇航云");
        // The bundle keys are the ones the QQ SDK reads for a share; the result arrives through
        // mIUiListener, partly by way of onActivityResult.
        mTencent.shareToQQ(getActivity(), params, mIUiListener);

    }

    /**
     * Only errors are shown, as a long toast; completion and cancel do nothing. Appending "" turns
     * a null errorMessage into the text "null" rather than passing null.
     */
    private class MyShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(getActivity(), error.errorMessage + "", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
        }
    }



}
