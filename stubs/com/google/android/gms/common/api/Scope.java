/*
 * Stand-in for Google Play services: an OAuth scope a client asks for.
 */
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) {
    }
}
