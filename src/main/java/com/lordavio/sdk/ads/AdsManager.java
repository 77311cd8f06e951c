package com.lordavio.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lordavio.sdk.utils.DeviceInfo;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

/**
 * Singleton built by the holder class on the first getInstance call; JVM class initialization
 * makes creation happen only once.
 */
public class AdsManager {

    /**
     * Ads count as enabled until setAdsEnabled(false) is called; getNativeAds does not read this
     * flag.
     */
    private boolean mState = true;

    public static AdsManager getInstance(){
        return Instance.mInstance;
    }

    private static class Instance{
        private static final AdsManager mInstance = new AdsManager();
    }


    public static void init(Activity activity, String developerId, String applicationId) {
        StartAppSDK.init(activity, developerId, applicationId, false);
    }

    public void setAdsEnabled(boolean state){
        mState = state;
    }

    public boolean isEnabled(){
        return mState;
    }

    /**
     * Does nothing, and never calls back, when context is null. Installed apps are filtered out,
     * so the callback may get fewer than adsNumber ads, or an empty list.
     */
    public void getNativeAds(final Context context,final int adsNumber, final OnAdsLoaded callback){
        if (context != null) {
            final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);

            AdEventListener loadAdListener = new AdEventListener() {

                @Override
                public void onReceiveAd(Ad ad) {

                    // Only offer apps that are not installed yet
                    ArrayList<NativeAdDetails> ads= startAppNativeAd.getNativeAds("app_discovery");
                    ArrayList<NativeAdDetails> filteredAds = new ArrayList<NativeAdDetails>();
                    for (NativeAdDetails nativeAdDetails:ads) {
                        if(!DeviceInfo.isInstalled(context,nativeAdDetails.getPackacgeName())){
                            filteredAds.add(nativeAdDetails);
                        }
                    }
                    callback.onSuccess(filteredAds);
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    callback.onFailed();
                }
            };
            // Location is best effort: the last cached network fix, which is null when none
            // exists.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException e) {
                // without the location permission the ads are asked for without a location
            }
            NativeAdPreferences nativeAdPrefs = new NativeAdPreferences().setAdsNumber(adsNumber)
                    .setAutoBitmapDownload(true)
                    .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE340X340);
            // Coordinates are sent only when a fix was found; otherwise the request carries none.
            if (location != null) {
                nativeAdPrefs.setLatitude(location.getLatitude());
                nativeAdPrefs.setLongitude(location.getLongitude());

            }



            startAppNativeAd.loadAd(nativeAdPrefs,loadAdListener);
        }
    }
}
