/*
 * Fingerprint callback that turns each result into a Message for the Handler it was given, with
 * error and help codes in arg1. Every callback is dropped while MobileConstants.isSelfCancelled is
 * set. The screens raise that flag before cancelling their own scans and lower it before starting
 * one.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import android.os.Handler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dallavex.frame.mylibrary.base.MobileConstants;

public class MyAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * When null, results are dropped.
     */
    private Handler handler = null;

    public MyAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!MobileConstants.isSelfCancelled) {
            super.onAuthenticationError(errMsgId, errString);
            // The error code goes in arg1, where the screens compare it with the lockout code.
            if (handler != null)
                handler.obtainMessage(Constant.MSG_AUTH_ERROR, errMsgId, 0).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (!MobileConstants.isSelfCancelled) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            // Help codes are sent as MSG_AUTH_HELP, for which neither screen's handler has a case.
            if (handler != null)
                handler.obtainMessage(Constant.MSG_AUTH_HELP, helpMsgId, 0).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (!MobileConstants.isSelfCancelled) {
            super.onAuthenticationSucceeded(result);
            // Success and failure carry no arguments, only the message code.
            if (handler != null)
                handler.obtainMessage(Constant.MSG_AUTH_SUCCESS).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (!MobileConstants.isSelfCancelled) {
            super.onAuthenticationFailed();
            if (handler != null)
                handler.obtainMessage(Constant.MSG_AUTH_FAILED).sendToTarget();
        }
    }
}
