package com.melletro.widget.social;

/**
 * This class permit to identify the social platform selected.
 */
public enum SocialProviderType {
    /**
     * NONE has no provider registered for it.
     */
    NONE,
    GOOGLE_PLUS,
    FACEBOOK
}
