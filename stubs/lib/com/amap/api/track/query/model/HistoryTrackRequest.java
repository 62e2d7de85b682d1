/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.HistoryTrackRequest: a terminal's
 * points between two times (epoch milliseconds, both ends included).
 */
package com.amap.api.track.query.model;

public class HistoryTrackRequest {

    private final long mServiceId;
    private final long mTerminalId;
    private final long mStartTime;
    private final long mEndTime;

    public HistoryTrackRequest(long serviceId, long terminalId, long startTime, long endTime) {
        mServiceId = serviceId;
        mTerminalId = terminalId;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public long getTerminalId() {
        return mTerminalId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }
}
