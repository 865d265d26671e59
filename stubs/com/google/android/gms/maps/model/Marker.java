/*
 * Stand-in for Google Maps v2's Marker: a marker placed from its options.
 */
package com.google.android.gms.maps.model;

public class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
