/*
 * Shows the user's profile and membership area and sends taps on it either to other screens or to
 * profile-update requests. When the screen becomes visible it shows loading and asks
 * ThreePresenter to refresh. The result arrives in onCompleteSuccess as a UserInfoBean. That bean
 * is kept in userInfoBean, decides which panels and buttons are shown, and is copied into SPUtils
 * and into the static link and share fields of HttpCode and MobileConstants. The dialogs built in
 * setUpData are reused by onViewClicked. Their callbacks send setUserInfo or setMonthly requests,
 * whose success handlers update the views or the cached bean. The monthly-toggle path reads
 * userInfoBean, so it depends on onCompleteSuccess having run first.
 */
package com.dallavex.yhy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.Base64Utils;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.PhotoUtil;
import com.dallavex.frame.mylibrary.utils.SDCardUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.wicket.EditViewDialog;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.home.ThreePresenter;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.mine.LocationPermissionSettingsActivity;
import com.dallavex.yhy.ui.mine.SetActivity;
import com.dallavex.yhy.ui.mine.UseCourseActivity;
import com.dallavex.yhy.ui.track.TrackActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.ShareDialog;
import com.dallavex.yhy.wicket.UnLockDialog;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThreeFragment extends BaseFragment<ThreePresenter> {
    @BindView(R.id.tv_hkj_title)
    TextView tvHkjTitle;
    @BindView(R.id.tv_hkj_hint)
    TextView tvHkjHint;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    CircleImageView mineHead;
    @BindView(R.id.btn_hkj)
    MyButton btn_hkj;
    @BindView(R.id.btn_renew)
    MyButton btn_renew;
    @BindView(R.id.btn_change)
    MyButton btn_change;
    @BindView(R.id.btn_faq)
    LinearLayout btn_faq;
    @BindView(R.id.cl_wdl)
    ConstraintLayout clWdl;
    @BindView(R.id.cl_ydl)
    ConstraintLayout clYdl;

    /**
     * Created in setUpData. It also receives the activity-result, permission-result and onStop
     * calls forwarded below, so it must exist before any of those arrive.
     */
    private PhotoUtil mPhotoUtil;
    private ShareDialog mShareDialog;
    private EditViewDialog mEditViewDialog;
    private HintDialog mChangeDialog;
    /**
     * Shown to logged-in non-members who tap the track or share entries; its unlock callback opens
     * UnlockFunctionActivity.
     */
    private UnLockDialog mUnLockDialog;

    /**
     * Last profile returned by the presenter. It is null until the first onCompleteSuccess, and
     * both the btn_change branch and the monthly dialog callback read it.
     */
    UserInfoBean userInfoBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_three;
    }

    @Override
    protected ThreePresenter createPresenter() {
        return new ThreePresenter(mContext);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Each dialog is built once here and reused; the listeners set below stay attached for as
        // long as this fragment instance lives.
        mPhotoUtil=new PhotoUtil(mContext);
        mShareDialog=new ShareDialog(mContext);
        mEditViewDialog=new EditViewDialog(mContext);

        mUnLockDialog=new UnLockDialog(mContext);
        mUnLockDialog.setListener(new UnLockDialog.OnListener() {
            @Override
            public void UnLock() {
                UIController.toOtherActivity(mContext,UnlockFunctionActivity.class);
            }
        });

        mEditViewDialog.setListener(new EditViewDialog.OnListener() {
            @Override
            public void callBack(String msg) {
                // The nickname update sends a five-slot array: the key first, then the new text in
                // the second slot, with the remaining slots empty. The label only changes after
                // the request succeeds, so a failed request leaves the old name shown.
                OkGoUtils.getInstance().setUserInfo(mContext, new NetSimpleCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data, String code, String message) {
                        tvName.setText(msg);
                    }
                },new String[]{"nickname",msg,"","",""});
            }
        });

        mChangeDialog=new HintDialog(mContext);
        mChangeDialog.setListener(new HintDialog.OnListener() {
            @Override
            public void callBack() {
                // The value sent comes from the cached flag: monthly "1" sends "-1" and anything
                // else sends "1". On success the cached flag is flipped locally ("1" becomes "0",
                // anything else becomes "1") rather than reloaded, so the next tap on btn_change
                // builds the opposite prompt.
                OkGoUtils.getInstance().setMonthly(mContext, new NetSimpleCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data, String code, String msg) {
                        DialogUtils.showShortToast(mContext,msg);
                        userInfoBean.getUserinfo().setMonthly(userInfoBean.getUserinfo().getMonthly().equals("1")?"0":"1");
                    }
                },new String[]{userInfoBean.getUserinfo().getMonthly().equals("1")?"-1":"1"});
            }
        });
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    public void setInitVisible() {
        // Called by the base fragment when the screen becomes visible; autoRefresh reloads the
        // profile, whose result lands in onCompleteSuccess.
        showLoading();
        mPresenter.autoRefresh();
    }

    @OnClick({R.id.btn_location_jurisdiction,R.id.btn_hkj, R.id.btn_renew, R.id.btn_faq,R.id.btn_my_track,R.id.img_head,R.id.tv_name,R.id.btn_set,R.id.btn_use_course,R.id.btn_share,R.id.btn_change,R.id.cl_wdl})
    public void onViewClicked(View view) {
        // One handler serves every id in the @OnClick list. Entries that need an account are
        // wrapped in LoginUtils.isLoginToJump and go on only when it returns true.
        switch (view.getId()) {
            case R.id.img_head:
                if (LoginUtils.isLoginToJump(mContext)){
                    // The picked image path is sent Base64-encoded in the third slot of the
                    // setUserInfo array, under key "headpic". The avatar is redrawn from the local
                    // file only after the upload succeeds.
                    mPhotoUtil.showImgPop(new PhotoUtil.OnImgResultListener() {
                        @Override
                        public void resultImg(String path) {
                            OkGoUtils.getInstance().setUserInfo(mContext, new NetSimpleCallBack<Void>() {
                                @Override
                                public void onSuccess(Void data, String code, String msg) {
                                    GlideImgLoaderUtils.showHead(mContext,mineHead,new File(path));
                                }
                            },new String[]{"headpic","", Base64Utils.imageToBase64(path),"",""});
                        }
                    });
                }
                break;
            case R.id.tv_name:
                if (LoginUtils.isLoginToJump(mContext)){
                    // The dialog is prefilled with the current label; the text the user confirms
                    // goes to the callback set in setUpData.
                    mEditViewDialog.showPop("请编辑昵称",tvName.getText().toString());
                }
                break;
            case R.id.btn_set:
                UIController.toOtherActivity(mContext, SetActivity.class);
                break;
            // Both the buy entry shown to non-members and the renew entry shown to members open
            // the same unlock screen.
            case R.id.btn_hkj:
            case R.id.btn_renew:
                if (LoginUtils.isLoginToJump(mContext)){
                    UIController.toOtherActivity(mContext,UnlockFunctionActivity.class);
                }
                break;
            case R.id.btn_faq:
                // HttpCode.URL_FAQ is overwritten in onCompleteSuccess, so the page opened depends
                // on whether a profile has loaded yet.
                UIController.toWebViewActivity(mContext, "常见问题", HttpCode.URL_FAQ);
                break;
            case R.id.btn_my_track:
                if (LoginUtils.isLoginToJump(mContext)){
                    // Members go straight to the track screen; logged-in non-members get the
                    // unlock prompt instead.
                    if (LoginUtils.isMember()){
                        UIController.toOtherActivity(mContext, TrackActivity.class);
                    }else {
                        mUnLockDialog.show();
                    }
                }
                break;
            case R.id.btn_use_course:
                UIController.toOtherActivity(mContext, UseCourseActivity.class);
                break;
            case R.id.btn_share:
                if (LoginUtils.isLoginToJump(mContext)){
                    if (LoginUtils.isMember()){
                        mShareDialog.showDialog();
                    }else {
                        mUnLockDialog.show();
                    }
                }
                break;
            case R.id.cl_wdl:
                // The result is ignored; this tap on the logged-out panel exists only for what the
                // login check itself does.
                LoginUtils.isLoginToJump(mContext);
                break;
            case R.id.btn_location_jurisdiction:
                UIController.toOtherActivity(mContext, LocationPermissionSettingsActivity.class);
                break;
            case R.id.btn_change:
                String msg;
                String connect;
                // The prompt is chosen from the cached monthly flag. "1" means continuous monthly
                // is on, so the dialog offers to turn it off; any other value offers to turn it
                // on. Confirming runs the setMonthly callback from setUpData.
                if (userInfoBean.getUserinfo().getMonthly().equals("1")){
                    msg="确认关闭连续包月？";
                    connect="目前：连续包月";
                }else {
                    msg="确认开启连续包月？";
                    connect="目前：非连续包月";
                }

                mChangeDialog.showPop(msg,connect);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to PhotoUtil, for the image pick started from the avatar tap, and to the
        // Umeng share API, which needs them to complete its share callbacks.
        mPhotoUtil.onActivityMyResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results reach PhotoUtil before the base handling runs.
        mPhotoUtil.onRequestMyPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        mPhotoUtil.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the directory named by SDCardUtils.DIRS_CJTEMPPIC when the fragment is
        // destroyed.
        SDCardUtils.delDir(SDCardUtils.DIRS_CJTEMPPIC);
    }

    @Override
    public <T> void onCompleteSuccess(T data,String code, String msg) {
        super.onCompleteSuccess(data, code, msg);
        // The presenter's result is cast to UserInfoBean, so any other result type fails here.
        userInfoBean= (UserInfoBean) data;

        GlideImgLoaderUtils.showHead(mContext,mineHead,userInfoBean.getUserinfo().getHeadpic());
        String userName=userInfoBean.getUserinfo().getUsername();
        // An empty username counts as logged out. In that case the cl_wdl panel, whose tap runs
        // the login check, replaces cl_ydl.
        if (TextUtils.isEmpty(userName)){
            clWdl.setVisibility(View.VISIBLE);
            clYdl.setVisibility(View.GONE);
        }else {
            clWdl.setVisibility(View.GONE);
            clYdl.setVisibility(View.VISIBLE);
            tvName.setText(userName);
        }

        // Level "0" or empty means non-member: the buy entry and promo text are shown. Any other
        // level shows renew plus the expiry date, formatted as yyyy-MM-dd. btn_change stays hidden
        // in both branches.
        if (userInfoBean.getUserinfo().getLevel().equals("0") || TextUtils.isEmpty(userInfoBean.getUserinfo().getLevel())) {
            //非会员
            btn_hkj.setVisibility(View.VISIBLE);
            btn_renew.setVisibility(View.GONE);
            btn_change.setVisibility(View.GONE);
            tvHkjTitle.setText("宇航云尊贵会员");
            tvHkjHint.setText("可享受实时定位、历史轨迹、出入提醒");
        }else {
            //会员

            btn_hkj.setVisibility(View.GONE);
            btn_renew.setVisibility(View.VISIBLE);
            btn_change.setVisibility(View.GONE);
            tvHkjTitle.setText("功能已解锁");
            tvHkjHint.setText("有限期至："+ DateUtils.getDateToString(userInfoBean.getUserinfo().getExptime(),"yyyy-MM-dd"));
        }
        // Level, expiry time and avatar are written to SPUtils on every successful load, replacing
        // earlier values.
        SPUtils.getInstance().put("level",userInfoBean.getUserinfo().getLevel());
        SPUtils.getInstance().put("exptime",userInfoBean.getUserinfo().getExptime());
        SPUtils.getInstance().put("headpic",userInfoBean.getUserinfo().getHeadpic());

        // The static URLs for FAQ, agreement, privacy, course images and the share link are
        // replaced with the server's values on every load. Until the first success they keep
        // whatever they held before.
        HttpCode.URL_FAQ=userInfoBean.getLink().getFaq();
        HttpCode.URL_AGREEMENT=userInfoBean.getLink().getAgreement();
        HttpCode.URL_PRIVACY=userInfoBean.getLink().getPrivacy();

        HttpCode.URL_COURSE_IMG_1=userInfoBean.getLink().getCourse_img_1();
        HttpCode.URL_COURSE_IMG_2=userInfoBean.getLink().getCourse_img_2();
        HttpCode.URL_COURSE_IMG_3=userInfoBean.getLink().getCourse_img_3();

        HttpCode.URL_SHARE_LINK_DOWN=userInfoBean.getShare().getUrl();
        // Share title and text also come from the profile's share block.
        MobileConstants.WX_SHARE_TITLE=userInfoBean.getShare().getTitle();
        MobileConstants.WX_SHARE_DISCRIBE=userInfoBean.getShare().getContent();


    }
}
