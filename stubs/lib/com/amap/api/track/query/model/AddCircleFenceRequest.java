/*
 * Stand-in for AMap Track SDK's circle geofence request (com.amap.api.track.query.model): a circle
 * of radius metres around a centre, watching one terminal of a track service.
 */
package com.amap.api.track.query.model;

public class AddCircleFenceRequest {

    private final long mServiceId;
    private final String mTerminalName;
    private final String mFenceName;
    private final double mLatitude;
    private final double mLongitude;
    private final double mRadius;
    private final int mDenoise;

    public AddCircleFenceRequest(long serviceId, String terminalName, String fenceName, double latitude,
                                 double longitude, double radius, int denoise) {
        mServiceId = serviceId;
        mTerminalName = terminalName;
        mFenceName = fenceName;
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mDenoise = denoise;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public String getTerminalName() {
        return mTerminalName;
    }

    public String getFenceName() {
        return mFenceName;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getRadius() {
        return mRadius;
    }

    public int getDenoise() {
        return mDenoise;
    }
}
