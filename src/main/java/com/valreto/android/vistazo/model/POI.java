/*
 * Plain holder of one coordinate pair; both fields default to 0.0, so an unset point reads as
 * latitude 0, longitude 0.
 */
package com.valreto.android.vistazo.model;

/**
 * A point of interest: a contact's latitude and longitude.
 */
public class POI {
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
