/*
 * Stand-in for the StartApp ads SDK (no ad server here): nothing to set up.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    /**
     * Sets nothing up, unlike the SDK's init.
     */
    public static void init(Activity activity, String applicationId, boolean returnAds) {
    }

    public static void init(Activity activity, String developerId, String applicationId, boolean returnAds) {
    }
}
