/*
 * Shows the launch screen and asks for storage and location permissions. Whatever the answer, init
 * posts a message 3000 ms later that sends first-time users to GuideActivity and returning users
 * to the main screen. A flag in the first_pref preferences marks that a launch has already
 * happened. On Android 10 and later init also fetches an OAID and stores it in the user_data_file
 * store. goHome also opens FingerprintActivity on top when the fingerprint flag is set and a uid
 * is stored.
 */
package com.dallavex.frame.mylibrary.ui.guide;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.cache.SharedPreferencesUtils;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.oaid.helpers.DevicesIDsHelper;
import com.dallavex.frame.mylibrary.ui.safe.FingerprintActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;

import java.io.File;

public class SplashActivity extends BaseActivity {
    private ImageView splash;

    /**
     * Message codes for mHandler; each is posted delayed and handled on the main thread.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_ADVERTISING = 1002;

    // 延迟3秒
    private static final long SPLASH_DELAY_MILLIS = 3000;

    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                case GO_ADVERTISING:
                    // Shows the stored advertising image when the file exists; in both cases
                    // GO_HOME follows 3000 ms later.
                    File file = new File(MobileConstants.ADVERTISINGFILE);
                    //开启广告页
                    if (file.exists()) {
                        GlideImgLoaderUtils.showAdverting(SplashActivity.this, splash, file);
                        //发送消息
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    } else {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards too; for this
            // plain Handler that adds nothing.
            return false;
        }

    });
    /**
     * True means the app has started before: init reads it from first_pref, where the first launch
     * writes true.
     */
    boolean isFirstIn = false;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        RxPermissions rxPermissions = new RxPermissions(SplashActivity.this);


        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    // granted is true only when all three permissions are given; init runs either
                    // way, and denial only adds a toast.
                    if (!granted) {
                        DialogUtils.showShortToast(mContext, "未授权权限，部分功能不能使用！");
                        init();
                    } else {
                        init();
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        return R.layout.splash_layout;
    }

    @Override
    protected String setTitle() {
        return "";
    }

    private void init() {
        // The OAID lookup runs only on Android 10 (Q) and later; its callback stores the id under
        // "oaid" whenever it arrives, independent of the splash timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DevicesIDsHelper helper = new DevicesIDsHelper(oaid -> SPUtils.getInstance("user_data_file").put("oaid",oaid));
            helper.getOAID(this);
        }
        splash = findViewById(R.id.splash);
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getSharedPreferences(SplashActivity.this,
                SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
//        第一次进入
        isFirstIn = sharedPreferences.getBoolean("isFirstIn", false);
//        非首次
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);

        } else {
            // True is written before the guide is shown, so the next start goes to GO_HOME even if
            // the guide is left early; apply saves in the background.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstIn", true);// 用putBoolean存储一个Boolean型的值
            editor.apply();
            //发送空消息
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    private void goHome() {
        UIController.toMainActivity(this);
        // With the fingerprint lock on and a user logged in, the lock screen covers the home screen.
        if (CommonFunction.getLoginBooleanInfo(this, "finger_pwd") && !TextUtils.isEmpty(SPUtils.getInstance().get("uid", ""))) {
            UIController.toOtherActivity(this, FingerprintActivity.class);
        }
        // Finishing after starting the next screens removes the splash from the back stack.
        finish();
    }

    /**
     * Opens the guide and finishes; GuideActivity itself leads on to the main screen from its last
     * page.
     */
    private void goGuide() {
        UIController.toOtherActivity(this, GuideActivity.class);
        finish();
    }
}
