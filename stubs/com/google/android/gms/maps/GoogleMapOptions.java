/*
 * Stand-in for Google Maps v2's GoogleMapOptions: holds the options it is given.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {

    private boolean zOrderOnTop;

    public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }
}
