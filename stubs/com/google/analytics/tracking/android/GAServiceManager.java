/*
 * Stand-in for Google Analytics v2's GAServiceManager: holds the dispatch period and logs each
 * dispatch, as the stand-in Trackers have nothing queued.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class GAServiceManager {

    private static final GAServiceManager instance = new GAServiceManager();
    private int dispatchPeriod;

    public static GAServiceManager getInstance() {
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }

    public void dispatch() {
        Log.i(GoogleAnalytics.TAG, "dispatch (period " + dispatchPeriod + " s)");
    }
}
