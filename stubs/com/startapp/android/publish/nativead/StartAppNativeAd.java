/*
 * Stand-in for the StartApp ads SDK (no ad server here): it serves the ads that a test has put
 * in its inventory; with none, a load fails.
 */
package com.startapp.android.publish.nativead;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class StartAppNativeAd extends Ad {
    private static final List<NativeAdDetails> sInventory = new ArrayList<>();

    private final ArrayList<NativeAdDetails> mAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /**
     * What the ad server would hold.
     */
    public static void setInventory(List<NativeAdDetails> ads) {
        sInventory.clear();
        sInventory.addAll(ads);
    }

    /**
     * Calls the listener before returning, unlike the SDK, which loads asynchronously.
     */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        mAds.clear();
        mAds.addAll(sInventory);
        if (mAds.isEmpty()) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
        }
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds(String tag) {
        return new ArrayList<>(mAds);
    }
}
