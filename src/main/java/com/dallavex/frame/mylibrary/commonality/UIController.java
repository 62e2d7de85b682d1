/*
 * Static helpers that build Intents to open system screens (dialer, SMS, email, contacts,
 * settings, file picker), messaging apps and this app's own screens, the last either by class or
 * by class name inside package com.dallavex.yhy. Data travels in Bundle extras under fixed keys
 * such as "obj", "title", "url" and "value", which the receiving screens must read back under the
 * same names. Methods that use startActivityForResult or setResult cast the Context to Activity or
 * FragmentActivity, so they need an activity context and throw ClassCastException otherwise.
 */
package com.dallavex.frame.mylibrary.commonality;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.ValidationUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @名称 activity切换跳转类
 */
public class UIController {

    /**
     * 打电话
     *
     * @param phone
     */
    public static void toCall(Context mContext, String phone) {

        // ACTION_DIAL only fills in the dialer, which needs no permission.
        if(ValidationUtils.isEmpty(phone)){
            // An empty number only shows a toast, and no intent is started.
            DialogUtils.showLongToast(mContext,"手机号为空");
        } else
            mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));

    }


    /**
     * 发送短信
     *
     * @param content
     */
    public static void toSms(Context mContext, String content) {
        // No recipient is set, only the body extra. If nothing handles this type, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", content);
        intent.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(intent);

    }


    /**
     * 发送邮件
     * @param context
     * @param email
     */
    public static void toEmail(Context context, String email) {
        Intent data = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL receives an empty string and the email argument goes into EXTRA_TEXT, so it
        // becomes the message body rather than the address.
        data.putExtra(Intent.EXTRA_EMAIL, "");
        data.putExtra(Intent.EXTRA_TEXT, email);
        data.setType("text/plain");
        // The chooser is given an empty title.
        context.startActivity(Intent.createChooser(data, ""));
    }

    /**
     * 选择联系人
     *
     * @param mContext
     */
    public static void toContact(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The phone content type makes the picker return a phone number row. The result arrives in
        // the activity's onActivityResult with request code 48.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        ((FragmentActivity) mContext).startActivityForResult(intent, 48);
    }

    /**
     * 系统声音设置
     *
     * @param mContext
     */
    public static void toSettingSound(Context mContext) {
        mContext.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
    }

    public static void toYingYSet(Context mContext) {
        // The package is fixed to com.dallavex.yhy rather than taken from the context, and the
        // result comes back with request code 101.
        Uri packageURI = Uri.parse("package:com.dallavex.yhy");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        ((Activity) mContext).startActivityForResult(intent , 101);
    }

    /**
     * 系统设置
     *
     * @param mContext
     */
    public static void toSetting(Context mContext) {
        mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 打开系统文件管理器
     *
     * @param mContext
     */
    public static void openSystemFile(Context mContext, int requstCode) {
        // Any MIME type is allowed, but only openable content is offered. A failed launch shows a
        // toast instead of throwing.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            ((Activity) mContext).startActivityForResult(intent, requstCode);
        } catch (Exception ex) {
            DialogUtils.showLongToast(mContext, "没有正确打开文件管理器");
        }
    }

    /**
     * 启动微信
     *
     * @param mContext
     */
    public static void toWechat(Context mContext) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets that app's launcher activity directly. NEW_TASK lets it start from a
            // non-activity context, and a missing app raises ActivityNotFoundException, which is
            // caught below.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showShortToast(mContext, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 用于打开qq
     *
     * @param mContext
     */
    public static void toQQ(Context mContext) {
        //表明你已经安装了QQ
        if (isQQClientAvailable(mContext)) {
            //使用指定的QQ号，进入和此人的聊天
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789"));

            // 判断intent是否可用
            if (isValidIntent(mContext, intent)) {
                // Starts only if one of the two client packages is installed and the intent
                // resolves; otherwise nothing happens and no message is shown.
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * 判断QQ客户端是否存在
     *
     * @param mContext
     * @return
     */
    public static boolean isQQClientAvailable(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        // Scans every installed package and matches either client package name, ignoring case.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否包含
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity can handle the intent.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return !activities.isEmpty();// true 存在、false 不存在
    }

    //*************************************数据传输**********************************************//
    
    public static void toOtherActivity(Context mContext, Class cls) {
        // An explicit intent with no extras.
        mContext.startActivity(new Intent(mContext, cls));
    }

    /**
     * 跳转
     *
     * @param mContext
     * @param cls
     */
    public static void toOtherActivity(Context mContext, Class cls , Object object) {
        Intent intent = new Intent(mContext, cls);
        Bundle mBundle = new Bundle();
        // The cast throws ClassCastException before launch if the object is not Serializable.
        mBundle.putSerializable("obj", (Serializable) object);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toOtherActivity(Context mContext, Class cls ,Object...  object) {
        Intent intent = new Intent(mContext, cls);
        Bundle mBundle = new Bundle();
        // The whole Object[] is stored under "obj". A call with exactly one extra argument
        // resolves to the non-varargs overload above, so the receiver gets the object itself; only
        // two or more arguments arrive as an array.
        mBundle.putSerializable("obj", object);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    /**
     * 带请求码跳转
     *
     * @param mContext
     * @param clazz
     * @param requestCode
     */
    public static void toOtherResultActivity(Context mContext, Class clazz, int requestCode) {
        // The result returns to the calling activity with this request code.
        Intent intent = new Intent(mContext, clazz);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public static void onBack(Context mContext, Serializable obj){
        // Sets result code 0x65 (101 decimal) with the object under "value", then finishes the
        // screen so the caller's onActivityResult runs.
        Intent mData = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("value", obj);
        mData.putExtras(mBundle);
        ((Activity) mContext).setResult(0x65, mData);
        ((Activity) mContext).finish();
    }

    /**
     * 网页跳转
     * url
     */
    public static void toWebViewActivity(Context mContext , String title ,String url){
        Intent intent = new Intent(mContext , WebViewActivity.class);
        Bundle mBundle = new Bundle();
        // All three toWebViewActivity overloads share the keys "title" and "url"; the others add
        // "pay" or "obj".
        mBundle.putSerializable("title" , title);
        mBundle.putSerializable("url" , url);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toWebViewActivity(Context mContext , String title ,String url ,String pay){
        Intent intent = new Intent(mContext , WebViewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("title" , title);
        mBundle.putSerializable("url" , url);
        mBundle.putSerializable("pay" , pay);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toOpenTheChannelActivity(Context mContext ,String title ,String url,String cvn,String date){
        Intent intent = new Intent();
        // The screen is named as a string, so this class needs no reference to it. The four
        // strings go in under their own names as keys.
        intent.setClassName("com.dallavex.yhy", "com.dallavex.yhy.ui.generation.OpenTheChannelActivity");

        Bundle mBundle = new Bundle();
        mBundle.putSerializable("title" , title);
        mBundle.putSerializable("url" , url);
        mBundle.putSerializable("cvn" , cvn);
        mBundle.putSerializable("date" , date);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toWebViewActivity(Context mContext , String title ,String url ,Object obj){
        Intent intent = new Intent(mContext , WebViewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("title" , title);
        mBundle.putSerializable("url" , url);
        mBundle.putSerializable("obj" , (Serializable) obj);
        intent.putExtras(mBundle);
        mContext.startActivity(intent);
    }

    public static void toLoginActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClassName("com.dallavex.yhy", "com.dallavex.yhy.ui.login.LoginActivity");
        // CLEAR_TOP finishes any activities above an existing login screen in its task, and
        // NEW_TASK allows launching from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // The slide animation is applied only when the context is an activity.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(R.anim.bottom_to_top, R.anim.activity_stay);
        }
    }

    public static void toMainActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClassName("com.dallavex.yhy", "com.dallavex.yhy.MainActivity");
        // Uses the same flags as toLoginActivity, without the animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public static void toUnlockFunctionActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClassName("com.dallavex.yhy", "com.dallavex.yhy.ui.buy.UnlockFunctionActivity");
        // Uses the same CLEAR_TOP and NEW_TASK flags as toMainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void toRealNameAuthenticationStepOneActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClassName("com.dallavex.yhy","com.dallavex.yhy.ui.real_name.RealNameAuthenticationStepOneActivity");
        // REORDER_TO_FRONT brings an existing instance to the front instead of creating another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(intent);
    }

}
