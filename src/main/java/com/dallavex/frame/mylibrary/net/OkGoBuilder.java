/*
 * Sends an HTTP request through OkGo and turns the server's JSON reply into typed results for a
 * caller's callback. A caller gets a builder from getInstance, chains setters for context, path,
 * method, dialog options, params, target class and callback, then calls build, which sends the
 * request right away. The reply is read as an object with "code", "msg" and optional "data". Code
 * "0" passes the data, converted by Gson, to onSuccess. Code "888" clears the login and shows a
 * login prompt. Other codes and parse failures go to onError.
 */
package com.dallavex.frame.mylibrary.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.GsonUtil;
import com.dallavex.frame.mylibrary.wicket.WicketConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoBuilder<T> {

    private String url;

    private int methodType;

    private boolean isShow;

    private boolean isCancel;

    private String msg;

    private HttpParams params;

    private Class<T> clazz;

    private Context mContext;

    private NetWorkDataProcessingCallBack<T> callback;

    /**
     * Holds the builder most recently made by getInstance; each call replaces it, so no request
     * state carries over between calls.
     */
    private static OkGoBuilder mOkGoBuilder;

    public static final int GET = 1;
    public static final int POST = 2;


    private OkGoBuilder(){}
    public static OkGoBuilder getInstance (){
        mOkGoBuilder = new OkGoBuilder();
        return mOkGoBuilder;
    }

    public OkGoBuilder Builder(Context context){
        mContext = context;
        return this;
    }

    public OkGoBuilder url(String url){
        this.url = url;
        return this;
    }

    public OkGoBuilder method(int type){
        methodType = type;
        return this;
    }

    public OkGoBuilder show(boolean isShow){
        this.isShow = isShow;
        return this;
    }

    public OkGoBuilder show(boolean isShow,String msg){
        this.isShow = isShow;
        this.msg = msg;
        return this;
    }

    public OkGoBuilder isCancel(boolean isCancel){
        this.isCancel = isCancel;
        return this;
    }

    public OkGoBuilder params(HttpParams params){
        this.params = params;
        return this;
    }

    /**
     * Sets the class Gson converts "data" into; passing Void.class makes a successful reply
     * deliver null data.
     */
    public OkGoBuilder cls(Class cls){
        clazz = cls;
        return this;
    }

    public OkGoBuilder callback( NetWorkDataProcessingCallBack<T> callback){
        this.callback = callback;
        return this;
    }

    /**
     * Any methodType other than GET, including the default 0 when method is never called, goes to
     * postRequest, so every setter must be called before this.
     */
    public OkGoBuilder build(){
        if(methodType == GET){
            getRequest();
        }else{
            postRequest();
        }
        return this;
    }

    private void postRequest() {
        // The url passed in is a path appended to the base URL setting, and the same relative
        // value is handed back to every callback.
        OkGo.<String>post(HttpCode.BASE_URL + url)
                .params(params)
                .tag(mContext)
                .execute(new StringDialogCallback(mContext,isShow,msg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            // With no callback the reply is not parsed at all, so the "888" login
                            // handling is skipped too.
                            if(callback == null){
                                return;
                            }

                            JSONObject jo  = new JSONObject(response.body());
                            // A missing "code" or "msg" throws JSONException and ends in the catch
                            // below with the connection message.
                            if(jo.getString("code").equals("0")){
                                if(jo.has("data")){
                                    String json = jo.getString("data");
                                    if(!TextUtils.isEmpty(json) && clazz != Void.class){
                                        // The first character of "data" picks the conversion:
                                        // "[{...}]" with clazz Foo gives a List of Foo cast
                                        // unchecked to T, "{...}" gives one Foo, and any other
                                        // text such as "ok" is cast to T as a raw string.
                                        if(json.startsWith("[")){
                                            List<T> list = GsonUtil.GsonToList(json,clazz);
                                            callback.onSuccess((T) list,url,jo.getString("msg"));
                                        }else if(json.startsWith("{")){
                                            callback.onSuccess(GsonUtil.GsonToBean(json,clazz),url,jo.getString("msg"));
                                        }else{
                                            callback.onSuccess((T) json,url,jo.getString("msg"));
                                        }
                                    }else{
                                        callback.onSuccess(null,url,jo.getString("msg"));
                                    }
                                }else{
                                    callback.onSuccess(null,url,jo.getString("msg"));
                                }
                            }else if(jo.getString("code").equals("888") && !AppDialog.INSTANCE.isShow()){
                                CommonFunction.clearLogin();
                                WicketConfig.showHintDialog(mContext,"提示", jo.getString("msg"), "去登录", () -> UIController.toLoginActivity(mContext),
                                        () -> {
                                            // Assumes mContext is an Activity; any screen whose
                                            // class name lacks "MainActivity" is closed 300 ms
                                            // after the dialog's second action.
                                            if(!mContext.getClass().getSimpleName().contains("MainActivity")){
                                                new Handler().postDelayed(((Activity) mContext)::finish, 300);
                                            }
                                        },false);
                                // Reports "999999" in place of the url so callers can tell a
                                // forced logout from other errors.
                                callback.onError("999999", jo.getString("msg"));
                            }else{
                                callback.onError(url, jo.getString("msg"));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            callback.onError(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试");
                        }
                    }
                    @Override
                    public void onError( Response<String> response) {
                        if(callback == null){
                            return;
                        }
                        // Transport failures never reach JSON parsing and always give this fixed
                        // message with the request path.
                        callback.onError(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试");
                    }
                });
    }


    private void getRequest(){

    }
}
