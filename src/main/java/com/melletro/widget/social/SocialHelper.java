package com.melletro.widget.social;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.melletro.widget.social.interfaces.OnSocialProfilesLoaded;
import com.melletro.widget.social.providers.FacebookProvider;
import com.melletro.widget.social.providers.GooglePlusProvider;
import com.melletro.widget.social.providers.SocialProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class permit to make a login for all the providers (Google Plus and Facebook).
 */
public class SocialHelper {
    private boolean mInitialized = false;

    /**
     * Holds exactly one provider per type, filled in the constructor; NONE never has an entry.
     */
    private HashMap<SocialProviderType, SocialProvider> mProviders = new HashMap<>();

    /**
     * This class permit to create a singleton SocialHelper.
     */
    private static class Instance {
        private static final SocialHelper mInstance = new SocialHelper();
    }

    public static SocialHelper getInstance() {
        return SocialHelper.Instance.mInstance;
    }

    private SocialHelper() {
        final GooglePlusProvider googlePlusProvider = new GooglePlusProvider();
        mProviders.put(SocialProviderType.GOOGLE_PLUS, googlePlusProvider);

        final FacebookProvider facebookProvider = new FacebookProvider();
        mProviders.put(SocialProviderType.FACEBOOK, facebookProvider);
    }

    /**
     * Initialize SocialHelper with the {@link Context} provided.
     *
     * @param context Context.
     */
    public void init(final Context context) {
        // Initialization is deferred to the next message of the calling thread's looper, so init
        // must be called from a thread with a Looper, and mInitialized is still false right after
        // init returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Guards against initializing the providers twice when init is called repeatedly.
                if (!mInitialized) {
                    for (Map.Entry<SocialProviderType, SocialProvider> entry : mProviders.entrySet()) {
                        final SocialProvider provider = entry.getValue();

                        if (provider != null) {
                            provider.init(context);
                        }
                    }

                    mInitialized = true;
                }
            }
        });
    }

    /**
     * Run this method when the main activity has created.
     *
     * @param activity Activity created.
     */
    public void onCreateActivity(Activity activity) {
        // Does nothing if the posted initialization has not run yet, so providers would never get
        // their activity in that case.
        if (mInitialized) {
            for (Map.Entry<SocialProviderType, SocialProvider> entry : mProviders.entrySet()) {
                final SocialProvider provider = entry.getValue();
                if (provider != null)
                    provider.onCreateActivity(activity);
            }
        }
    }

    /**
     * Returns a specified SocialProvider, if exists in the HashMap.
     *
     * @param type Social platform currently supported.
     * @return SocialProvider specfied.
     */
    public SocialProvider getSocialProvider(SocialProviderType type) {
        return mProviders.containsKey(type) ? mProviders.get(type) : null;
    }

    /**
     * Get the SocialProfile of a specified SocialProvider.
     *
     * @param type Social platform.
     * @return SocialProfile.
     */
    public SocialProfile getSocialProfileByType(SocialProviderType type) {
        final SocialProvider provider = mProviders.get(type);

        return provider == null ? null : provider.getSocialProfile();
    }

    /**
     * Get the SocialProfile of all SocialProvider.
     *
     * @return SocialProfile found
     */
    public SocialProfile getSocialProfile() {
        // Returns the first valid profile in HashMap iteration order, which is unspecified; if
        // none is valid, the last provider's value is returned, possibly null or invalid.
        SocialProfile profile = null;

        for (Map.Entry<SocialProviderType, SocialProvider> entry : mProviders.entrySet()) {
            profile = entry.getValue().getSocialProfile();

            if (profile != null && profile.isValid()) {
                break;
            }
        }

        return profile;
    }

    /**
     * This method returns the SocialProfile info asynchronously.
     */
    public void getAvailableSocialProfilesAsync(final OnSocialProfilesLoaded callback) {
        // Counts every provider, so the callback fires only if each of them answers exactly once.
        final int elements = mProviders.size();
        final List<SocialProviderType> providerTypes = new ArrayList<>();
        final List<SocialProviderType> success = new ArrayList<>();

        for (Map.Entry<SocialProviderType, SocialProvider> entry : mProviders.entrySet()) {
            final SocialProvider provider = entry.getValue();
            provider.getSocialProfileAsync(new SocialProvider.SocialProfileCallback() {
                @Override
                public void onProfileLoaded(SocialProviderType type, boolean available) {
                    // Providers may answer on different threads, and these plain lists are not
                    // synchronized.
                    providerTypes.add(type);

                    if (available) {
                        success.add(type);
                    }

                    // Notify once every provider has answered
                    if (providerTypes.size() == elements) {
                        callback.onSocialProfilesLoaded(success);
                    }
                }
            });
        }
    }

    /**
     * This method logs out from a {@link SocialProvider}.
     *
     * @param type SocialProviderType.
     */
    public void logout(SocialProviderType type) {
        final SocialProvider provider = mProviders.get(type);

        if (provider != null) {
            provider.logout();
        }
    }

    /**
     * This method logs out from every {@link SocialProvider}.
     */
    public void logout() {
        for (Map.Entry<SocialProviderType, SocialProvider> entry : mProviders.entrySet()) {
            logout(entry.getKey());
        }
    }
}
