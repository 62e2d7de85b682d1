/*
 * Stand-in for AMap 3D map SDK's com.amap.api.maps.MapView. The map renderer is not rebuilt: this
 * is a plain FrameLayout (inflatable from XML) that shows a flat placeholder colour and hands out
 * one AMap object, which keeps the markers, lines and camera the app sets.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int PLACEHOLDER_COLOR = 0xFFE6E4DF;

    private final AMap mMap = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(PLACEHOLDER_COLOR);
        }
    }

    public AMap getMap() {
        return mMap;
    }

    /**
     * Empty here; the SDK needs this call before its map can be shown.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mMap.clear();
    }
}
