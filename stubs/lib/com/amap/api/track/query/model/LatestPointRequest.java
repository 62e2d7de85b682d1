/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.LatestPointRequest.
 */
package com.amap.api.track.query.model;

public class LatestPointRequest {

    private final long mServiceId;
    private final long mTerminalId;

    public LatestPointRequest(long serviceId, long terminalId) {
        mServiceId = serviceId;
        mTerminalId = terminalId;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public long getTerminalId() {
        return mTerminalId;
    }
}
