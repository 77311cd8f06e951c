/*
 * Stand-in for the Facebook SDK's app events (no Facebook service here): keeps whether the app
 * is active.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private static boolean sActive;

    public static void activateApp(Context context) {
        sActive = true;
    }

    public static void deactivateApp(Context context) {
        sActive = false;
    }
}
