/*
 * Stand-in for the StartApp ads SDK: one native ad, which counts its impressions and clicks.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {
    private final String mTitle;
    private final String mDescription;
    private final String mImageUrl;
    private final String mPackageName;
    private int mImpressions;
    private int mClicks;

    public NativeAdDetails(String title, String description, String imageUrl, String packageName) {
        mTitle = title;
        mDescription = description;
        mImageUrl = imageUrl;
        mPackageName = packageName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPackacgeName() {
        return mPackageName;
    }

    /**
     * Only counted here; the real SDK reports impressions and clicks to its server, and a click
     * opens the ad.
     */
    public void sendImpression(Context context) {
        mImpressions++;
    }

    public void sendClick(Context context) {
        mClicks++;
    }

    public int getImpressions() {
        return mImpressions;
    }

    public int getClicks() {
        return mClicks;
    }
}
