/*
 * Stand-in for Google Maps v2's GoogleMap: draws nothing; logs each setting, camera move and
 * marker under the tag "GoogleMap" so a run can read where the map was pointed.
 */
package com.google.android.gms.maps;

import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    private static final String TAG = "GoogleMap";

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        Log.i(TAG, "myLocation " + enabled);
    }

    public void setMapType(int type) {
        Log.i(TAG, "mapType " + type);
    }

    public void moveCamera(CameraUpdate update) {
        Log.i(TAG, "camera " + update);
    }

    public Marker addMarker(MarkerOptions options) {
        Log.i(TAG, "marker " + options);
        return new Marker();
    }
}
