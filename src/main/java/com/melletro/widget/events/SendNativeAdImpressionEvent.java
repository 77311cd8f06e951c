/*
 * Carries the package name that identifies a native ad that was shown.
 */
package com.melletro.widget.events;

public class SendNativeAdImpressionEvent {

    String packageName;

    public SendNativeAdImpressionEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
