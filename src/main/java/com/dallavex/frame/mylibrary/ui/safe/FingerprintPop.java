/*
 * Popup that asks for a fingerprint and, on a match, flips the stored "finger_pwd" setting and
 * dismisses itself, reporting the new state to an OnInputFinishListener. showPop checks the
 * Android version, the sensor and enrolled fingers before showing, then starts a scan whose
 * results arrive at a Handler as Constant message codes. A mismatch warns with vibration and a
 * shake, and a lockout error runs a per-second countdown that restarts the scan at its end. The
 * remaining count and its save time are stored under "c_time" and "s_time" on dismiss and in
 * onStop, and read back at each scan start. The host must call onResume, onStop and onDestroy from
 * its own lifecycle.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BasePop;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;

public class FingerprintPop extends BasePop {


    private FingerprintManagerCompat fingerprintManager = null;
    private MyAuthCallback myAuthCallback = null;
    private CancellationSignal cancellationSignal = null;
    private Vibrator vibrator;
    private int time = 300;
    /**
     * Holds the "finger_pwd" value read in showPop; it is flipped and saved on a match and passed
     * to the listener on dismiss.
     */
    private boolean isOPenFinger;

    private OnInputFinishListener listener;
    /**
     * Field initializers run after super(context) and before the constructor body, so the
     * superclass constructor must already have set the content view.
     */
    private TextView popHint = getContentView().findViewById(R.id.pop_hint);
    private MyButton btnCancel = getContentView().findViewById(R.id.btn_cancel);

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_finger_print;
    }

    @Override
    protected int setWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int setHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.AnimationGradualChange;
    }

    @Override
    protected boolean isFullScreenShow() {
        return false;
    }

    public FingerprintPop(final Context context) {
        super(context);

        // Cancel only dismisses; the dismiss listener does the cleanup.
        btnCancel.setOnClickListener(v -> dismiss());

        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        fingerprintManager = FingerprintManagerCompat.from(mContext);
        // handler is already built here because field initializers run before the constructor
        // body; this single callback serves every scan.
        myAuthCallback = new MyAuthCallback(handler);

        // Runs on every dismiss: restores the window alpha, saves the countdown, stops its ticks
        // and stops the scan.
        setOnDismissListener(() -> {
            // The cast needs an Activity context; any other Context throws ClassCastException here
            // on dismiss.
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);

            // Raised before the cancel so MyAuthCallback drops callbacks caused by this
            // cancellation.
            MobileConstants.isSelfCancelled = true;

            CommonFunction.saveLoginInfo(mContext, "s_time", String.valueOf(System.currentTimeMillis()));//校验时间
            CommonFunction.saveLoginInfo(mContext, "c_time", String.valueOf(time));//校验时间
            // Stops countdown ticks so none fire while the popup is hidden.
            handler.removeMessages(Constant.MSG_COUNT_DOWN);
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }

            if (listener != null) {
                // Runs on every dismiss, the cancel button included; isOPenFinger holds the
                // flipped value only after a match.
                listener.onFinish(isOPenFinger);
            }
        });

    }

    @Override
    public void showPop() {
        //判断系统版本是否大于Android 6.0 (M)，不是的话直接退出，是的话进行指纹识别
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DialogUtils.showShortToast(mContext, "只支持Android 6.0+ 以上的设备！");
            return;
        }

        // 判断硬件是否支持指纹识别
        if (!fingerprintManager.isHardwareDetected()) {
            // 硬件不支持
            DialogUtils.showShortToast(mContext, mContext.getResources().getString(R.string.no_sensor_dialog_title));
            return;
        }
        // No enrolled finger: the dialog button opens settings, and the popup is not shown.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
            dialog.setTitle(R.string.no_fingerprint_enrolled_dialog_title);
            dialog.setMessage(R.string.no_fingerprint_enrolled_dialog_message);
            dialog.setIcon(android.R.drawable.stat_sys_warning);
            dialog.setCancelable(false);
            dialog.setNegativeButton(R.string.ok_btn_dialog, (dialog1, which) -> {
                UIController.toSetting(mContext);
            });
            dialog.create().show();

            return;
        }
        super.showPop();
        isOPenFinger = CommonFunction.getLoginBooleanInfo(mContext, "finger_pwd");
        // The hint follows the current setting: verify while it is on, verify to turn it on while
        // it is off.
        if (isOPenFinger) {
            popHint.setText("请验证指纹");
        } else {
            popHint.setText("请验证指纹以开启指纹锁");
        }
        popHint.setTextColor(mContext.getResources().getColor(R.color.hint_color));

        showAtLocation(new View(mContext), Gravity.CENTER, 0, 0);
        StartDiscern();
    }

    private void StartDiscern() {
        try {
            // Lowered so callbacks of the new scan reach the handler.
            MobileConstants.isSelfCancelled = false;
            if (!TextUtils.isEmpty(CommonFunction.getLoginInfo(mContext, "c_time"))
                    && !TextUtils.isEmpty(CommonFunction.getLoginInfo(mContext, "s_time"))) {
                int c_time = Integer.parseInt(CommonFunction.getLoginInfo(mContext, "c_time"));
                long s_time = Long.parseLong(CommonFunction.getLoginInfo(mContext, "s_time"));
                // Restores only a count that has not run out. Example: c_time 120 saved 50 s ago
                // gives time 70; saved 130 s ago, time is left as it was.
                if ((System.currentTimeMillis() - s_time) / 1000 < c_time)
                    time = (int) (c_time - (System.currentTimeMillis() - s_time) / 1000l);
            }

            CryptoObjectHelper mCryptoObjectHelper = new CryptoObjectHelper();
            // A signal cleared by onStop or dismiss is rebuilt here; after a mismatch the live one
            // is kept.
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // Reuses the one callback built in the constructor.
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
            // MSG_AUTH_HELP has no case here and changes nothing; returning false lets Handler run
            // its own handleMessage as well.
            switch (msg.what) {
                case Constant.MSG_AUTH_SUCCESS:
                    time = 300;
                    // setResultInfo flips and saves the setting, then dismisses; the scan has
                    // ended on a match, so the signal is dropped.
                    setResultInfo(R.string.fingerprint_success);
                    cancellationSignal = null;
                    break;
                case Constant.MSG_AUTH_FAILED:
                    // The scan goes on after a finger that does not match, so the signal is kept
                    // to cancel it.
                    time = 300;
                    setResultInfo(R.string.fingerprint_not_recognized);
                    break;
                case Constant.MSG_AUTH_ERROR:

                    LogUtils.e("handleMessage--->", "" + msg.arg1 + "--------");
                    // Only a lockout error starts the countdown; any other code is just logged.
                    if (msg.arg1 == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                        handler.sendEmptyMessage(Constant.MSG_COUNT_DOWN);
                    }
                    break;
                case Constant.MSG_COUNT_DOWN:

                    // Clearing queued ticks first keeps a single tick chain alive.
                    handler.removeMessages(Constant.MSG_COUNT_DOWN);
                    if (popHint != null) {
                        // From 300 the first tick shows 299. When time reaches -1 it resets to 300
                        // and a new scan starts, and that scan start reads the saved values again.
                        time--;
                        if (time >= 0) {
                            popHint.setText("指纹验证失败达最大次数\n请" + time + "s后重试或者使用密码");
                            popHint.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                            handler.sendEmptyMessageDelayed(Constant.MSG_COUNT_DOWN, 1000);

                        } else {
                            time = 300;
                            popHint.setText(R.string.fingerprint_hint);
                            popHint.setTextColor(mContext.getResources().getColor(R.color.hint_color));

                            StartDiscern();
                        }

                    }
                    break;
            }
            return false;
        }
    });

    private void setResultInfo(int info) {
        if (popHint != null) {
            if (info == R.string.fingerprint_success) {
                popHint.setTextColor(mContext.getResources().getColor(R.color.success_color));
                // A match flips the setting. Example: false becomes true, true is saved, and the
                // listener later receives true.
                isOPenFinger = !isOPenFinger;
                CommonFunction.saveLoginInfo(mContext, "finger_pwd", isOPenFinger);
                // The dismiss listener then saves the count, stops ticks and cancels the scan.
                dismiss();
            } else {
                popHint.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                // Any other id gets the warning colour, a 300 ms vibration and a shake.
                vibrator.vibrate(300);
                Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                popHint.startAnimation(shake);
            }
            popHint.setText(info);
        }
    }

    /**
     * The host calls this from its own onResume; the scan restarts only while the popup is
     * showing.
     */
    public void onResume() {
        if (isShowing())
            StartDiscern();
    }

    public void onStop() {
        // Saves and cancels only while showing; when hidden, dismiss has already done both.
        if (isShowing()) {

            CommonFunction.saveLoginInfo(mContext, "s_time", String.valueOf(System.currentTimeMillis()));//校验时间
            CommonFunction.saveLoginInfo(mContext, "c_time", String.valueOf(time));//校验时间
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        }
    }

    public void onDestroy() {
        // Cancels any scan and clears all pending messages so no tick runs after the host is gone.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishListener {
        /**
         * isSelected receives isOPenFinger when the popup is dismissed.
         */
        void onFinish(boolean isSelected);
    }


}
