/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.model.OnTrackListener: one callback per
 * request AMapTrackClient answers, called on the main thread.
 */
package com.amap.api.track.query.model;

public interface OnTrackListener {

    void onQueryTerminalCallback(QueryTerminalResponse response);

    void onLatestPointCallback(LatestPointResponse response);

    void onHistoryTrackCallback(HistoryTrackResponse response);

    void onAddFenceCallback(AddFenceResponse response);

    void onDeleteFenceCallback(DeleteFenceResponse response);
}
