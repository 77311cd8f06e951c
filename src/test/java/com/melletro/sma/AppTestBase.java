/*
 * Gives tests a started MainActivity, its web view, and the object the page reaches as Barbershop.
 * It also offers helpers that run the main looper or read the last loaded URL. launch must run
 * before the fields or lastLoadedUrl are used. After each test the activity is torn down and
 * EventBus sticky events are cleared, so that none reach the next test.
 */
package com.melletro.sma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melletro.sma.activities.MainActivity;
import com.melletro.widget.interfaces.WebAppInterface;
import com.melletro.widget.ui.BarbershopWebView;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity from the manifest, as the app starts, and takes the web view's
 * "Barbershop" interface as the page gets it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected BarbershopWebView webView;
    protected WebAppInterface barbershop;

    protected void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        webView = (BarbershopWebView) activity.findViewById(R.id.webview);
        barbershop = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Barbershop");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background threads may answer meanwhile. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle; there are up to 100 rounds with a 50 ms sleep
        // between them, about 5 seconds in all before the test fails.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met");
    }

    protected String lastLoadedUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @After
    public void stopActivities() {
        // controller stays null when a test never called launch.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }
}
