/*
 * Stand-in for the Facebook SDK (no Facebook service here): keeps the application context.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context sApplicationContext;

    public static void sdkInitialize(Context applicationContext) {
        sApplicationContext = applicationContext;
    }
}
