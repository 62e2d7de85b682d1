// Stands in for the carrier number sign-in SDK's TokenResultListener (com.mobile.auth.gatewayauth, a
// sign-in service, not served by any registry). Each callback gets a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
