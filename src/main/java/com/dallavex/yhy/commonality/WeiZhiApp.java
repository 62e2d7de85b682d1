/*
 * Configures the shared OkGo HTTP client and, when the stored is_show_service flag is nonzero,
 * starts crash reporting, map privacy consent, sharing and a two-step phone-number login. The
 * login uses two auth helpers held in static fields. mPhoneNumberAuthHelper2, with
 * mVerifyListener, fetches a verify token. On success that token is stored in AccessCode and
 * mPhoneNumberAuthHelper, with mTokenResultListener, opens the one-key login page. The resulting
 * login token and AccessCode go to the server through loginAli, and the returned user fields are
 * saved to preferences and announced on the Rx bus. initLogin fills all of this static state, so
 * numberAuth, getLoginToken and accelerateVerify need it to have run first.
 */
package com.dallavex.yhy.commonality;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.amap.api.maps.MapsInitializer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.https.HttpsUtils;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.bugly.Bugly;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;
import com.dallavex.frame.mylibrary.base.BaseApplication;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.R;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class WeiZhiApp extends BaseApplication {
    /**
     * Application context captured in onCreate; it is static so the static SDK callbacks can reach
     * it, and it stays null until onCreate runs.
     */
    private static Context mContext;
    /**
     * The first helper drives the login page and the login token, the second the verify token;
     * both stay null until initLogin runs.
     */
    public static PhoneNumberAuthHelper mPhoneNumberAuthHelper,mPhoneNumberAuthHelper2;
    public static TokenResultListener mTokenResultListener,mVerifyListener;

    /**
     * AccessCode holds the last verify token and is sent as the first of the three loginAli
     * values; AUTH_SECRET is handed to setAuthSDKInfo on the first helper.
     */
    public static String AccessCode,AUTH_SECRET = "YOUR_AUTH_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdk, since every SDK setup below reads mContext.
        mContext = getApplicationContext();
        initOkGo();
        initSdk();

    }


    /**
     * Reads the flag on every call; with the stored default of 0 nothing is initialized and both
     * login helpers remain null.
     */
    public static void initSdk() {
        Integer isShow = SPUtils.getInstance("user_data_file").get("is_show_service", 0);
      if (isShow!=0){
          //bugly更新平台
          Bugly.init(mContext, "YOUR_BUGLY_APP_ID", false);
          MapsInitializer.updatePrivacyShow(mContext,true,true);
          MapsInitializer.updatePrivacyAgree(mContext,true);
          initLogin();
          Config.DEBUG = false;
          UMShareAPI.get(mContext);
          Config.isJumptoAppStore = true;
          Log.LOG = false;


      }

    }

    /**
     * Order matters: sdkInit() creates mPhoneNumberAuthHelper2, which accelerateVerify uses at
     * once, so swapping these calls would throw a NullPointerException; 5000 is the pre-fetch
     * timeout in milliseconds.
     */
    private static void initLogin(){
        sdkInit(AUTH_SECRET);
        sdkInit();
        accelerateVerify(5000);

    }

    /**
     * Returns null if called before onCreate.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Runs before onCreate; installing MultiDex here lets classes in secondary dex files load on
     * platforms without native multidex support.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Builds one OkHttpClient shared by all OkGo requests, with full body logging, read, write and
     * connect timeouts of 60000 ms (60 s) each, and cookies persisted in a database so they
     * outlive the process.
     */
    private void initOkGo() {
        // Both sets are empty, so addCommonHeaders and addCommonParams below add nothing; entries
        // put here would go on every request.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        //使用数据库保持cookie
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        HttpsUtils.getSslSocketFactory(new SafeTrustManager());
        //使用系统默认的证书与域名校验

        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)     //全局统一缓存时间，永不过期
                .setRetryCount(3)                               //全局统一超时重连次数
                .addCommonHeaders(headers)                      //全局公共头
                .addCommonParams(params);                       //全局公共参数
    }

    /**
     * 不安全的证书信任管理器
     */
    private class SafeTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            try {
                for (X509Certificate certificate : chain) {
                    certificate.checkValidity(); //检查证书是否在有效期内
                }
            } catch (Exception e) {
                throw new CertificateException(e);
            }
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    /**
     * Creates the login-token listener and the first helper with authSecret. On code 600000 the
     * listener detaches itself before calling getResultWithToken, so later callbacks reach no
     * listener; code 600001 is only logged, and any other success code is ignored.
     */
    public  static void sdkInit(String authSecret) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        android.util.Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        android.util.Log.i("TAG", "获取token成功1111：" + s);
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                android.util.Log.v("@@@", s);

                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only code 700001 opens the regular login screen; other failure codes just
                    // end the attempt.
                    if ("700001".equals(tokenRet.getCode())) {
                        UIController.toLoginActivity(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Any failure detaches the listeners of both helpers, so numberAuth must reattach
                // mVerifyListener before the next attempt; mPhoneNumberAuthHelper2 is already set
                // here because initLogin calls sdkInit() right after this method.
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper2.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener);
        // 开启SDK日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSecret);

    }
    /**
     * Creates the verify listener and the second helper. A success counts only with code 600000
     * and a non-empty token, and other success codes do nothing; a parse error or any failure
     * falls back to the regular login screen.
     */
    private static void sdkInit() {
        mVerifyListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                android.util.Log.i("TAG", "获取token成功222：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600000".equals(tokenRet.getCode()) && !TextUtils.isEmpty(tokenRet.getToken())) {
                        // Kept statically so getResultWithToken can later send it together with
                        // the login token.
                        AccessCode = tokenRet.getToken();

                        oneKeyLogin();
                    }
                }catch (Exception e){
                    UIController.toLoginActivity(mContext);
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                android.util.Log.i("TAG", "获取token失败：" + s);
                UIController.toLoginActivity(mContext);
                mPhoneNumberAuthHelper2.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper2 = PhoneNumberAuthHelper.getInstance(mContext, mVerifyListener);

    }


    /**
     * Pre-fetches on the second helper ahead of getVerifyToken; both outcomes are only logged and
     * change no state.
     */
    public static void accelerateVerify(int timeOut){
        mPhoneNumberAuthHelper2.accelerateVerify(timeOut, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                android.util.Log.i("TAG", "accelerateVerify："+s);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                android.util.Log.e("TAG", "accelerateVerify："+s+"， "+s1);
            }
        });
    }

    /**
     * Sends AccessCode, the login token and an empty string to loginAli. On success it saves uid,
     * level, exptime, getBaidu_sid as serviceId and getTel as entityName to the default
     * preferences, posts rx_login_success for subscribers, and closes the login page.
     */
    public static void getResultWithToken(String token){
        OkGoUtils.getInstance().loginAli(mContext, new NetSimpleCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean, String msg, String status) {
                SPUtils.getInstance().put("uid",bean.getUid());
                SPUtils.getInstance().put("level",bean.getLevel());
                SPUtils.getInstance().put("exptime",bean.getExptime());
                SPUtils.getInstance().put("serviceId",bean.getBaidu_sid());
                SPUtils.getInstance().put("entityName",bean.getTel());
                RxBusHelper.post("rx_login_success");
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        },new String[]{AccessCode,token,""});

    }

    /**
     * Re-obtains the first helper with mTokenResultListener, checks the environment, requests the
     * login token with a 5000 ms timeout and then applies the page style from initYs.
     */
    private static void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext,mTokenResultListener);
        //设置环境检查
        mPhoneNumberAuthHelper.checkEnvAvailable();
        //拉起授权页
        getLoginToken(5000);
        initYs();
    }

    /**
     * Styles the one-key page: white status and nav bars with light-mode icons, a 95x95 logo, a
     * 20dp number, a visible consent checkbox, a code-login switch link placed 360 from the
     * bottom, and agreement and privacy links taken from HttpCode.
     */
    private static void initYs() {
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(ContextCompat.getColor(mContext, R.color.white))
                .setLightColor(true)
                .setNavColor(ContextCompat.getColor(mContext, R.color.white))
                .setNavText("")
                .setNavReturnImgDrawable(ContextCompat.getDrawable(mContext, R.mipmap.back_black))
                .setLogoImgDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon))
                .setNumberColor(ContextCompat.getColor(mContext, R.color.black_333333))
                .setNumberSizeDp(20)
                .setLogoWidth(95)
                .setLogoHeight(95)
                .setCheckboxHidden(false)
                .setSwitchAccHidden(false)
                .setSwitchAccText("验证码登录")
                .setSwitchAccTextSizeDp(18)
                .setSwitchOffsetY_B(360)
                .setSwitchAccTextColor(ContextCompat.getColor(mContext, R.color.Color_1474FF))
                .setSloganHidden(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSizeDp(19)
                .setPrivacyBefore("登录即同意")
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_yjdl))
                .setLogBtnHeight(75)
                .setLogBtnMarginLeftAndRight(15)
                .setAppPrivacyOne("《用户协议》", HttpCode.URL_AGREEMENT)
                .setAppPrivacyTwo("《隐私政策》", HttpCode.URL_PRIVACY)
                .setPrivacyEnd("并使用本机号码登录。")
                .setPrivacyOffsetY_B(30)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .create()
        );

    }

    /**
     * Timeout in milliseconds; the result arrives at whichever listener the first helper currently
     * holds, normally mTokenResultListener.
     */
    public static void getLoginToken(int timeout){
        mPhoneNumberAuthHelper.getLoginToken(mContext, timeout);
    }
    /**
     * Reattaches mVerifyListener first, because every failure path detaches it, then requests a
     * verify token; a valid success leads on to oneKeyLogin.
     */
    public static void numberAuth(int time){
        mPhoneNumberAuthHelper2.setAuthListener(mVerifyListener);
        mPhoneNumberAuthHelper2.getVerifyToken(time);
    }
}
