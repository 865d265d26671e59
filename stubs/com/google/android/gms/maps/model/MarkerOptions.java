/*
 * Stand-in for Google Maps v2's MarkerOptions: collects a marker's title, snippet, position and
 * icon.
 */
package com.google.android.gms.maps.model;

/**
 * Holds only four options and no getters, unlike the Maps library's MarkerOptions.
 */
public class MarkerOptions {

    private String title;
    private String snippet;
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public String toString() {
        return "\"" + title + "\" \"" + snippet + "\" " + position + " " + icon;
    }
}
