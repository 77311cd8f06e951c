/*
 * Stand-in for the StartApp ads SDK: what a native ad request asks for; the stand-in's ad
 * server (StartAppNativeAd) serves its whole inventory, so nothing here is kept.
 */
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    public enum NativeAdBitmapSize {
        SIZE150X150,
        SIZE340X340
    }

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        return this;
    }

    public NativeAdPreferences setLatitude(double latitude) {
        return this;
    }

    public NativeAdPreferences setLongitude(double longitude) {
        return this;
    }
}
