/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.DeleteFenceResponse.
 */
package com.amap.api.track.query.model;

public class DeleteFenceResponse extends BaseResponse {

    public DeleteFenceResponse(boolean success, String errorMsg) {
        super(success, errorMsg);
    }
}
