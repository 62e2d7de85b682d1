/*
 * Stand-in for AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch. The AMap geocoding
 * service is not rebuilt: reverse geocoding answers from the coordinates it is given, with an
 * address made of the latitude and longitude, delivered to the listener on the main thread with
 * code 1000 (success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    /** Coordinates already in AMap's (GCJ-02) system. */
    public static final String AMAP = "autonavi";

    /** Result code of a successful search. */
    private static final int CODE_SUCCESS = 1000;

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
        // Only a null context fails here; the search SDK also throws when privacy consent has not
        // been reported to it.
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress address = new RegeocodeAddress(formatAddress(query.getPoint()));
        RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onRegeocodeSearched(result, CODE_SUCCESS);
            }
        });
    }

    private static String formatAddress(LatLonPoint point) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        return String.format(Locale.US, "%s%.6f°, %s%.6f°",
                lat >= 0 ? "北纬" : "南纬", Math.abs(lat), lon >= 0 ? "东经" : "西经", Math.abs(lon));
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
