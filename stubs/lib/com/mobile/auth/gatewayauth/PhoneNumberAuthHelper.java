// Stands in for the carrier one-tap number sign-in SDK's PhoneNumberAuthHelper
// (com.mobile.auth.gatewayauth, a sign-in service, not served by any registry). It is not rebuilt:
// the stand-in reports number sign-in unavailable (failure callbacks with code "600002", on the main
// thread), so the app falls back to its SMS-code login. Only a test's own call to setTestToken makes
// it hand out a token once. Own code, written from the project's callers.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static final String TAG = "PhoneNumberAuthHelper";
    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_UNAVAILABLE = "600002";

    private static PhoneNumberAuthHelper sInstance;
    /** Set only by a test: the token the next one-tap sign-in hands out. */
    private static String sTestToken;

    private final PnsReporter mReporter = new PnsReporter();
    private Context mContext;
    private TokenResultListener mListener;
    private String mAuthSDKInfo;
    private AuthUIConfig mAuthUIConfig;
    private boolean mLoginPageShown;

    private PhoneNumberAuthHelper() {
    }

    /** The helper, now answering to this listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mContext = context;
        sInstance.mListener = listener;
        return sInstance;
    }

    /**
     * Test hook: the next getVerifyToken succeeds with this token, and so does the next
     * getLoginToken (after reporting its page shown), which uses it up. Null takes it back.
     */
    public static synchronized void setTestToken(String token) {
        sTestToken = token;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
        mAuthSDKInfo = info;
    }

    /** Who hears the answers still to come (null: nobody). */
    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mAuthUIConfig = config;
    }

    /** Whether number sign-in can work here; when it cannot, the listener hears why. */
    public boolean checkEnvAvailable() {
        if (testToken(false) == null) {
            failed();
            return false;
        }
        return true;
    }

    /** Prepares a sign-in ahead of time; the answer goes to the given listener. */
    public void accelerateVerify(int timeout, PreLoginResultListener listener) {
        boolean available = testToken(false) != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                listener.onTokenSuccess(log(new TokenRet(CODE_SUCCESS, "ready", null).toJson()));
            } else {
                listener.onTokenFailed(log(unavailable()), "number sign-in is not available");
            }
        });
    }

    /** Asks for a token that proves this phone's number. */
    public void getVerifyToken(int timeout) {
        String token = testToken(false);
        if (token == null) {
            failed();
        } else {
            succeeded(new TokenRet(CODE_SUCCESS, "verify token", token));
        }
    }

    /** Shows the sign-in page and asks for a sign-in token. */
    public void getLoginToken(Context context, int timeout) {
        String token = testToken(true);
        if (token == null) {
            failed();
            return;
        }
        // No page is drawn here, unlike the SDK, which opens its sign-in page; the timeout is
        // ignored too.
        mLoginPageShown = true;
        succeeded(new TokenRet(CODE_PAGE_SHOWN, "sign-in page shown", null));
        succeeded(new TokenRet(CODE_SUCCESS, "login token", token));
    }

    public void quitLoginPage() {
        // Only clears the flag; there is no page to close.
        mLoginPageShown = false;
    }

    private static synchronized String testToken(boolean useUp) {
        String token = sTestToken;
        if (useUp) {
            sTestToken = null;
        }
        return token;
    }

    private static String unavailable() {
        return new TokenRet(CODE_UNAVAILABLE, "number sign-in is not available", null).toJson();
    }

    private void failed() {
        String json = unavailable();
        // The listener is the one set when the answer arrives, as the callers detach it to stop
        // hearing answers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onTokenFailed(log(json));
            }
        });
    }

    private void succeeded(TokenRet ret) {
        String json = ret.toJson();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onTokenSuccess(log(json));
            }
        });
    }

    private String log(String json) {
        if (mReporter.mLoggerEnable) {
            Log.d(TAG, json);
        }
        return json;
    }
}
