package com.melletro.widget.social;

/**
 * The user's profile on a social platform.
 */
public class SocialProfile {
    /**
     * A profile from the no-argument constructor starts as NONE, so it stays invalid until a type
     * is set.
     */
    private SocialProviderType mType = SocialProviderType.NONE;
    private String mName;
    private String mImageUrl;
    private String mEmail;

    public SocialProfile() {}

    public SocialProfile(SocialProviderType type, String name, String imageUrl, String email) {
        mType = type;
        mName = name;
        mImageUrl = imageUrl;
        mEmail = email;
    }

    public SocialProviderType getType() {
        return mType;
    }

    public void setType(SocialProviderType type) {
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * A profile is valid when it comes from a real provider and has a name or an email.
     */
    public boolean isValid() {
        // Null and NONE both mean no provider. A name or email of only spaces still counts as
        // present.
        return mType != null && mType != SocialProviderType.NONE
                && ((mName != null && !mName.isEmpty()) || (mEmail != null && !mEmail.isEmpty()));
    }
}
