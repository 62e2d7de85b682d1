/*
 * Lets an Activity get an image path from the camera or the gallery, optionally cropped, and
 * passes it to an OnUrlListener. showImgPop or openPhotoAlbum starts the flow. A missing runtime
 * permission is requested first, and the grant comes back through onRequestMyPermissionsResult,
 * which retries the same step. The camera, gallery and crop screens report back through
 * onActivityMyResult, so the host Activity must forward both of its callbacks here, and context is
 * cast to Activity throughout. The AlbumUtils instance and the capture path are kept in fields
 * from launch until the result arrives, and onStop clears the shared MobileConstants.isActive
 * flag.
 */
package com.dallavex.frame.mylibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.FileNotFoundException;

/**
 * 选择图片
 */
public class PhotoUtil {

    private Context context;
    private boolean isHeadImg = true;//true为头像，false为普通图片
    private boolean isCutPic = true;//true为裁剪，false为不裁剪
    /**
     * If outputX or outputY is zero there is no custom size, and cropping falls back to the fixed
     * sizes picked by isHeadImg.
     */
    private int outputX = 0;//裁剪后宽
    private int outputY = 0;//裁剪后高
    private AlertDialog mAlertDialog;
    /**
     * The permission codes are matched in onRequestMyPermissionsResult and the other three in
     * onActivityMyResult, so all five values must stay distinct.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 20;
    private static final int REQUEST_CAMERA_PERMISSION = 21;
    private static final int REQUEST_CALL_ALBUM = 17;//相册
    private static final int REQUEST_CALL_CAMERA = 18;//相机
    private static final int REQUEST_CALL_SHEAR = 19;//剪切

    /**
     * Set when a flow starts from the popup or when a camera or gallery result arrives; onStop
     * reads it to decide whether to reset the global flag.
     */
    private boolean isActive;//是否处于选图流程中
    private OnUrlListener onUrlListener;//获得图片地址的回调
    /**
     * Created again on each camera or gallery launch, then reused by onActivityMyResult for
     * cropping and path lookup.
     */
    private AlbumUtils mAlbumUtils;//调用相册 相机管理类
    /**
     * Holds the path returned by openCamera until the camera result arrives and the file is read
     * back.
     */
    private String mTakePhotoUrl;//照相的地址

    public PhotoUtil(Context mContext) {
        this.context = mContext;
    }

    //isHeadImg决定默认裁剪尺寸
    public PhotoUtil(Context mContext, boolean isHeadImg) {
        this.context = mContext;
        this.isHeadImg = isHeadImg;
    }

    //是否需要裁剪图片
    public void setCutPic(boolean isCutPic) {
        this.isCutPic = isCutPic;
    }

    //是否需要定制裁剪长宽
    public void setOutput(int x, int y) {
        this.outputX = x;
        this.outputY = y;
    }

    /**
     * 底部弹窗选择
     *
     * @param onUrlListener
     * @return
     */
    public PopupWindow showImgPop(OnUrlListener onUrlListener) {
        // Marks the flow active and stores the listener before any button can launch a screen
        // whose result will call it.
        isActive = true;
        this.onUrlListener = onUrlListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_edit_head, null);
        AutoUtils.auto(view);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        ValidationUtils.setAlpha(context, popupWindow);
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
        MyButton photographButton, albumButton, cancelButton;
        albumButton = view.findViewById(R.id.pop_edit_album);
        cancelButton = view.findViewById(R.id.pop_edit_cancel);
        photographButton = view.findViewById(R.id.pop_edit_photograph);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each button dismisses the popup before starting its step, so the popup is gone when the
        // camera, gallery or permission prompt appears.
        photographButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                checkCameraPermission();
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pickFromGallery();
            }
        });
        return popupWindow;
    }

    /**
     * 打开相册
     *
     * @param onUrlListener
     */
    public void openPhotoAlbum(OnUrlListener onUrlListener) {
        // Unlike showImgPop this does not set isActive, so onStop leaves the global flag alone
        // unless a gallery result later sets it.
        this.onUrlListener = onUrlListener;
        pickFromGallery();
    }

    /**
     * 检查拍照权限
     */
    private void checkCameraPermission() {//判断sdk是否不低于16，低于16就直接拍照
        // On API 16 and above a missing grant triggers a request and an early return; once
        // granted, onRequestMyPermissionsResult calls this method again, which re-checks and then
        // opens the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //判断是否有相机权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.CAMERA, "\u662f\u5426\u5f00\u542f\u76f8\u673a\u6743\u9650", REQUEST_CAMERA_PERMISSION);
                return;
            }
        }
        mAlbumUtils = new AlbumUtils(context);
        // The returned path must survive until onActivityMyResult, because the camera result
        // handler reads the photo from it.
        mTakePhotoUrl = mAlbumUtils.openCamera(REQUEST_CALL_CAMERA);
    }

    private void pickFromGallery() {//判断相册有没有读写权限
        //判断sdk是哪个版本，如果低于16，就直接打开相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //判断是否有读存储权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                    .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Same pattern as the camera check: request, return, and resume from
                // onRequestMyPermissionsResult once granted.
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "Storage read permission is " +
                        "needed to pick files.", REQUEST_STORAGE_READ_ACCESS_PERMISSION);

                return;
            }
        }
        mAlbumUtils = new AlbumUtils(context);
        mAlbumUtils.openAlbum(REQUEST_CALL_ALBUM);
    }

    /**
     * 申请权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestMyPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request delivers no results and is ignored.
        if (grantResults.length == 0) return;
        // Codes other than the two permission codes are ignored. A denial in either case shows a
        // toast and calls UIController.toYingYSet instead of retrying.
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // One result is expected for the single permission requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery();
                } else {
                    DialogUtils.showLongToast(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u6743\u9650\uff01");
                    UIController.toYingYSet(context);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCameraPermission();
                } else {
                    DialogUtils.showLongToast(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u6743\u9650\uff01");
                    UIController.toYingYSet(context);
                }
                break;
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // The rationale dialog appears only when the system asks for one. Its OK button issues the
        // request, while Cancel has no listener, so nothing is requested and the flow stops there.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            showAlertDialog("Permission needed", rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission},
                            requestCode);
                }
            }, "OK", null, "Cancel");
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }

    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener okListener,
                                   String okS, DialogInterface.OnClickListener cancleListener, String cancleS) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okS, okListener);
        builder.setNegativeButton(cancleS, cancleListener);
        // The dialog shown is kept in mAlertDialog.
        mAlertDialog = builder.show();
    }

    /**
     * 拍照 相册 剪切回调
     */
    public void onActivityMyResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result: the photo is either cropped or its path is passed directly to the
            // listener.
            case REQUEST_CALL_CAMERA:
                // A cancelled capture ends here without touching mTakePhotoUrl or calling the
                // listener.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                isActive = true;
                if (isCutPic) {
                    try {
                        // For cropping, the file at mTakePhotoUrl is inserted into MediaStore and
                        // the returned URI string is parsed. The image then goes through
                        // getAngleBitmap and bitmapToUri, and the resulting URI is cropped. A
                        // FileNotFoundException is printed and the listener is not called.
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                mTakePhotoUrl, null, null));
                        Uri bitmapUri = AlbumUtils.bitmapToUri((Activity) context, AlbumUtils.getAngleBitmap
                                (context, uri));
                        // The custom size is used only when both values are nonzero. For example,
                        // setOutput(300, 0) still gets 481 by 480 when isHeadImg is true, or 1280
                        // by 720 otherwise.
                        if (outputX != 0 && outputY != 0) {
                            mAlbumUtils.cutPhoto(bitmapUri, REQUEST_CALL_SHEAR, outputX, outputY);
                        } else {
                            if (isHeadImg) {
                                mAlbumUtils.cutPhoto(bitmapUri, REQUEST_CALL_SHEAR, 481, 480);
                            } else {
                                mAlbumUtils.cutPhoto(bitmapUri, REQUEST_CALL_SHEAR, 1280, 720);
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without cropping, the raw capture path goes straight to the listener.
                    onUrlListener.geturl(mTakePhotoUrl);
                }

                break;
            case REQUEST_CALL_ALBUM:
                // A cancelled pick returns null data and ends the handling here.
                if (data == null) {
                    return;
                }
                isActive = true;
                try {
                    Uri uri = data.getData();
                    if (isCutPic) {
                        if (outputX != 0 && outputY != 0) {
                            mAlbumUtils.cutPhoto(uri, REQUEST_CALL_SHEAR, outputX, outputY);
                        } else {
                            if (isHeadImg) {
                                mAlbumUtils.cutPhoto(uri, REQUEST_CALL_SHEAR, 481, 480);
                            } else {
                                mAlbumUtils.cutPhoto(uri, REQUEST_CALL_SHEAR, 1280, 720);
                            }
                        }
                    } else {
                        // Without cropping, the picked URI goes through the same getAngleBitmap
                        // and bitmapToUri steps, then getImageRealPath. Any exception is printed
                        // and the listener is not called.
                        onUrlListener.geturl(mAlbumUtils.getImageRealPath(AlbumUtils.bitmapToUri((Activity)
                                context, AlbumUtils.getAngleBitmap(context, uri))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQUEST_CALL_SHEAR:
                if (data == null) {
                    return;
                }
                // The cropped image's path comes from mAlbumUtils.getTempPicUri, not from data,
                // which is only checked for null.
                onUrlListener.geturl(mAlbumUtils.getImageRealPath(mAlbumUtils.getTempPicUri()));
                break;
        }
    }


    /**
     * 选图流程结束后重置全局的活动标记
     */
    public void onStop() {
        // The global flag is cleared only if this instance had a flow running, but the local flag
        // is reset every time.
        if (isActive) {
            MobileConstants.isActive = false;
        }
        isActive = false;
    }

    /**
     * Receives the final image path once a flow completes.
     */
    public interface OnUrlListener {
        void geturl(String url);
    }

    /**
     * OnUrlListener under the name resultImg; being a sub-interface it goes through showImgPop.
     */
    public interface OnImgResultListener extends OnUrlListener {
        void resultImg(String path);

        /**
         * The default forwards geturl to resultImg, so implementors write only resultImg and the
         * object still works wherever an OnUrlListener is expected.
         */
        @Override
        default void geturl(String url) {
            resultImg(url);
        }
    }
}
