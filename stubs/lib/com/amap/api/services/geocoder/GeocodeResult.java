/*
 * Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (forward-geocoding
 * result; only its type and address list are used).
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> mAddressList;

    public GeocodeResult(List<GeocodeAddress> addressList) {
        mAddressList = addressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddressList;
    }
}
