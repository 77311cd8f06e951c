/*
 * Sends screen views, events, timings and uncaught crashes to Google Analytics through one Tracker
 * created from a tracker config resource. An optional second XML resource maps parameter names to
 * custom dimension indexes. buildEvent uses that map so that params with a mapped key go out as
 * custom dimensions and the rest are folded into the event label. Event and timing hits without
 * params flush the local hit queue right after sending. The tracking calls never read mEvents; it
 * is only stored and returned for the TrackerHandler contract.
 */
package com.lordavio.sdk.tracking.trackers.GoogleAnalytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.lordavio.sdk.tracking.trackers.TrackerHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GoogleTracker extends TrackerHandler {

    /**
     * Tag and attribute names expected in the dimension XML, for example a CustomDimension element
     * with name "plan" and index "3".
     */
    private static final String CUSTOM_DIMENSION = "CustomDimension";
    private static final String CD_INDEX = "index";
    private static final String CD_NAME = "name";

    private Tracker mTracker = null;
    private List<String> mEvents = new ArrayList<>();
    /**
     * Maps a param key to its Analytics custom dimension index; it is filled only from the
     * constructor.
     */
    private final HashMap<String, Integer> mCustomDimensions = new HashMap<>();

    public GoogleTracker(Context context, int idRes) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        mTracker = analytics.newTracker(idRes);
    }

    /**
     * A zero or negative idCustomDimensions skips loading, so every param then ends up in the
     * label.
     */
    public GoogleTracker(Context context, int idRes, int idCustomDimensions) {
        this(context, idRes);
        if (idCustomDimensions > 0) {
            initCustomDimensions(context, idCustomDimensions);
        }
    }

    private void initCustomDimensions(Context context, int idRes) {
        XmlResourceParser parser = context.getResources().getXml(idRes);
        try {
            // Walks pull events until the end of the document; only start tags are acted on.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().compareTo(CUSTOM_DIMENSION) == 0) {
                            String dimensionName = parser.getAttributeValue(null, CD_NAME);
                            String dimensionIdx = parser.getAttributeValue(null, CD_INDEX);
                            // A missing or non-numeric index makes parseInt throw
                            // NumberFormatException, which ends the scan while keeping the entries
                            // already added; a repeated name overwrites its earlier index.
                            mCustomDimensions.put(dimensionName, Integer.parseInt(dimensionIdx));
                        }
                        break;
                }
            }
        } catch (XmlPullParserException | NumberFormatException | IOException e) {
            // an invalid custom dimension config is ignored
        } finally {
            // Runs whether the scan finished or stopped on an error, so the parser is always
            // released.
            parser.close();
        }
    }

    @Override
    public List<String> getEvents() {
        // Returns the live list, not a copy.
        return mEvents;
    }

    @Override
    public void setEvents(List<String> events) {
        // Copies the contents into the existing list, so later changes to the caller's list are
        // not seen here.
        mEvents.clear();
        mEvents.addAll(events);
    }

    @Override
    public void trackStartActivity(Context context) {
        if (mTracker != null) {
            // The screen name stays set on the tracker and is attached to later hits from it too.
            mTracker.setScreenName(context.getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void trackStopActivity(Context context) {

    }

    @Override
    public void trackEvent(Context context, String category, String eventName) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(eventName)
                    .build());
            // Pushes queued hits out now instead of waiting for the periodic dispatch.
            GoogleAnalytics.getInstance(context).dispatchLocalHits();
        }
    }

    @Override
    public void trackEvent(Context context, String category, String eventName, HashMap<String, String> params) {
        if (mTracker != null) {
            mTracker.send(buildEvent(category, eventName, params));
        }
    }

    @Override
    public void trackUserTiming(Context context, String category, String eventName, long time) {
        if (mTracker != null) {
            mTracker.send(new HitBuilders.TimingBuilder()
                    .setCategory(category)
                    .setValue(time)
                    .setVariable(eventName)
                    .setLabel(eventName)
                    .build());
            GoogleAnalytics.getInstance(context).dispatchLocalHits();
        }
    }

    /**
     * The reporter wraps the current default handler before replacing it, so a crash is reported
     * and then passed on to that earlier handler.
     */
    @Override
    public void setUpExceptionReporter(Context context) {
        // Create the ExceptionReporter
        ExceptionReporter exceptionReporter = new ExceptionReporter(mTracker,
                Thread.getDefaultUncaughtExceptionHandler(), context);

        // Overrides the description so a crash on the main thread reads "{main} " followed by the
        // full stack trace.
        StandardExceptionParser exceptionParser = new StandardExceptionParser(context, null) {
            @Override
            public String getDescription(String threadName, Throwable t) {
                // Report the thread name plus the full stacktrace
                final String stackTrace = Log.getStackTraceString(t);
                return "{" + threadName + "} " + stackTrace;
            }
        };

        exceptionReporter.setExceptionParser(exceptionParser);

        // Make the ExceptionReporter the new default uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }

    /**
     * This function is in charge of building the event object that it will be send to Google.
     */
    private Map<String, String> buildEvent(String category, String eventName, HashMap<String, String> params) {
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(category);
        builder.setAction(eventName);
        // With one param, a mapped key becomes a dimension; otherwise only the value becomes the
        // label, so {"plan":"pro"} unmapped yields label "pro" with no key.
        if (params.size() == 1) {
            Map.Entry<String, String> entry = iter.next();
            if (mCustomDimensions.containsKey(entry.getKey())) {
                // We ensure that the Custom dimension has been created in the config file otherwise
                // the key will be added to the label
                builder.setCustomDimension(mCustomDimensions.get(entry.getKey()), entry.getValue());
            } else {
                builder.setLabel(entry.getValue());
            }
        } else {
            // With several params, e.g. {"a":"1","b":"2","plan":"pro"} where plan maps to 3,
            // dimension 3 gets "pro" and the label becomes "a=1&b=2", in HashMap iteration order.
            String label = "";
            String prefix = "";
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if (mCustomDimensions.containsKey(entry.getKey())) {
                    // We ensure that the Custom dimension has been created in the config file otherwise
                    // the key will be added to the label
                    builder.setCustomDimension(mCustomDimensions.get(entry.getKey()), entry.getValue());
                } else {
                    label += prefix + entry.getKey() + "=" + entry.getValue();
                    prefix = "&";
                }
            }
            // An empty params map, or one whose keys are all mapped, leaves the label unset.
            if (!label.isEmpty()) {
                builder.setLabel(label);
            }
        }
        return builder.build();
    }
}
