/*
 * Carries a request for a number of native ads, with the names of the callbacks to use on success
 * and on failure. The fields are package-visible.
 */
package com.melletro.widget.events;

/**
 * Событие: запрос нативной рекламы
 */
public class RequestNativeAdsEvent {

    int adsCount;
    String callback;
    String errorCallback;

    public RequestNativeAdsEvent(int adsCount, String callback, String errorCallback) {
        this.adsCount = adsCount;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    public int getAdsCount() {
        return adsCount;
    }

    public String getCallback() {
        return callback;
    }

    public String getErrorCallback() {
        return errorCallback;
    }
}
