package com.lordavio.sdk.tracking;

import android.content.Context;

import com.lordavio.sdk.tracking.trackers.GoogleAnalytics.GoogleTracker;
import com.lordavio.sdk.tracking.trackers.TrackerHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main tracking class
 */
public class TrackerManager {

    protected static List<TrackerHandler> trackHandlers = null;
    protected static Map<String, List<TrackerHandler>> subscriptions;
    protected static Boolean enableTracking = true;
    protected static List<String> mEvents;

    /**
     * Sets up the tracker
     *
     * @param idRawGATracker: int resource id of the Google Analytics tracker configuration.
     * @param idCustomDimensions:       custom dimensions resource id
     *
     */
    public synchronized static void init(Context context, int idRawGATracker, int idCustomDimensions) {
        // Without an event list, no handler is subscribed, so trackEvent and trackUserTiming send
        // nothing until setEvents is called.
        init(context, idRawGATracker, idCustomDimensions, null);
    }

    /**
     * Sets up the tracker with a list of events
     *
     * @param idRawGATracker: int resource id of the Google Analytics tracker configuration.
     * @param events:         A list of string to list the events
     * @param idCustomDimensions:       custom dimensions resource id
     */
    public synchronized static void init(Context context, int idRawGATracker, int idCustomDimensions, List<String> events) {
        // Calling init again discards all earlier subscriptions and handlers.
        subscriptions = new HashMap<>();
        trackHandlers = new ArrayList<>();
        // The GoogleTracker constructor runs the base subscribeToEvents, which works only because
        // subscriptions already exists at this point.
        trackHandlers.add(new GoogleTracker(context, idRawGATracker, idCustomDimensions));


        // Link the events
        mEvents = new ArrayList<>();
        if (events != null) {
            setEvents(events);
        }
    }

    /**
     * Requires init first, since mEvents and trackHandlers are null before that. Existing
     * subscriptions are never cleared, so old events stay routed.
     */
    public static void setEvents(List<String> events) {
        mEvents.clear();
        mEvents.addAll(events);

        for (TrackerHandler tracker : trackHandlers) {
            tracker.setEvents(events);
            tracker.subscribeToEvents();
        }
    }

    /**
     * Subscribe to a event notifier
     *
     * @param event   events to listen
     * @param handler handler to notify
     */
    public static void subscribeToEvent(String event, TrackerHandler handler) {
        if (subscriptions != null) {

            List<TrackerHandler> handlers;
            // Adds the handler to the event's list once. Duplicate registrations are ignored, so
            // repeated subscribeToEvents calls are harmless.
            if (subscriptions.containsKey(event)) {
                handlers = subscriptions.get(event);
            } else {
                handlers = new ArrayList<>();
            }

            if (handlers != null) {
                if (!handlers.contains(handler)) {
                    handlers.add(handler);
                    subscriptions.put(event, handlers);
                }
            }
        }
    }

    /**
     * Returns null for an event with no subscribers or before init.
     */
    protected static List<TrackerHandler> getEventSubscribers(String event) {
        return subscriptions != null ? subscriptions.get(event) : null;
    }

    /**
     * A null argument would cause a NullPointerException in every tracking method when it is
     * unboxed.
     */
    public static void setTrackingEnabled(Boolean enable) {
        enableTracking = enable;
    }

    public static void trackStartActivity(Context context) {
        if (trackHandlers != null && enableTracking) {
            for (TrackerHandler tracker : trackHandlers) {
                tracker.trackStartActivity(context);
            }
        }
    }

    public static void trackStopActivity(Context context) {
        if (trackHandlers != null && enableTracking) {
            for (TrackerHandler tracker : trackHandlers) {
                tracker.trackStopActivity(context);
            }
        }
    }

    /**
     * Sends a tracking event
     *
     * @param context
     * @param category  event category
     * @param eventName event name, used to find the subscribed trackers
     */
    public static void trackEvent(Context context, String category, String eventName) {

        // Only handlers subscribed to eventName receive the event; unknown names are dropped
        // silently.
        List<TrackerHandler> handlers = getEventSubscribers(eventName);

        if (handlers != null && enableTracking) {
            for (TrackerHandler tracker : handlers) {
                tracker.trackEvent(context, category, eventName);
            }
        }
    }

    /**
     * Sends a tracking event with params
     *
     * @param context
     * @param category  event category
     * @param eventName event name, used to find the subscribed trackers
     * @param params  Additional parameters for trackers: [key]=>[value] pairs that depends on each tracker.
     */
    public static void trackEvent(Context context, String category, String eventName, HashMap<String, String> params) {

        List<TrackerHandler> handlers = getEventSubscribers(eventName);

        if (handlers != null && enableTracking) {
            for (TrackerHandler tracker : handlers) {
                tracker.trackEvent(context, category, eventName, params);
            }
        }
    }

    /**
     * Sends a user timing event
     *
     * @param context
     * @param category  event category
     * @param eventName event name, used to find the subscribed trackers
     * @param duration the element's duration
     */
    public static void trackUserTiming(Context context, String category, String eventName, long duration) {

        // User timings are routed by event name, just like events.
        List<TrackerHandler> handlers = getEventSubscribers(eventName);

        if (handlers != null && enableTracking) {
            for (TrackerHandler tracker : handlers) {
                tracker.trackUserTiming(context, category, eventName, duration);
            }
        }
    }

    /**
     * Does nothing if called before init or while tracking is disabled.
     */
    public static void setUpExceptionReporter(Context context) {
        if (trackHandlers != null && enableTracking) {
            for (TrackerHandler tracker : trackHandlers) {
                tracker.setUpExceptionReporter(context);
            }
        }
    }
}
