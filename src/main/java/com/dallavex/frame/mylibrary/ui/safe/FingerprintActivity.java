/*
 * Full-screen fingerprint check: it verifies the sensor and enrolled fingers, runs a scan whose
 * results reach a Handler as the Constant message codes, and closes itself on a match. A mismatch
 * warns with vibration and a shake, and a lockout error starts a per-second countdown that
 * restarts the scan when it runs out. onStop stores the remaining count and the save time under
 * "c_time" and "s_time", and onResume reads them back, so leaving and returning keeps the lockout.
 * The shared MobileConstants.isSelfCancelled flag is raised in onStop before the scan is cancelled
 * and lowered when a scan starts, so MyAuthCallback drops callbacks caused by this screen's own
 * cancel.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FingerprintActivity extends BaseActivity {
    TextView mResultInfo;
    CircleImageView mineHead;
    TextView tvPhone;
    MyTextView usePsd;

    /**
     * Set by isRightFingerPrinter; StartDiscern dereferences it, so the checks must run before any
     * scan starts.
     */
    private FingerprintManagerCompat fingerprintManager = null;
    private MyAuthCallback myAuthCallback = null;
    /**
     * Null means no scan signal is held: onStop and a success clear it, and StartDiscern makes a
     * new one only when it is null.
     */
    private CancellationSignal cancellationSignal = null;
    private Vibrator vibrator;
    /**
     * Lockout seconds left; 300 is the full count, restored after a success, a mismatch or a
     * finished countdown.
     */
    private int time = 300;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_fingerprint;
    }

    @Override
    protected String setTitle() {
        // Hides the left element of the title bar before returning the title text.
        hideTitleLeft();
        return "验证指纹";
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
        usePsd = findViewById(R.id.use_psd);
        mResultInfo = findViewById(R.id.fingerprint_status);
        mineHead = findViewById(R.id.mine_head);
        tvPhone = findViewById(R.id.tv_phone);

        CommonFunction.getUserBean(mContext);
        usePsd.setOnClickListener(v -> UIController.toLoginActivity(mContext));
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Only runs the device checks; the scan itself is started from onResume.
        isRightFingerPrinter();
    }

    private void isRightFingerPrinter() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        // No sensor: a non-cancelable dialog whose only button closes this screen.
        if (!fingerprintManager.isHardwareDetected()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.no_sensor_dialog_title);
            dialog.setMessage(R.string.no_sensor_dialog_message);
            dialog.setIcon(android.R.drawable.stat_sys_warning);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.cancel_btn_dialog, (dialog1, which) -> finish());
            dialog.create().show();
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.no_fingerprint_enrolled_dialog_title);
            dialog.setMessage(R.string.no_fingerprint_enrolled_dialog_message);
            dialog.setIcon(android.R.drawable.stat_sys_warning);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.ok_btn_dialog, (dialog1, which) -> {
                UIController.toSetting(mContext);
                finish();
            });
            dialog.create().show();
        } else {
            try {
                //初始化认证回调模板
                myAuthCallback = new MyAuthCallback(handler);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }

        // Removing every pending message stops countdown ticks from touching views of a destroyed
        // screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the remaining countdown and when it was saved, so a lockout survives leaving the
        // screen.
        CommonFunction.saveLoginInfo(mContext, "s_time", String.valueOf(System.currentTimeMillis()));//校验时间
        CommonFunction.saveLoginInfo(mContext, "c_time", String.valueOf(time));//校验时间

        // Raised before the cancel so MyAuthCallback drops any callback the cancellation produces.
        MobileConstants.isSelfCancelled = true;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so the next StartDiscern builds a fresh signal, as a cancelled signal stays
            // cancelled.
            cancellationSignal = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both saved values must be present; the parse calls below throw on non-numeric text.
        if (!TextUtils.isEmpty(CommonFunction.getLoginInfo(mContext, "c_time"))
                && !TextUtils.isEmpty(CommonFunction.getLoginInfo(mContext, "s_time"))) {
            int c_time = Integer.parseInt(CommonFunction.getLoginInfo(mContext, "c_time"));
            long s_time = Long.parseLong(CommonFunction.getLoginInfo(mContext, "s_time"));
            // Restores only a count that has not run out, in whole seconds. Example: c_time 120
            // saved 50 s ago gives time 70; saved 130 s ago, time is left as it was.
            if ((System.currentTimeMillis() - s_time) / 1000 < c_time)
                time = (int) (c_time - (System.currentTimeMillis() - s_time) / 1000l);
        }


        // Starts a scan on every resume, after the countdown value is restored.
        StartDiscern();

    }


    /**
     * Restarts recognition; a fresh callback is made on each call, and the existing signal is
     * reused unless onStop or a success cleared it.
     */
    private void StartDiscern() {
        try {

            // Lowered so callbacks from this new scan reach the handler.
            MobileConstants.isSelfCancelled = false;
            // If buildCryptoObject throws, authenticate is skipped and the catch below shows a
            // toast instead.
            CryptoObjectHelper mCryptoObjectHelper = new CryptoObjectHelper();
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            myAuthCallback = new MyAuthCallback(handler);
            // Results return through myAuthCallback as Constant codes posted to handler.
            if (myAuthCallback != null)
                fingerprintManager.authenticate(mCryptoObjectHelper.buildCryptoObject(), 0,
                        cancellationSignal, myAuthCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Fingerprint init failed! Try again!", Toast.LENGTH_SHORT).show();
        }

    }

    //监听用户验证状态的变化
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // MSG_AUTH_HELP has no case here, so it changes nothing; returning false below lets
            // Handler run its own handleMessage too.
            switch (msg.what) {
                case Constant.MSG_AUTH_SUCCESS:
                    // A match resets the count and closes the screen through setResultInfo; the
                    // scan has ended, so the signal is dropped.
                    time = 300;
                    setResultInfo(R.string.fingerprint_success);
                    cancellationSignal = null;
                    break;
                case Constant.MSG_AUTH_FAILED:
                    // The scan goes on after a finger that does not match, so the signal is kept
                    // for onStop and onDestroy to cancel it.
                    time = 300;
                    setResultInfo(R.string.fingerprint_not_recognized);
                    break;
                case Constant.MSG_AUTH_ERROR:

                    LogUtils.e("handleMessage--->", "" + msg.arg1 + "--------");
                    // Only a lockout error starts the countdown; any other error code is just
                    // logged.
                    if (msg.arg1 == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        handler.sendEmptyMessage(Constant.MSG_COUNT_DOWN);
                    }
                    break;
                case Constant.MSG_COUNT_DOWN:

                    // Clearing queued ticks first keeps a single tick chain, even if another
                    // lockout error arrives mid-count.
                    handler.removeMessages(Constant.MSG_COUNT_DOWN);
                    if (mResultInfo != null) {
                        // Decrement comes before display, so from 300 the first text shows 299.
                        // Example: time 1 shows 0; the next tick makes it -1, resets it to 300,
                        // restores the hint and starts a new scan.
                        time--;
                        if (time >= 0) {
                            mResultInfo.setText("指纹验证失败达最大次数\n请" + time + "s后重试或者使用密码");
                            mResultInfo.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                            handler.sendEmptyMessageDelayed(Constant.MSG_COUNT_DOWN, 1000);

                        } else {
                            time = 300;
                            mResultInfo.setText(R.string.fingerprint_hint);
                            mResultInfo.setTextColor(mContext.getResources().getColor(R.color.hint_color));

                            StartDiscern();
                        }

                    }
                    break;
            }
            return false;
        }
    });

    private void setResultInfo(int info) {
        if (mResultInfo != null) {
            // A match sets the success colour and finishes the screen; the text below is still
            // set.
            if (info == R.string.fingerprint_success) {
                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.success_color));
                finish();
            } else {
                mResultInfo.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                // Any other id warns with a 300 ms vibration and a shake animation.
                vibrator.vibrate(300);
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                mResultInfo.startAnimation(shake);
            }
            mResultInfo.setText(info);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the presenter.
        mPresenter.onBackPressed();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(mContext);
    }
}
