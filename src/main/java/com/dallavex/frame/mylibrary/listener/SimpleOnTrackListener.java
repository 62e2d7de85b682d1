/*
 * Adapter over the AMap track OnTrackListener: all five callbacks have empty bodies, so an
 * anonymous subclass overrides only the answer it waits for and the rest are dropped.
 */
package com.dallavex.frame.mylibrary.listener;

import com.amap.api.track.query.model.AddFenceResponse;
import com.amap.api.track.query.model.DeleteFenceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * An OnTrackListener with empty callbacks; callers override only the answers they wait for.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
    }

    @Override
    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
    }

    /**
     * Fence add and delete answers are ignored unless a subclass overrides them.
     */
    @Override
    public void onAddFenceCallback(AddFenceResponse addFenceResponse) {
    }

    @Override
    public void onDeleteFenceCallback(DeleteFenceResponse deleteFenceResponse) {
    }
}
