/*
 * Stand-in for AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String mFormatAddress;

    public RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
