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

public class AdsManager {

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

    public void getNativeAds(final Context context,final int adsNumber, final OnAdsLoaded callback){
        if (context != null) {
            final StartAppNativeAd mStartAppNativeAd = new StartAppNativeAd(context);

            AdEventListener mLoadAdListener = new AdEventListener() {

                @Override
                public void onReceiveAd(Ad avoid) {

                    // Only offer apps that are not installed yet
                    ArrayList<NativeAdDetails> ads= mStartAppNativeAd.getNativeAds("app_discovery");
                    ArrayList<NativeAdDetails> filteredAds = new ArrayList<NativeAdDetails>();
                    for (NativeAdDetails nativeAdDetails:ads) {
                        if(!DeviceInfo.isInstalled(context,nativeAdDetails.getPackacgeName())){
                            filteredAds.add(nativeAdDetails);
                        }
                    }
                    callback.onSuccess(filteredAds);
                }

                @Override
                public void onFailedToReceiveAd(Ad avoid) {
                    callback.onFailed();
                }
            };
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location l = null;
            try {
                l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException e) {
                // without the location permission the ads are asked for without a location
            }
            NativeAdPreferences nativeAdPrefs = new NativeAdPreferences().setAdsNumber(adsNumber)
                    .setAutoBitmapDownload(true)
                    .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE340X340);
            if (l != null) {
                nativeAdPrefs.setLatitude(l.getLatitude());
                nativeAdPrefs.setLongitude(l.getLongitude());

            }



            mStartAppNativeAd.loadAd(nativeAdPrefs,mLoadAdListener);
        }
    }
}
