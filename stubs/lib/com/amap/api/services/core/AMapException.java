/*
 * Stand-in for AMap search SDK's com.amap.api.services.core.AMapException (a checked exception, as
 * the GeocodeSearch constructor declares it).
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
