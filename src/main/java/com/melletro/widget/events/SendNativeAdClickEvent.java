/*
 * Carries the package name that identifies the native ad that was clicked.
 */
package com.melletro.widget.events;

/**
 * Событие: клик на нативной рекламе
 */
public class SendNativeAdClickEvent {

    String packageName;

    public SendNativeAdClickEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
