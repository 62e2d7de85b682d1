/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.entity.LatestPoint: a terminal's newest
 * point.
 */
package com.amap.api.track.query.entity;

public class LatestPoint {

    private final Point mPoint;

    public LatestPoint(Point point) {
        mPoint = point;
    }

    public Point getPoint() {
        return mPoint;
    }
}
