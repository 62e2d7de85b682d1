/*
 * Stand-in for AMap Track SDK's common response base (com.amap.api.track.query.model): whether
 * the request succeeded, and the service's message.
 */
package com.amap.api.track.query.model;

public class BaseResponse {

    private final boolean mSuccess;
    private final String mErrorMsg;

    public BaseResponse(boolean success, String errorMsg) {
        mSuccess = success;
        mErrorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
