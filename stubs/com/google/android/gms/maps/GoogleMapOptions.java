/*
 * Stand-in for Google Maps v2's GoogleMapOptions: takes its options; the stand-in map has no
 * layers to order.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {

    public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
        return this;
    }
}
