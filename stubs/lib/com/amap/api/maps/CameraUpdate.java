/*
 * Stand-in for AMap 3D map SDK's com.amap.api.maps.CameraUpdate: a camera change, made by
 * CameraUpdateFactory and applied by AMap.moveCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
