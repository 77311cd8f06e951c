/*
 * Opens an app's Play Store listing, first through the market scheme that the store app handles.
 * If no activity handles that, it opens the web listing URL instead. An optional referrer is
 * URI-encoded and appended as a referrer query parameter. openUrl pulls the id and referrer back
 * out of a listing URL and passes them to open.
 */
package com.lordavio.sdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayUtils {

    private static final String GOOGLE_PLAY_APP_BASE_URI = "market://details?id=";
    public static final String GOOGLE_PLAY_BASE_URL = "https://play.google.com";
    private static final String GOOGLE_PLAY_WEB_BASE_URL =
            GOOGLE_PLAY_BASE_URL + "/store/apps/details?id=";
    private static final String REFERRER = "&referrer=";

    public static boolean open(Context context, String packageName) {
        return open(context, packageName, null);
    }

    /**
     * Returns false only for a null context; otherwise it returns true whichever URI was launched.
     */
    public static boolean open(Context context, String packageName, String referrer) {
        boolean foundMarket = true;
        if (context == null) {
            foundMarket = false;
        } else {

            try {
                Uri googlePlayUri;
                if (referrer == null || referrer.isEmpty()) {
                    googlePlayUri = Uri.parse(GOOGLE_PLAY_APP_BASE_URI + packageName);
                } else {
                    googlePlayUri = Uri.parse(GOOGLE_PLAY_APP_BASE_URI + packageName
                            + REFERRER + Uri.encode(referrer));
                }
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, googlePlayUri));
            } catch (ActivityNotFoundException ex) {
                // Reached when no installed app handles the market scheme; the same package and
                // referrer are put on the web listing URL instead.
                Uri googlePlayUri;
                if (referrer == null || referrer.isEmpty()) {
                    googlePlayUri = Uri.parse(GOOGLE_PLAY_WEB_BASE_URL + packageName);
                } else {
                    googlePlayUri = Uri.parse(GOOGLE_PLAY_WEB_BASE_URL + packageName
                            + REFERRER + Uri.encode(referrer));
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, googlePlayUri));
            }
        }

        return foundMarket;
    }


    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // getQueryParameter returns decoded values, and open encodes the referrer again, so
        // "...details?id=com.example&referrer=a%20b" passes id "com.example" and referrer "a b".
        String appId = uri.getQueryParameter("id");
        String referrer = uri.getQueryParameter("referrer");

        GooglePlayUtils.open(context, appId, referrer);
    }

}
