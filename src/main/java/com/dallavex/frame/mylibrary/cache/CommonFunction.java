/*
 * Static helpers for the app's local state: login data, account values and a download id are
 * stored in private SharedPreferences files through SharedPreferencesUtils, a push alias is set or
 * deleted through TagAliasOperatorHelper, and four fixed storage folders are measured and emptied
 * through DataCleanManager. getUserBean reads the "userbean" key of "user_login_file", which is
 * the same key and file the one-value saveLoginInfo writes, so the two work as a pair. Apart from
 * the constructor, every method is static and takes what it needs as arguments.
 */
package com.dallavex.frame.mylibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.base.BaseApplication;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.jpush.TagAliasOperatorHelper;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.GsonUtil;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;

import java.io.File;

/**
 *
 * @件名: CommonFunction.java
 */
public class CommonFunction {

    /**
     * Each constructor call sets this field, so the last instance created decides its value for
     * the whole class.
     */
    static Context context ;
    public CommonFunction(Context context) {
        CommonFunction.context = context ;
    }

    /**
     * Indexes 0 to 2 are the cache, databases and files folders under the data directory of
     * package com.dallavex.yhy. Index 3 is an ACache folder on external storage, and its path is
     * built once when the class loads. getAcacheSize sums all four, clearAcache deletes only 0 and
     * 3, and cleandate passes all four on.
     */
    static final String[] mFile = {"/data/data/com.dallavex.yhy/cache", "/data/data/com.dallavex.yhy/databases", "/data/data/com.dallavex.yhy/files", Environment.getExternalStorageDirectory().getPath()+ File.separator+"com.dallavex.yhy"+File.separator+"ACache"};


    /**
     * bean
     * @param context
     * @return bean
     */
    public static UserBean getUserBean(Context context) {
        // getData always reads "user_login_file" and returns "" when the key is missing.
        String userBeanJson = SharedPreferencesUtils.getData(context, "userbean");
        // A missing or empty entry yields a new UserBean rather than null, so callers can read
        // fields without a null check.
        if(!TextUtils.isEmpty(userBeanJson))
            return GsonUtil.GsonToBean(userBeanJson , UserBean.class);
        else
            return new UserBean();
    }

    /**
     * 获取设备ID
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is read once for the log and again for the return value.
        LogUtils.e("getDeviceId: " , Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void saveDownloadId(Context context , long ids){
        // commit() writes synchronously on the calling thread.
        SharedPreferencesUtils.getSharedPreferences(context,"user_ids_file",Context.MODE_PRIVATE).edit().putLong("ids",ids).commit();
    }

    public static long getDownloadId(Context context){
        SharedPreferences sp =  SharedPreferencesUtils.getSharedPreferences(context,"user_ids_file",Context.MODE_PRIVATE);
        // -1 means no id has been saved yet.
        return sp.getLong("ids",-1);
    }

    /**
     * 存自己账号
     * @param context
     * @param key
     * @param value
     */
    public static void saveAccount(Context context,String key,String value){
        // Account values use their own file, "user_account_file", separate from the login file,
        // and commit() writes them before returning.
        SharedPreferences sp =  SharedPreferencesUtils.getSharedPreferences(context,"user_account_file",Context.MODE_PRIVATE);
        sp.edit().putString(key,value).commit();
    }

    /**
     * 获取用户账号
     * @param context
     * @param key
     * @return
     */
    public static String getAccount(Context context,String key){
        SharedPreferences sp =  SharedPreferencesUtils.getSharedPreferences(context,"user_account_file",Context.MODE_PRIVATE);
        // Returns "" when the key was never saved.
        return sp.getString(key,"");
    }

    public static void saveLoginInfo(Context context, String value) {
        // The key defaults to "userbean", which is the entry getUserBean parses.
        saveLoginInfo(context, "userbean", value);
    }

    public static void saveLoginInfo(Context context, String key, String value) {
        // The String and boolean overloads share "user_login_file". Reading a key with the other
        // type's getter throws ClassCastException, so each key must always hold one type.
        SharedPreferencesUtils.saveData(context, key, value,"user_login_file");
    }

    public static void saveLoginInfo(Context context, String key, boolean value) {
        SharedPreferencesUtils.saveData(context, key, value,"user_login_file");
    }

    public static String getLoginInfo(Context context, String key) {
        return SharedPreferencesUtils.getDatasFromSharedPreferences(context, "user_login_file", Context.MODE_PRIVATE, key);
    }

    public static boolean getLoginBooleanInfo(Context context,String key){
        return SharedPreferencesUtils.getBooleanFromSharedPreferences(context, "user_login_file", Context.MODE_PRIVATE, key);
    }

    /*
     * 登录异常
     */
    public static void clearLogin() {
        // The store behind SPUtils is cleared first, and then "rx_login_exaption" is posted on the
        // bus for subscribers.
        SPUtils.getInstance().clear();
        RxBusHelper.post("rx_login_exaption");
    }

    public static void delAlias(String ids) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // ACTION_DELETE is passed for alias removal; setAlias passes ACTION_SET with the same fields.
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        // The shared sequence is bumped before use, so each request passes a new number to
        // handleAction.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = ids;
        tagAliasBean.isAliasAction = true;
        // Uses the application context from BaseApplication, so the caller needs no context.
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    public static void setAlias(String ids) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = ids;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplication.getContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    public static String getAcacheSize(){
        try {
            long size = DataCleanManager.getFolderSize(new File(mFile[0]));
            size += DataCleanManager.getFolderSize(new File(mFile[1]));
            size += DataCleanManager.getFolderSize(new File(mFile[2]));
            size += DataCleanManager.getFolderSize(new File(mFile[3]));
            return DataCleanManager.getFormatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from sizing or formatting returns "0M" rather than a partial figure.
            return "0M";
        }
    }

    public static String clearAcache(){

        // Only the cache folder and the external ACache folder are deleted. The databases and
        // files folders stay, so the size returned afterwards still counts them.
        DataCleanManager.deleteFolderFile(mFile[0], true);
        DataCleanManager.deleteFolderFile(mFile[3], true);
        return getAcacheSize();
    }


    /**
     * 清理应用数据
     * @param context
     */
    public static void cleandate(Context context) {
        // Passes all four folders, including the databases and files folders that clearAcache
        // leaves alone.
        DataCleanManager.cleanApplicationData(context, new String[]{mFile[0], mFile[1], mFile[2], mFile[3]});

    }
}
