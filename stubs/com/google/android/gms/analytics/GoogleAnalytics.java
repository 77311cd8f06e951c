/*
 * Stand-in for Google Analytics (no analytics server here): dispatching moves the queued hits to a
 * list that a test reads.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static final GoogleAnalytics sInstance = new GoogleAnalytics();

    final List<Map<String, String>> mQueuedHits = new ArrayList<>();
    private final List<Map<String, String>> mDispatchedHits = new ArrayList<>();

    public static GoogleAnalytics getInstance(Context context) {
        return sInstance;
    }

    public Tracker newTracker(int configResId) {
        // Ignores the configuration resource that the library reads.
        return new Tracker(this);
    }

    public void dispatchLocalHits() {
        mDispatchedHits.addAll(mQueuedHits);
        mQueuedHits.clear();
    }

    public List<Map<String, String>> getDispatchedHits() {
        return mDispatchedHits;
    }
}
