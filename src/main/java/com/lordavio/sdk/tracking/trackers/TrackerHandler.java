package com.lordavio.sdk.tracking.trackers;

import android.content.Context;

import com.lordavio.sdk.tracking.TrackerManager;

import java.util.HashMap;
import java.util.List;

/**
 * Base class for the tracking classes
 */
public abstract class TrackerHandler {

    public TrackerHandler() {
        // Runs before subclass fields are initialized, so getEvents here sees subclass state only
        // if it was set up before construction.
        subscribeToEvents();
    }

    /**
     * Sends a tracking event
     * @param context
     * @param category event category
     * @param eventName event name
     */
    public abstract void trackEvent(Context context, String category, String eventName);

    /**
     * Sends a tracking event with params
     * @param context
     * @param category event category
     * @param eventName event name
     * @param params   Additional parameters for trackers: [key]=>[value] pairs that depends on each tracker.
     */
    public abstract void trackEvent(Context context, String category, String eventName, HashMap<String, String> params);

    /**
     * Sends a user timing event
     * @param context
     * @param category event category
     * @param eventName event name
     * @param duration the element's duration
     */
    public abstract void trackUserTiming(Context context, String category, String eventName, long duration);

    /**
     * Controls the start of the Activity timing.
     *
     * @param context current context
     */
    public abstract void trackStartActivity(Context context);

    /**
     * Ends the activity tracking.
     *
     * @param context current context
     */
    public abstract void trackStopActivity(Context context);

    public abstract void setEvents(List<String> events);
    public abstract List<String> getEvents();
    public abstract void setUpExceptionReporter(Context context);

    /**
     * Subscribe to the application event notification system
     */
    public boolean subscribeToEvents() {
        // A null list subscribes nothing.
        List<String> events = getEvents();
        if (events != null) {
            for (String event : events) {
                TrackerManager.subscribeToEvent(event, this);
            }
        }
        // True only if at least one event was subscribed.
        return (events != null && (events.size() != 0));
    }
}
