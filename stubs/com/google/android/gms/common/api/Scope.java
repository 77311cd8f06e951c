/*
 * Stand-in for Google Play services: an OAuth scope a client asks for.
 */
package com.google.android.gms.common.api;

public class Scope {
    private final String mScopeUri;

    public Scope(String scopeUri) {
        mScopeUri = scopeUri;
    }
}
