// Stands in for the carrier number sign-in SDK's PreLoginResultListener (com.mobile.auth.gatewayauth,
// a sign-in service, not served by any registry): the answer to accelerateVerify.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret, String msg);
}
