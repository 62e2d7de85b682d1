/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.entity.HistoryTrack: a terminal's points
 * in a time range, oldest first.
 */
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {

    private final List<Point> mPoints;

    public HistoryTrack(List<Point> points) {
        mPoints = points;
    }

    public List<Point> getPoints() {
        return mPoints;
    }
}
