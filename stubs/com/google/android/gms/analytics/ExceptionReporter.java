/*
 * Stand-in for Google Analytics: sends an exception hit with its parser's description, then calls
 * the handler it wraps.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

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
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "exception");
        hit.put("&exd", mExceptionParser.getDescription(thread.getName(), throwable));
        hit.put("&exf", "1");
        mTracker.send(hit);
        GoogleAnalytics.getInstance(mContext).dispatchLocalHits();
        if (mOriginalHandler != null) {
            mOriginalHandler.uncaughtException(thread, throwable);
        }
    }
}
