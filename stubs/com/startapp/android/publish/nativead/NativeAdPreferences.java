/*
 * Stand-in for the StartApp ads SDK: what a native ad request asks for.
 */
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    public enum NativeAdBitmapSize {
        SIZE150X150,
        SIZE340X340
    }

    private int mAdsNumber;
    private boolean mAutoBitmapDownload;
    private NativeAdBitmapSize mImageSize;
    private Double mLatitude;
    private Double mLongitude;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        mAdsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        mAutoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize imageSize) {
        mImageSize = imageSize;
        return this;
    }

    public NativeAdPreferences setLatitude(double latitude) {
        mLatitude = latitude;
        return this;
    }

    public NativeAdPreferences setLongitude(double longitude) {
        mLongitude = longitude;
        return this;
    }
}
