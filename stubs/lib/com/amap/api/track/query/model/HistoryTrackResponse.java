/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.HistoryTrackResponse.
 */
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse extends BaseResponse {

    private final HistoryTrack mHistoryTrack;

    public HistoryTrackResponse(boolean success, String errorMsg, HistoryTrack historyTrack) {
        super(success, errorMsg);
        mHistoryTrack = historyTrack;
    }

    public HistoryTrack getHistoryTrack() {
        return mHistoryTrack;
    }
}
