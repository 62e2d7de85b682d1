/*
 * Scans a QR code with the camera, or decodes one from a picture picked in the album, then
 * vibrates and hands the text after the last slash to UIController.onBack. Each onStart runs the
 * permission check in QrCodeActivityPermissionsDispatcher. That check calls back into OnNeeds,
 * OnRationale or OnDenied. OnNeeds starts the preview and recognition, and onStop stops the camera
 * again. Album decoding runs on an AsyncTask kept in mAsyncTask so that onDestroy can cancel it.
 */
package com.dallavex.frame.mylibrary.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.PhotoUtil;

import permissions.dispatcher.PermissionRequest;

/*** 二维码
 */
public class QrCodeActivity extends BaseActivity {
    /**
     * Set in setUpData; onStop, onDestroy and OnNeeds all rely on it having been found there
     * first.
     */
    ZXingView mQRCodeView;
    public static final int SAN_HAVE = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
    protected int setLayoutResourceID() {
        return R.layout.activity_qr_code;
    }



    @Override
    protected String setTitle() {
        return setTitleRight("二维码扫描","相册");
    }

    /**
     * Created in setUpData with cropping turned off, so the album callback receives the picked
     * image without a crop step.
     */
    private PhotoUtil mPhotoUtil;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mQRCodeView = findViewById(R.id.zxingview);

        mPhotoUtil = new PhotoUtil(mContext,false);
        mPhotoUtil.setCutPic(false);

        mQRCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                //二维码扫描结果
                LogUtils.e("二维码扫描结果", "result:" + result);

                // A non-empty result ends the scan: for example "a/b/AB12" yields "AB12", and text
                // with no slash passes whole because lastIndexOf gives -1 and the substring starts
                // at 0. An empty result restarts recognition so scanning goes on.
                if (!TextUtils.isEmpty(result)) {
                    vibrate();//震动
                    UIController.onBack(mContext,result.substring(result.lastIndexOf("/") + 1, result.length()));
                } else {
                    mQRCodeView.startSpot();
                }
            }

            // Only a toast is shown; the activity stays open.
            @Override
            public void onScanQRCodeOpenCameraError() {
                Toast.makeText(mContext, "打开相机错误！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });
    }


    /**
     * Kept so onDestroy can cancel a decode that is still running; each album pick replaces it.
     */
    private AsyncTask mAsyncTask;
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        if (v.getId() == R.id.act_title_main_right) {
            // Like the camera path, the album path sends back only the part after the last slash.
            mPhotoUtil.openPhotoAlbum(url -> {
                mQRCodeView.showScanRect();

                    mAsyncTask = new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            // Decodes the picked image off the main thread; a null or empty answer
                            // is treated as no code found.
                            return QRCodeDecoder.syncDecodeQRCode(url);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            if (TextUtils.isEmpty(result)) {
                                Toast.makeText(QrCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                            } else {
                                vibrate();
                                UIController.onBack(mContext,result.substring(result.lastIndexOf("/") + 1));
                            }
                        }
                    }.execute();

            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album's answer reaches the picker only through here.
        mPhotoUtil.onActivityMyResult(requestCode, resultCode, data);
    }

    /**
     * 200 ms of vibration as feedback for a successful read from either the camera or the album.
     */
    final void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Releases the camera whenever the screen leaves view; onStart asks for it again through the
     * permission check.
     */
    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    /**
     * Runs on every return to the foreground, so the permission check and OnNeeds repeat after
     * each onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //检测相机权限
        QrCodeActivityPermissionsDispatcher.OnNeedsWithPermissionCheck(this);
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();  // 销毁二维码扫描控件
        // cancel(true) interrupts a running decode, and onPostExecute is then skipped, so no toast
        // or onBack reaches the closing screen.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        super.onDestroy();
    }
    
    /**
     * Called only once the permissions are held; it ends with startSpot so recognition, not just
     * the preview, is running.
     */
    void OnNeeds() {
        mQRCodeView.startCamera();  // 打开后置摄像头开始预览，但是并未开始识别
        mQRCodeView.startCamera(Camera.CameraInfo.CAMERA_FACING_FRONT); //打开前置摄像头开始预览，但是并未开始识别
        mQRCodeView.showScanRect();// 显示扫描框
        mQRCodeView.startSpot(); // 开始识别
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request code 0 to OnNeeds or OnDenied and ignores other codes.
        QrCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    
    /**
     * The dialog has a single button, which calls proceed and so asks the system for the
     * permissions again.
     */
    void OnRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("相机权限请通过")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .show();


    }
    
    
    
    /**
     * Reached on refusal; after the toast it opens the screen from UIController.toYingYSet and
     * closes the scanner.
     */
    void OnDenied() {
        DialogUtils.showShortToast(mContext,"没有相关权限");
        UIController.toYingYSet(mContext);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
