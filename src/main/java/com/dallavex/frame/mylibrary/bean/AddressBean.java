/*
 * Serializable, so it can go into a Bundle or Intent extra. Its fields are two doubles and a
 * String, each set through its own setter, and both coordinates read 0.0 until set.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * A point picked on the map, with its address.
 */
public class AddressBean implements Serializable {

    private double latitude;
    private double longitude;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
