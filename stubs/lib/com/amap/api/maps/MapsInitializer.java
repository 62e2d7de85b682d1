/*
 * Stand-in for AMap 3D map SDK's com.amap.api.maps.MapsInitializer (the map renderer is not
 * rebuilt): it only keeps the privacy consent the app reports.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
