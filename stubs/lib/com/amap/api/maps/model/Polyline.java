/*
 * Stand-in for AMap 3D map SDK's com.amap.api.maps.model.Polyline: a line added to the map.
 */
package com.amap.api.maps.model;

public final class Polyline {

    private final PolylineOptions mOptions;

    public Polyline(PolylineOptions options) {
        mOptions = options;
    }
}
