/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.DeleteFenceRequest.
 */
package com.amap.api.track.query.model;

import java.util.List;

public class DeleteFenceRequest {

    private final long mServiceId;
    private final List<Long> mFenceIds;

    public DeleteFenceRequest(long serviceId, List<Long> fenceIds) {
        mServiceId = serviceId;
        mFenceIds = fenceIds;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public List<Long> getFenceIds() {
        return mFenceIds;
    }
}
