/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.AddFenceResponse: the new fence's
 * id.
 */
package com.amap.api.track.query.model;

public class AddFenceResponse extends BaseResponse {

    private final long mFenceId;

    public AddFenceResponse(boolean success, String errorMsg, long fenceId) {
        super(success, errorMsg);
        mFenceId = fenceId;
    }

    public long getFenceId() {
        return mFenceId;
    }
}
