/*
 * Stand-in for the StartApp ads SDK (no ad server here): init keeps the ids.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    private static String sDeveloperId;
    private static String sApplicationId;

    public static void init(Activity activity, String applicationId, boolean returnAds) {
        init(activity, null, applicationId, returnAds);
    }

    public static void init(Activity activity, String developerId, String applicationId, boolean returnAds) {
        sDeveloperId = developerId;
        sApplicationId = applicationId;
    }
}
