/*
 * Stand-in for the Facebook SDK (no Facebook service here): the signed-in user's profile.
 */
package com.facebook;

public class Profile {
    private static Profile sCurrentProfile;

    public static Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        sCurrentProfile = profile;
    }
}
