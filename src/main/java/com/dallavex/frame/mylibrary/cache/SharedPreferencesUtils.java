/*
 * Thin wrappers over Context.getSharedPreferences that write, clear and read named preference
 * files. Every write goes through commit(), which finishes on the calling thread. Reads fall back
 * to "" for strings and false for booleans. getData is tied to "user_login_file", the file
 * CommonFunction uses for login data.
 */
package com.dallavex.frame.mylibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SharedPreferencesUtils {
    public static SharedPreferences getSharedPreferences(Context context,String sharedPreferencesName,int sharedPreferencesMode){
        return context.getSharedPreferences(sharedPreferencesName, sharedPreferencesMode);
    }


    /**
     * 保存数据到SharedPreferences文件
     * @param context
     * @param sharedPreferencesName
     * @param sharedPreferencesMode
     * @param map
     * return void
     */
    public static void saveDatasInSharedPreferences(Context context,String sharedPreferencesName,int sharedPreferencesMode,Map<String, String> map ){
        // An empty map returns before the file is opened; a null map throws NullPointerException
        // here.
        if(map.size()==0){
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(context, sharedPreferencesName, sharedPreferencesMode);
        if(sharedPreferences == null){
            return;
        }

        Editor editor = sharedPreferences.edit();
        // Each entry is put as a string, and a null value removes that key, as Editor.putString
        // defines.
        Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
        while(iterator.hasNext()){
            Entry<String, String> entry = iterator.next();
            editor.putString(entry.getKey(), entry.getValue());
        }
        // A single commit writes all the entries together.
        editor.commit();
    }

    /**
     * 清空SharedPreferences文件中的所有数据
     * @param context
     * @param sharedPreferencesName
     * @param sharedPreferencesMode
     * return void
     */
    public static void removeDatasFromSharedPreferences(Context context,String sharedPreferencesName,int sharedPreferencesMode){

        SharedPreferences sharedPreferences = getSharedPreferences(context, sharedPreferencesName, sharedPreferencesMode);
        if(sharedPreferences == null){
            return;
        }

        Editor editor = sharedPreferences.edit();
        // clear() followed by commit() removes every key in this one file.
        editor.clear();
        editor.commit();
    }

    /**
     * 获取SharedPreferences文件保存的数据值
     * @param context
     * @param sharedPreferencesName
     * @param sharedPreferencesMode
     * @param key
     * return String
     */
    public static String getDatasFromSharedPreferences(Context context,String sharedPreferencesName,int sharedPreferencesMode,String key){

        SharedPreferences sharedPreferences = getSharedPreferences(context, sharedPreferencesName, sharedPreferencesMode);

        // Returns "" when the key is absent. Throws ClassCastException if the key holds a
        // non-string, such as a value stored by the boolean saveData.
        return sharedPreferences.getString(key, "");

    }

    public static boolean getBooleanFromSharedPreferences(Context context,String sharedPreferencesName,int sharedPreferencesMode,String key){

        SharedPreferences sharedPreferences = getSharedPreferences(context, sharedPreferencesName, sharedPreferencesMode);

        // Returns false when the key is absent.
        return sharedPreferences.getBoolean(key,false);

    }

    public static void saveData(Context ctx, String key, String value , String sharedFileName) {
        // Always opens the file in MODE_PRIVATE, whatever mode other callers pass elsewhere.
        SharedPreferences sharedPre= ctx.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public static void saveData(Context ctx, String key, boolean value , String sharedFileName) {
        SharedPreferences sharedPre= ctx.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public static String getData(Context ctx, String key) {
        // Unlike the other readers, the file name is fixed here, so only login data can be read
        // through this method.
        SharedPreferences sharedPre= ctx.getSharedPreferences("user_login_file", Context.MODE_PRIVATE);
        return sharedPre.getString(key,"");
    }
}
