package com.melletro.widget;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.melletro.widget.config.Config;
import com.startapp.android.publish.StartAppSDK;

/**
 * SDK публичных методов
 */
public class BarbershopSDK {

    /**
     * Инициализация SDK
     * @param activity
     * @param showStartAppSplash
     */
    public static void init(Activity activity, boolean showStartAppSplash) {
        // Uses the StartApp app ID from Config.
        init(activity, showStartAppSplash, Config.STARTAPP_SDK_APPID);
    }

    /**
     * Инициализация SDK
     * @param activity
     * @param startAppId
     */
    public static void init(Activity activity, boolean showStartAppSplash, String startAppId) {
        // инициализация SDK StartApp по запросу
        if(showStartAppSplash) {
            // Without showStartAppSplash, StartApp is not initialised here at all.
            StartAppSDK.init(activity, startAppId, false);
        }

        // обязательная инициализация SDK Facebook
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

}
