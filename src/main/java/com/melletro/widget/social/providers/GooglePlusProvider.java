/*
 * Google sign-in provider built on GoogleApiClient with the Plus API and the profile scope. init
 * only marks the provider disconnected. The client is built in onCreateActivity, so that must run
 * before connect, login, logout, disconnect or onActivityResult. login stores the activity and
 * connects with resolution allowed. A failed attempt may open a resolution screen whose result
 * returns through onActivityResult and triggers a reconnect. A successful connection reads the
 * current person into the shared mProfile.
 */
package com.melletro.widget.social.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.melletro.widget.social.SocialProfile;
import com.melletro.widget.social.SocialProviderType;

public class GooglePlusProvider extends SocialProvider {
    private static final String TAG = GooglePlusProvider.class.getSimpleName();

    /**
     * Request code given to startResolutionForResult. onActivityResult only acts on results that
     * carry it.
     */
    private static final int RC_SIGN_IN = 0;

    private GoogleApiClient mGoogleApiClient;

    /**
     * True while a resolution screen launched by this provider is open.
     */
    private boolean mIsResolving = false;
    /**
     * True only after login asked for an interactive sign-in, until a connection succeeds or the
     * user cancels.
     */
    private boolean mShouldResolve = false;

    @Override
    public void init(Context context) {
        Log.d(TAG, "Inside 'init'");
        setState(STATE_DISCONNECTED);
        Log.d(TAG, "Outside 'init'");
    }

    @Override
    public void onCreateActivity(Activity activity) {
        GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                Log.d(TAG, "onConnected.");

                mShouldResolve = false;

                setUpProfile();
            }

            @Override
            public void onConnectionSuspended(int i) {
                Log.d(TAG, "onConnectionSuspended.");
            }
        };

        GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.d(TAG, "onConnectionFailed.");

                // A resolution starts only for an attempt that came from login, with none already
                // open, and only if login supplied an activity. Failures from plain connect()
                // calls end quietly.
                if (!mIsResolving && mShouldResolve) {
                    if (connectionResult.hasResolution()) {
                        try {
                            if (mActivity != null) {
                                connectionResult.startResolutionForResult(mActivity, RC_SIGN_IN);
                                mIsResolving = true;
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // If the resolution intent can't be sent, the client just tries to
                            // connect again.
                            mIsResolving = false;
                            mGoogleApiClient.connect();
                        }
                    }
                }

                // Unless a resolution is on screen, the failed attempt leaves the provider disconnected.
                if (!mIsResolving) {
                    setState(STATE_DISCONNECTED);
                }
            }
        };

        // Each call builds a new client against the given activity, replacing any earlier one.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addApi(Plus.API)
                .addScope(new Scope("profile"))
                .build();
    }

    @Override
    public void login(Activity activity) {
        Log.d(TAG, "Inside 'login'");

        mActivity = activity;
        setState(STATE_CONNECTING);

        mShouldResolve = true;

        connect();

        Log.d(TAG, "Outside 'login'");
    }

    @Override
    public void logout() {
        Log.d(TAG, "Inside 'logout'");

        // Clearing the default account needs a connected client. When it is not connected, only
        // the state and profile are reset.
        if (mGoogleApiClient.isConnected()) {
            Log.d(TAG, "Clear account.");

            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
        }

        setState(STATE_DISCONNECTED);
        // mProfile is static in SocialProvider, so this also drops a profile stored by the other
        // provider.
        mProfile = null;

        Log.d(TAG, "Outside 'logout'");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "Inside 'onActivityResult'");

        if (requestCode == RC_SIGN_IN) {
            // Any result but RESULT_OK, such as the user backing out, turns resolution off. The
            // reconnect below then ends disconnected instead of reopening the screen.
            if (resultCode != Activity.RESULT_OK) {
                mShouldResolve = false;
            }

            mIsResolving = false;
            mGoogleApiClient.connect();
        }

        Log.d(TAG, "Outside 'onActivityResult'");
    }

    @Override
    public void connect() {
        Log.d(TAG, "Inside 'connect'");

        setState(STATE_CONNECTING);
        mGoogleApiClient.connect();

        Log.d(TAG, "Outside 'connect'");
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "Inside 'disconnect'");

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

        Log.d(TAG, "Outside 'disconnect'");
    }

    @Override
    public SocialProfile getSocialProfile() {
        Log.d(TAG, "getSocialProfile...");
        return mProfile;
    }

    @Override
    public void getSocialProfileAsync(@NonNull final SocialProfileCallback callback) {
        Log.d(TAG, "getSocialProfileAsync...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run...");
                Log.d(TAG, "mState -> " + mState);

                // Polls every 100 ms, at most 10 times, so the wait lasts about one second. Once
                // the state stops being connecting, or the retries run out, the callback reports
                // whether a valid profile exists. The callback runs on this new thread, not the
                // main thread.
                int retries = 10;

                while (mState == STATE_CONNECTING && retries > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    retries--;

                    Log.d(TAG, "mState -> " + mState);
                }

                callback.onProfileLoaded(SocialProviderType.GOOGLE_PLUS,
                        mProfile != null && mProfile.isValid());

                Log.d(TAG, "Exit 'run'...");
            }
        }).start();
    }

    private void setUpProfile() {
        Log.d(TAG, "Inside 'setUpProfile'");

        // Called from onConnected, so the client is connected here.
        Person currentUser = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);

        if (currentUser != null) {
            String email = Plus.AccountApi.getAccountName(mGoogleApiClient);
            String name = currentUser.getDisplayName();
            // A person without an image gets an empty URL.
            String imageUrl = currentUser.hasImage()
                    ? currentUser.getImage().getUrl()
                    : "";

            mProfile = new SocialProfile(SocialProviderType.GOOGLE_PLUS, name, imageUrl, email);
            setState(STATE_CONNECTED);
        } else {
            // If there is no current person after connecting, the provider is marked disconnected
            // and the old profile is left in place.
            setState(STATE_DISCONNECTED);
        }

        Log.d(TAG, "Outside 'setUpProfile'");
    }
}
