/*
 * Stand-in for Google Analytics: sends an exception hit with its parser's description, then calls
 * the handler it wraps.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker mTracker;
    private final Thread.UncaughtExceptionHandler mOriginalHandler;
    private final Context mContext;
    private StandardExceptionParser mExceptionParser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        mTracker = tracker;
        mOriginalHandler = originalHandler;
        mContext = context;
        mExceptionParser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(StandardExceptionParser exceptionParser) {
        mExceptionParser = exceptionParser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        mTracker.send(new HitBuilders.HitBuilder<>("exception")
                .set("&exd", mExceptionParser.getDescription(thread.getName(), throwable))
                .set("&exf", "1")
                .build());
        GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
        if (mOriginalHandler != null) {
            mOriginalHandler.uncaughtException(thread, throwable);
        }
    }
}
