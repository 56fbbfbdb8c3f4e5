/*
 * Mutable position pair, set through setters and not mapped by Gson.
 */
package com.telleren.pyar.models.common;

import com.telleren.pyar.models.common.interfaces.Model;

/**
 * A device position in degrees.
 */
public class LatLongModel implements Model {
    /**
     * Primitive doubles, so a position that was never set reads as 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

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
}
