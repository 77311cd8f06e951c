package com.melletro.widget.social.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.melletro.widget.social.SocialProfile;
import com.melletro.widget.social.SocialProviderType;

/**
 * Base class of a social login provider.
 */
public abstract class SocialProvider {
    /**
     * State values stored in mState; every provider starts as STATE_DISCONNECTED in init.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_CONNECTING = 2;

    /**
     * Static, so all providers share one profile: a profile loaded by one provider replaces the
     * other's, and logout on either clears it.
     */
    protected static SocialProfile mProfile;

    protected Activity mActivity;
    /**
     * Written from callbacks and read by a polling thread without synchronization.
     */
    protected int mState;

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        this.mState = state;
    }

    /**
     * It is fundamental, we will call for initialize the provider with the Context
     * @param context Context
     */
    public abstract void init(Context context);

    public abstract void onCreateActivity(Activity activity);

    /**
     * Connects this provider with default or parameters, only if support it
     */
    public abstract void connect();

    /**
     * Disconnects this provider, only if support it
     */
    public abstract void disconnect();

    /**
     * Returns the users social profile
     * @return User's social profile
     */
    public abstract SocialProfile getSocialProfile();

    public abstract void getSocialProfileAsync(@NonNull SocialProfileCallback callback);

    public abstract void login(Activity activity);

    public abstract void logout();

    /**
     * Must receive the hosting activity's results so the login flows can complete.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Interface that will be called when we get the {@link SocialProfile}
     */
    public interface SocialProfileCallback {
        void onProfileLoaded(SocialProviderType type, boolean available);
    }
}
