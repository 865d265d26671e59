/*
 * Stand-in for Google Maps v2's Marker: what addMarker returns once it has logged the options.
 */
package com.google.android.gms.maps.model;

public class Marker {
}
