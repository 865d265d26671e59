/*
 * Stand-in for Google Analytics v2's Tracker: logs each view and event under the tag
 * "GoogleAnalytics" with its tracking id.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void sendView(String appScreen) {
        Log.i(GoogleAnalytics.TAG, trackingId + " view " + appScreen);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        Log.i(GoogleAnalytics.TAG, trackingId + " event " + category + " " + action + " " + label + " " + value);
    }

    void sendException(String description) {
        Log.i(GoogleAnalytics.TAG, trackingId + " exception " + description);
    }
}
