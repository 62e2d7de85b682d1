/*
 * Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeAddress (a forward-geocoding
 * hit; the app never asks for forward geocoding, so none is made).
 */
package com.amap.api.services.geocoder;

public class GeocodeAddress {

    private final String mFormatAddress;

    public GeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    @Override
    public String toString() {
        return mFormatAddress;
    }
}
