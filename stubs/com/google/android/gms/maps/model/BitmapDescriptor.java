/*
 * Stand-in for Google Maps v2's BitmapDescriptor: a default marker of one hue.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    @Override
    public String toString() {
        return "hue " + hue;
    }
}
