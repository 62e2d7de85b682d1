/*
 * Gates app start on a privacy-consent flag, "is_show_service" in the "user_data_file"
 * preferences, where 0 means consent has not been given. If the flag is 0, the privacy dialog is
 * shown. Confirming it opens PermissionDialog. That dialog's click stores the flag, starts the SDK
 * and AdvertisingService, and then calls initNext. Once consent is stored, onCreate goes straight
 * to initNext, which either opens SplashActivity or just finishes. It only finishes when the app
 * already has a running task and was launched again from the launcher.
 */
package com.dallavex.yhy;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.ui.guide.SplashActivity;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;
import com.dallavex.yhy.wicket.PermissionDialog;
import com.dallavex.yhy.wicket.SeviceYingsiDialog;

public class LucencyActivity extends Activity {
    private SeviceYingsiDialog mServiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐私协议弹窗
        mServiceDialog = new SeviceYingsiDialog(LucencyActivity.this);
        // Dispatches on the clicked view's id: diss closes the activity without storing consent,
        // pop_confirm moves on to the permission step, and pop_diss opens the privacy policy page
        // without closing the dialog.
        mServiceDialog.setListener(view -> {
            switch (view.getId()) {
                case R.id.diss:
                    finish();
                    break;
                case R.id.pop_confirm:
                    getPermission();
                    break;
                case R.id.pop_diss:
                    UIController.toWebViewActivity(LucencyActivity.this, "隐私权政策", HttpCode.URL_PRIVACY);
                    break;
            }
        });
        // Any stored value other than the default 0 counts as consent and skips the dialog.
        if (SPUtils.getInstance("user_data_file").get("is_show_service", 0) == 0) {
            mServiceDialog.showPop(getResources().getString(R.string.app_service_yingsiyh), getResources().getString(R.string.app_service_ysheyonghu), "同意", "点击查看完整协议");
        } else {
            initNext();
        }
    }

    private void getPermission() {
        PermissionDialog dialog = new PermissionDialog(this, R.style.dialog);
        dialog.show();
        dialog.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is written before the SDK and service start, so later launches go
                // straight to initNext.
                SPUtils.getInstance("user_data_file").put("is_show_service", 1);
                WeiZhiApp.initSdk();
                // From API 26 on, the service is started with startForegroundService; older
                // versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(LucencyActivity.this, AdvertisingService.class));
                }else{
                    startService(new Intent(LucencyActivity.this, AdvertisingService.class));
                }
                initNext();
            }
        });
    }

    private void initNext() {
        // If this activity is not the task root and the launch was LAUNCHER/MAIN, an existing task
        // is being brought forward, so finishing avoids opening a second splash screen on top of
        // it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        //打开启动页
        UIController.toOtherActivity(LucencyActivity.this, SplashActivity.class);
        // Finishing keeps this activity out of the back stack once the splash screen is open.
        finish();
    }
}
