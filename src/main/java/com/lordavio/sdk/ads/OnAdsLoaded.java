/*
 * Callback receiving either the loaded native ad details or a failure.
 */
package com.lordavio.sdk.ads;

import com.startapp.android.publish.nativead.NativeAdDetails;

import java.util.List;

public interface OnAdsLoaded {
    public void onSuccess(List<NativeAdDetails> adDetails);
    public void onFailed();
}
