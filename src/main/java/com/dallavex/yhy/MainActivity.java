/*
 * Home screen: the presenter fills the tab radio group. It repeats the same consent gate as the
 * entry activity, using the same preference flag, and handles invite deep links. Link data from
 * the launch intent, through init, or from later intents, through onNewIntent, is parsed in
 * getData. getData stores the "tel" value as "invite_phone". The invite dialog shows that phone at
 * once if the user is logged in, or later when the "rx_login_success" event arrives. Confirming
 * the invite sends it with getAppInviteUser. Dismissing the dialog removes the stored phone.
 */
package com.dallavex.yhy;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.NotificationUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.SetBackgroundUtils;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.commonality.WeiZhiApp;
import com.dallavex.yhy.presenter.MainPresenter;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.SeviceYingsiDialog;

import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> {
    @BindView(R.id.ac_main_radioGroup)
    RadioGroup radioGroup;
    /**
     * mHintDialog prompts the user to enable notifications; mYaoQingDialog is the invite prompt
     * tied to the stored "invite_phone".
     */
    private HintDialog mHintDialog, mYaoQingDialog;
    private SeviceYingsiDialog mServiceDialog;
    private static final String TAG = MainActivity.class.getName();

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(mContext);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mHintDialog = new HintDialog(mContext);
        mHintDialog.setListener(() -> UIController.toSetting(mContext));
        // The notification prompt appears only when notifications are off; its button opens the
        // settings screen through UIController.toSetting.
        if (!NotificationUtils.isNotifyEnabled(mContext)) {
            mHintDialog.showPop("提示", "检测到您还没有打开通知是否去打开", "去打开");
        }
        mYaoQingDialog = new HintDialog(this);
        mServiceDialog = new SeviceYingsiDialog(MainActivity.this);
        mServiceDialog.setListener(view -> {
            switch (view.getId()) {
                case R.id.diss:
                    finish();
                    break;
                // Accepting here persists the flag, starts the SDKs and the service without showing
                // PermissionDialog, unlike the entry activity.
                case R.id.pop_confirm:
                    SPUtils.getInstance("user_data_file").put("is_show_service", 1);
                    WeiZhiApp.initSdk();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(this, AdvertisingService.class));
                    }else{
                        startService(new Intent(this, AdvertisingService.class));
                    }
                    init();
                    break;
                case R.id.pop_diss:
                    UIController.toWebViewActivity(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                    break;
            }
        });
        // init, which handles battery optimization and deep-link data, runs only after consent,
        // either here or from the pop_confirm branch above.
        if (SPUtils.getInstance("user_data_file").get("is_show_service", 0) == 0) {
            mServiceDialog.showPop(getResources().getString(R.string.app_service_yingsiyh), getResources().getString(R.string.app_service_ysheyonghu), "同意", "点击查看完整协议");
        } else {
            init();
        }
        // Every dismissal of the invite dialog removes "invite_phone", so the same invite is not
        // offered again on a later login event.
        mYaoQingDialog.setOnDismissListener(dialog -> SPUtils.getInstance("user_data_file").remove("invite_phone"));
        mYaoQingDialog.setListener(() -> {
            // The phone is read when the button is clicked, not when the dialog was shown, and
            // passed as the request's last argument; on success the server message is shown as a
            // toast.
            String invitePhone = SPUtils.getInstance("user_data_file").get("invite_phone", "");
            OkGoUtils.getInstance().getAppInviteUser(mContext, new NetSimpleCallBack<InviteUserBean>() {
                @Override
                public void onSuccess(InviteUserBean o, String maxPage, String message) {
                    DialogUtils.showShortToast(mContext, message);
                }
            }, invitePhone);
        });
        // Tab setup runs whether or not consent has been given yet.
        mPresenter.initHome(getSupportFragmentManager(), findViewById(R.id.ac_main_radioGroup));
    }

    private void init() {
        SetBackgroundUtils.ignoreBatteryOptimization(this);
        initJumpData(getIntent());
    }

    @Override
    protected boolean isHideTopView() {
        return true;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected String setTitle() {
        return "首页";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive before consent is stored are ignored, matching the gate in
        // setUpData.
        if (SPUtils.getInstance("user_data_file").get("is_show_service", 0) != 0) {
            initJumpData(intent);
        }
    }

    private void initJumpData(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("userId");
            // Clearing the data on the Intent object means a later pass over the same object finds
            // no Uri and does not handle the link a second time.
            intent.setData(null);
            getData(uri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void doOnMainThread(SuccessBean successBean) {
        // Commands arrive as SuccessBean events on the main thread; any other command is ignored.
        switch (successBean.getCommand()) {
            case "rx_login_success":
                // After login, the tab recorded in mPresenter.recordAt is selected again. A
                // pending invite is then offered, but only if one is stored and the dialog is not
                // already showing.
                radioGroup.check(radioGroup.getChildAt(mPresenter.recordAt).getId());
                String invitePhone = SPUtils.getInstance("user_data_file").get("invite_phone", "");
                if (!mYaoQingDialog.isShowing() && !TextUtils.isEmpty(invitePhone)) {
                    mYaoQingDialog.showPop("提示", invitePhone + "邀请您加他为好友？", "邀请他");
                }
                break;
            case "rx_login_exaption":
                // A login error resets the recorded tab to 0 and selects the first child of the
                // group.
                mPresenter.recordAt = 0;
                radioGroup.check(radioGroup.getChildAt(0).getId());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so this activity and
        // its tabs stay alive.
        moveTaskToBack(true);
    }

    /**
     * For example, a link with the query "tel=123" stores "123" as "invite_phone". If the user is
     * logged in, the dialog shows "123邀请您加他为好友？" at once; if not, it waits for the login event.
     */
    public void getData(Uri url_data) {
        if (url_data != null) {
            String url = url_data.toString();
            LogUtils.e(TAG, "url: " + url_data);
            LogUtils.e(TAG, "scheme: " + url_data.getScheme());
            LogUtils.e(TAG, "host: " + url_data.getHost());
            LogUtils.e(TAG, "host: " + url_data.getPort());
            LogUtils.e(TAG, "path: " + url_data.getPath());
            List<String> paths = url_data.getPathSegments();
            LogUtils.e(TAG, "query: " + url_data.getQuery());
            String phone = url_data.getQueryParameter("tel");
            LogUtils.e(TAG, "tel: " + phone);
            // The "tel" parameter is stored even when absent; a missing value is then kept as
            // null, and the login check later treats it as empty. Without it there is no inviter
            // to offer.
            SPUtils.getInstance("user_data_file").put("invite_phone", phone);
            if (LoginUtils.isLogin() && !TextUtils.isEmpty(phone)) {
                mYaoQingDialog.showPop("提示", phone + "邀请您加他为好友？", "邀请他");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the first clipboard item and takes the text between its first two '*' characters. For
     * "ab*XYZ*cd", the first index is 2, leaving "XYZ*cd"; the next '*' is at index 3, giving
     * "XYZ", which is printed to standard output. With fewer than two '*' characters, invite_code
     * stays null.
     */
    public void GangUpInvite(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip()) {
            //如果是纯文本信息
            if (cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                // A clip item that carries no text, such as a Uri or an Intent, ends the method
                // here.
                if (item.getText() == null) {
                    return;
                }
                String clipText = item.getText().toString();
                String invite_code = null;
                //取两个*之间的内容
                int starIndex = clipText.indexOf("*");
                if (starIndex >= 0) {
                    clipText = clipText.substring(starIndex + 1);
                    starIndex = clipText.indexOf("*");
                    if (starIndex >= 0) {
                        invite_code = clipText.substring(0, starIndex);
                        System.out.print(invite_code);
                    }
                }
            }
        }
    }
}
