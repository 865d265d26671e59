/*
 * Stand-in for Google Analytics v2's ExceptionReporter: reports an uncaught exception through
 * the Tracker, dispatches, then hands it on to the handler it wraps.
 */
package com.google.analytics.tracking.android;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final GAServiceManager serviceManager;
    private final Thread.UncaughtExceptionHandler original;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
            Thread.UncaughtExceptionHandler original) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.original = original;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        tracker.sendException(error.toString());
        serviceManager.dispatch();
        if (original != null) {
            original.uncaughtException(thread, error);
        }
    }
}
