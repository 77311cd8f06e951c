package com.melletro.widget.social.interfaces;

import com.melletro.widget.social.SocialProviderType;

import java.util.List;

/**
 * This interface permit to the user to get which SocialProfiles are loaded.
 */
public interface OnSocialProfilesLoaded {
    /**
     * Receives only the types whose profile is available; the list may be empty.
     */
    void onSocialProfilesLoaded(List<SocialProviderType> providerTypes);
}
