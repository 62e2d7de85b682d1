/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.LatestPointResponse.
 */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.LatestPoint;

public class LatestPointResponse extends BaseResponse {

    private final LatestPoint mLatestPoint;

    public LatestPointResponse(boolean success, String errorMsg, LatestPoint latestPoint) {
        super(success, errorMsg);
        mLatestPoint = latestPoint;
    }

    public LatestPoint getLatestPoint() {
        return mLatestPoint;
    }
}
