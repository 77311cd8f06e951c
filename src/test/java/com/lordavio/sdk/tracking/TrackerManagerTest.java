/*
 * Checks the hit maps, keyed by parameter, that TrackerManager sends through the analytics
 * library. The tests cover events, user timings, screen views from a trackable activity, event
 * params turned into custom dimensions or a label, the enabled switch, the event subscription list
 * and the crash reporter. setUp turns tracking on, initializes with the subscribed events open and
 * load, and clears earlier hits. Each test then compares all dispatched hits, in order.
 */
package com.lordavio.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lordavio.sdk.activities.TrackeableAppCompatActivity;
import com.melletro.sma.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackerManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The hits that reached the analytics server, once the queued ones are dispatched. */
    private List<Map<String, String>> hits() {
        // Queued hits are dispatched first, so none are missing from the returned list.
        GoogleAnalytics.getInstance(context).dispatchLocalHits();
        return GoogleAnalytics.getInstance(context).getDispatchedHits();
    }

    private static HashMap<String, String> map(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // The arguments are read as key, value pairs; an odd count makes the last key read past
        // the array end and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Before
    public void setUp() {
        TrackerManager.setTrackingEnabled(true);
        TrackerManager.init(context, R.xml.global_tracker, R.xml.custom_dimensions, Arrays.asList("open", "load"));
        // Clearing the returned list drops hits left by earlier tests, which relies on it being
        // the stored list itself.
        hits().clear();
    }

    @Test
    public void tracksEventsTimingsAndScreenViews() {
        TrackerManager.trackEvent(context, "ui", "open");
        TrackerManager.trackUserTiming(context, "startup", "load", 120);
        // Taking the activity through its lifecycle is what sends the screen view.
        Robolectric.buildActivity(TrackeableAppCompatActivity.class).setup();

        // The timing's variable, load, is sent as its label too, and the screen view is named by
        // the activity's class name.
        assertEquals(Arrays.asList(
                map("&t", "event", "&ec", "ui", "&ea", "open"),
                map("&t", "timing", "&utc", "startup", "&utt", "120", "&utv", "load", "&utl", "load"),
                map("&t", "screenview", "&cd", TrackeableAppCompatActivity.class.getName())), hits());
    }

    @Test
    public void paramsBecomeCustomDimensionsOrTheLabel() {
        // A single unmapped param becomes the label, and screen becomes custom dimension 1.
        // Several unmapped params are joined as key=value pairs with &, for example a=1&b=2.
        TrackerManager.trackEvent(context, "ui", "open", map("source", "push"));
        TrackerManager.trackEvent(context, "ui", "open", map("screen", "home"));
        TrackerManager.trackEvent(context, "ui", "open", map("a", "1", "b", "2", "screen", "home"));

        assertEquals(Arrays.asList(
                map("&t", "event", "&ec", "ui", "&ea", "open", "&el", "push"),
                map("&t", "event", "&ec", "ui", "&ea", "open", "&cd1", "home"),
                map("&t", "event", "&ec", "ui", "&ea", "open", "&cd1", "home", "&el", "a=1&b=2")), hits());
    }

    @Test
    public void onlySubscribedEventsAreSentWhileTrackingIsEnabled() {
        TrackerManager.setTrackingEnabled(false);
        TrackerManager.trackEvent(context, "ui", "open");
        TrackerManager.setTrackingEnabled(true);
        TrackerManager.trackEvent(context, "ui", "share");
        // open was dropped while tracking was off, and share was dropped because it is not yet a
        // subscribed event.
        assertTrue(hits().isEmpty());

        TrackerManager.setEvents(Collections.singletonList("share"));
        TrackerManager.trackEvent(context, "ui", "share");
        assertEquals(Collections.singletonList(map("&t", "event", "&ec", "ui", "&ea", "share")), hits());
    }

    @Test
    public void exceptionReporterSendsTheCrashThenCallsTheHandlerItWraps() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handled = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handled[0] = throwable);
        try {
            // The reporter is installed after the recording handler, so it wraps that handler; the
            // finally block puts the JVM's own handler back for other tests.
            TrackerManager.setUpExceptionReporter(context);
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), crash);

            assertSame(crash, handled[0]);
            Map<String, String> hit = hits().get(0);
            assertEquals("exception", hit.get("&t"));
            // The description starts with the thread name in braces, followed by the exception's
            // toString.
            assertTrue(hit.get("&exd").startsWith("{worker} java.lang.IllegalStateException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
