/*
 * Stand-in for AMap Track SDK's com.amap.api.track.query.entity.Point: one reported position of a
 * terminal (time in epoch milliseconds).
 */
package com.amap.api.track.query.entity;

public class Point {

    private final double mLat;
    private final double mLng;
    private final long mTime;
    private final float mAccuracy;

    public Point(double lat, double lng, long time, float accuracy) {
        mLat = lat;
        mLng = lng;
        mTime = time;
        mAccuracy = accuracy;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public long getTime() {
        return mTime;
    }

    public float getAccuracy() {
        return mAccuracy;
    }
}
