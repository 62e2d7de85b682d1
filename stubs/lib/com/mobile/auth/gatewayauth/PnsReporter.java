// Stands in for the carrier number sign-in SDK's PnsReporter (com.mobile.auth.gatewayauth, a sign-in
// service, not served by any registry): whether the helper logs what it answers.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean mLoggerEnable;

    public void setLoggerEnable(boolean enable) {
        mLoggerEnable = enable;
    }
}
