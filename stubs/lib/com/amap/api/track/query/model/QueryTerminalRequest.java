/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.QueryTerminalRequest: look up a
 * terminal by name in a track service.
 */
package com.amap.api.track.query.model;

public class QueryTerminalRequest {

    private final long mServiceId;
    private final String mTerminalName;

    public QueryTerminalRequest(long serviceId, String terminalName) {
        mServiceId = serviceId;
        mTerminalName = terminalName;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public String getTerminalName() {
        return mTerminalName;
    }
}
