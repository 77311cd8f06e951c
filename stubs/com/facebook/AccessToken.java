/*
 * Stand-in for the Facebook SDK (no Facebook service here): the signed-in account's token.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Kept in memory only; the SDK also caches and broadcasts the new token.
        sCurrentAccessToken = accessToken;
    }
}
