/*
 * Static helpers that show dialogs through the AppDialog singleton. One upgrade method shows a
 * config-driven dialog fragment that downloads from a fixed address. The other asks the server for
 * version data and, when that version is newer, shows an upgrade view whose progress bar is driven
 * by AppUpdater callbacks; mandatory updates cannot be closed. The many showHintDialog overloads
 * only fill in defaults and all end in the eight-argument form, which inflates pop_hint, wires
 * both buttons to dismiss before their callbacks and shows the view via AppDialog.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.base.AppDialogConfig;
import com.dallavex.frame.mylibrary.bean.VersionBean;
import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.AppUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyImageView;

import java.io.File;

public class WicketConfig {

    /**
     * Download address used only by the fragment-based upgrade; the server-driven upgrade takes
     * its address from VersionBean.
     */
    private static String mUrl = "https://raw.githubusercontent.com/jenly1314/AppUpdater/master/app/release/app-release.apk";

    /**
     * 升级
     */
    public static void upgrade(Context context, FragmentManager manager) {
        // Fixed title, changelog and OK label. Tapping OK requests the download and closes the
        // fragment through the same FragmentManager, with no progress shown.
        AppDialogConfig dialogConfig = new AppDialogConfig();
        dialogConfig.setTitle("简单DialogFragment升级")
                .setOk("升级").setContent("1、新增某某功能、\n2、修改某某问题、\n3、优化某某BUG、")
                .setOnClickOk(view -> {
                    new AppUpdater.Builder()
                            .serUrl(mUrl)
                            .setVibrate(true)
                            .setSound(true)
                            .build(context)
                            .start();
                    AppDialog.INSTANCE.dismissDialogFragment(manager);
                });
        AppDialog.INSTANCE.showDialogFragment(manager, dialogConfig);
    }


    /**
     * 版本升级
     *
     * @param context
     * @param isShow
     */
    public static void upgrade(Context context, final boolean isShow) {
        // isShow is handed to the request too; in the callbacks it decides whether the no-update
        // and error toasts appear.
        OkGoUtils.getInstance().version(context, isShow, new NetWorkDataProcessingCallBack<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean, String type, String msg) {
                // Only a strictly higher server code counts: server 12 against installed 11 shows
                // the dialog, while 11 against 11 falls to the else branch.
                if (versionBean.getVersionCode() > AppUtils.getVersionCode(context)) {
                    View popWindowView = LayoutInflater.from(context).inflate(R.layout.pop_upgradle, null);
                    TextView popTitle = popWindowView.findViewById(R.id.pop_title);
                    TextView popMsg = popWindowView.findViewById(R.id.pop_msg);
                    MyImageView popDiss = popWindowView.findViewById(R.id.pop_diss);
                    popDiss.setOnClickListener(v -> AppDialog.INSTANCE.dismissDialog());
                    boolean isEnforced = false;
                    // Only enforce == 1 is mandatory. Then the close icon is hidden, back and
                    // outside touches cannot close the dialog, and it stays open after the
                    // download finishes.
                    if (versionBean.getEnforce() == 1) {
                        isEnforced = true;
                    }
                    popDiss.setVisibility(isEnforced ? View.GONE : View.VISIBLE);
                    popTitle.setText(versionBean.getTitle());
                    popMsg.setText(versionBean.getContent());

                    MyButton popConfirm = popWindowView.findViewById(R.id.pop_confirm);
                    ProgressBar progressBar = popWindowView.findViewById(R.id.progressBar);

                    // Effectively final copy of isEnforced, which the lambda and the anonymous
                    // callback need because isEnforced is reassigned above.
                    boolean enforced = isEnforced;
                    popConfirm.setOnClickListener(v -> {
                        // A new updater is built on each tap, so retrying after an error or cancel
                        // starts a fresh request.
                        new AppUpdater.Builder()
                                .serUrl(versionBean.getUrl())
                                .setFilename("Updater.apk")
                                .setVibrate(true)
                                .build(context).setUpdateCallback(new UpdateCallback() {


                            @Override
                            public void onDownloading(boolean isDownloading) {
                                if (isDownloading) {
                                    DialogUtils.showShortToast(context, "已经在下载中,请勿重复下载。");
                                }
                            }

                            @Override
                            public void onStart(String url) {
                                // The button hides while downloading and the bar restarts from
                                // zero, so a retry does not show the previous progress.
                                popConfirm.setVisibility(View.GONE);
                                progressBar.setProgress(0);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                                // Values are cast to int and applied only when isChange is set.
                                // For example, 5,000,000 of 20,000,000 bytes sets max 20,000,000
                                // and progress 5,000,000, a quarter-filled bar.
                                if (isChange) {
                                    progressBar.setMax((int) total);
                                    progressBar.setProgress((int) progress);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                // An optional update closes the dialog after the file arrives; a
                                // mandatory one leaves it open.
                                if (!enforced) {
                                    AppDialog.INSTANCE.dismissDialog();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // INVISIBLE keeps the bar's space, and the button returns with a
                                // retry label so the next tap builds a new download.
                                progressBar.setVisibility(View.INVISIBLE);
                                popConfirm.setVisibility(View.VISIBLE);
                                popConfirm.setText("重新下载");
                            }

                            @Override
                            public void onCancel() {
                                progressBar.setVisibility(View.INVISIBLE);
                                popConfirm.setVisibility(View.VISIBLE);
                                popConfirm.setText("继续下载");
                            }

                        }).start();
                    });
                    // The third argument lets back and outside touches close the dialog only for
                    // optional updates.
                    AppDialog.INSTANCE.showDialog(context, popWindowView,!enforced);
                } else {
                    // A silent check stays quiet when the app is already current; only an isShow
                    // check reports it.
                    if (isShow) {
                        DialogUtils.showShortToast(context, "你当前已经是最新版本了！");
                    }
                }
            }

            @Override
            public void onError(String type, String error) {
                if (isShow) {
                    DialogUtils.showShortToast(context, error);
                }
            }
        });
    }

    /**
     * 自定义提示类，建议使用此方法
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void showHintSameDialog(Context context, String msg, OnConfirmListener listener) {
        // The same listener serves confirm and close, so either button reports. The dialog cannot
        // be cancelled by the back key or an outside touch.
        showHintDialog(context, "提示", msg, "确定", listener, listener, false,true);
    }

    /**
     * 自定义提示类，建议使用此方法
     *
     * @param context
     * @param msg
     * @param listener
     * @param showCloseView 是否显示关闭按钮
     */
    public static void showHintDialog(Context context, String msg, OnConfirmListener listener,boolean showCloseView) {
        // The caller decides whether the close icon is visible. The close icon only dismisses, and
        // back or outside touches do not close the dialog.
        showHintDialog(context,"提示", msg, "确定", listener,null, false,showCloseView);
    }

    public static void showHintLoginDialog(Context context, String msg, String confirm,OnConfirmListener listener) {
        // Custom confirm label, no close icon and not cancelable, so confirm is the only way out.
        showHintDialog(context, "提示", msg, confirm, listener,null, false,false);
    }


    /**
     * 自定义提示类
     *
     * @param context
     * @param msg
     */
    public static void showHintDialog(Context context, String msg) {
        // No callbacks and cancelable, so back or outside touches may close it as well.
        showHintDialog(context, "提示", msg, "确定", null,null, true,true);
    }
    public static void showHintDialog(Context context, String title,String msg) {
        showHintDialog(context, title, msg, "确定", null,null, true,true);
    }

    /**
     * 自定义提示类
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void showHintDialog(Context context, String msg, OnConfirmListener listener) {
        showHintDialog(context, "提示", msg, "确定", listener,null, false,true);
    }
    /**
     * 自定义提示类
     *
     * @param context
     * @param title
     * @param msg
     * @param listener
     */
    public static void showHintDialog(Context context, String title, String msg, OnConfirmListener listener) {
        showHintDialog(context, title, msg, "确定", listener,null, false,true);
    }

    /**
     * 自定义提示类
     *
     * @param context
     * @param msg
     * @param listener
     * @param closeListener 点击关闭按钮时回调
     */
    public static void showHintDialog(Context context, String msg, OnConfirmListener listener,OnConfirmListener closeListener) {
        showHintDialog(context, "提示", msg, "确定", listener,closeListener, false,true);
    }

    /**
     * 自定义提示类
     *
     * @param context
     * @param title
     * @param msg
     * @param confirm
     * @param listener
     */
    public static void showHintDialog(Context context, String title, String msg, String confirm, OnConfirmListener listener) {
        showHintDialog(context, title, msg, confirm, listener,null, false,true);
    }

    /**
     * 自定义提示类
     *
     * @param context
     * @param title
     * @param msg
     * @param confirm
     * @param listener
     * @param closeListener
     * @param cancelable   触摸外部或物理返回返回按钮的情况下是否消失
     */
    public static void showHintDialog(Context context, String title, String msg, String confirm, OnConfirmListener listener,OnConfirmListener closeListener, boolean cancelable) {
        showHintDialog(context, title, msg, confirm, listener,closeListener, cancelable,true);
    }
    /**
     * 自定义提示类
     *
     * @param context
     * @param title
     * @param msg
     * @param confirm
     * @param listener
     * @param closeListener
     * @param cancelable   触摸外部或物理返回返回按钮的情况下是否消失
     * @param showCloseView 是否显示关闭按钮
     */
    public static void showHintDialog(Context context, String title, String msg, String confirm, OnConfirmListener listener,OnConfirmListener closeListener, boolean cancelable,boolean showCloseView) {
        // A new view is inflated on every call, so nothing is shared between hint dialogs except
        // AppDialog itself.
        View popWindowView = LayoutInflater.from(context).inflate(R.layout.pop_hint, null);
        TextView popTitle = popWindowView.findViewById(R.id.pop_title);
        TextView popMsg = popWindowView.findViewById(R.id.pop_msg);
        MyImageView popDiss = popWindowView.findViewById(R.id.pop_diss);
        // GONE also removes the icon from the layout; its handler is still set but cannot be
        // tapped.
        popDiss.setVisibility(showCloseView?View.VISIBLE:View.GONE);
        popDiss.setOnClickListener(v -> {
            AppDialog.INSTANCE.dismissDialog();
            // closeListener is optional; when it is null, a tap only dismisses.
            if(closeListener!=null){closeListener.OnComplet();}
        });
        popTitle.setText(title);
        popMsg.setText(msg);
        MyButton popConfirm = popWindowView.findViewById(R.id.pop_confirm);
        popConfirm.setText(confirm);
        popConfirm.setOnClickListener(v -> {
            AppDialog.INSTANCE.dismissDialog();
            if(listener!=null){listener.OnComplet();}
        });
        AppDialog.INSTANCE.showDialog(context, popWindowView, cancelable);
    }

    /**
     * No-argument callback shared by every hint overload, used for both confirm and close.
     */
    public interface OnConfirmListener {
        void OnComplet();
    }


}
