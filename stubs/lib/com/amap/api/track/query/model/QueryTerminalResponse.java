/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.QueryTerminalResponse: the terminal
 * id, or 0 when the service has no terminal of that name.
 */
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {

    private final long mTid;

    public QueryTerminalResponse(boolean success, String errorMsg, long tid) {
        super(success, errorMsg);
        mTid = tid;
    }

    public long getTid() {
        return mTid;
    }
}
