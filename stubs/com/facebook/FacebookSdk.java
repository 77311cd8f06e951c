/*
 * Stand-in for the Facebook SDK (no Facebook service here): nothing to set up.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    /**
     * Does nothing; the SDK's version reads its settings from the manifest.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
