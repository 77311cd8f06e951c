/*
 * Facebook login provider built on the Facebook SDK, with a static check that a URL points at a
 * Facebook subdomain. init creates the CallbackManager and registers a login callback. A
 * successful login, or a profile the SDK already knows at init, starts a Graph "me" request. That
 * request stores name, email and picture in the shared mProfile and moves the state from
 * connecting to connected. onActivityResult must forward results to the CallbackManager for the
 * login callback to fire, and logout clears the session, the state and the profile.
 */
package com.melletro.widget.social.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.melletro.widget.social.SocialProfile;
import com.melletro.widget.social.SocialProviderType;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProvider extends SocialProvider {
    private static final int FACEBOOK_URI = 1;

    private static UriMatcher mMatcher;

    static {
        mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // There is one rule: the authority "*.facebook.com" taken literally, followed by exactly
        // one path segment of any text. The scheme is not compared.
        mMatcher.addURI("*.facebook.com", "*", FACEBOOK_URI);
    }

    public static boolean matchPattern(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host != null && host.endsWith(".facebook.com")) {
            // UriMatcher takes '*' as a wildcard only as a whole token, so the subdomain is put as '*'
            uri = uri.buildUpon().authority("*.facebook.com").build();
        }
        return mMatcher.match(uri) == FACEBOOK_URI;
    }

    private static final String TAG = FacebookProvider.class.getSimpleName();

    private CallbackManager callbackManager;

    @Override
    public void init(Context context) {
        Log.d(TAG, "Inside 'init'");

        setState(STATE_DISCONNECTED);

        if (Profile.getCurrentProfile() != null) {
            // A profile the SDK already knows means a session exists, so the details are fetched
            // at once with no callback to notify.
            requestSocialProfileInfoAsync(null);
        }

        // onActivityResult uses this manager, so it can only be called after init.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "Inside 'onSuccess'");
                        requestSocialProfileInfoAsync(null);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "Inside 'onCancel'");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.d(TAG, "Inside 'FacebookException'");
                    }
                });
    }

    @Override
    public void onCreateActivity(Activity activity) {}


    private void requestSocialProfileInfoAsync(final SocialProfileCallback callback) {
        Log.d(TAG, "Inside requestSocialProfileInfoAsync");

        setState(STATE_CONNECTING);

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        Log.d(TAG, "Inside onCompleted");

                        if (jsonObject != null) {
                            Log.d(TAG, "jsonObject -> " + jsonObject.toString());

                            try {
                                final String email = jsonObject.optString("email");
                                // The picture URL sits at picture.data.url. A missing picture or
                                // data object gives an empty string, but a missing url key throws
                                // JSONException.
                                final String imageUrl = jsonObject.has("picture") && jsonObject.getJSONObject("picture").has("data")
                                                    ? jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
                                                    : "";

                                final String username = jsonObject.optString("name");

                                mProfile = new SocialProfile();
                                mProfile.setType(SocialProviderType.FACEBOOK);
                                mProfile.setEmail(email);
                                mProfile.setImageUrl(imageUrl);
                                mProfile.setName(username);

                                setState(STATE_CONNECTED);

                                Log.d(TAG, "Social profile available");

                            } catch (JSONException e) {
                                // After a parse failure the state stays connecting and mProfile
                                // keeps its previous value.
                                e.printStackTrace();
                            }
                        } else {
                            // A null object means the request failed, so the provider counts as
                            // disconnected.
                            setState(STATE_DISCONNECTED);
                        }

                        if (callback != null) {
                            // Reports available only if the stored profile exists and is valid.
                            callback.onProfileLoaded(SocialProviderType.FACEBOOK, mProfile != null && mProfile.isValid());
                        }
                    }
                });

        Bundle parameters = new Bundle();
        // Asks for only these fields. The picture field feeds imageUrl above.
        parameters.putString("fields", "id, email, name, picture");
        request.setParameters(parameters);

        // On the main thread the request runs in the background and onCompleted is called later.
        // On any other thread, executeAndWait blocks until the response has arrived and
        // onCompleted has run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.executeAsync();
        } else {
            request.executeAndWait();
        }
    }

    @Override
    public void login(Activity activity) {
        Log.d(TAG, "Inside 'login'");

        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile", "email"));
    }

    @Override
    public void logout() {
        Log.d(TAG, "Inside 'logout'");

        LoginManager.getInstance().logOut();
        setState(SocialProvider.STATE_DISCONNECTED);

        // mProfile is static in SocialProvider, so this also clears the profile the other provider
        // sees.
        mProfile = null;
    }

    @Override
    public void connect() {
        Log.d(TAG, "Inside 'connect'");
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "Inside 'disconnect'");
    }

    @Override
    public SocialProfile getSocialProfile() {
        Log.d(TAG, "Inside 'getSocialProfile'");

        Log.d(TAG, "mProfile -> " + mProfile);

        // An incomplete profile is hidden and null is returned instead.
        return mProfile == null || !mProfile.isValid() ? null : mProfile;
    }

    @Override
    public void getSocialProfileAsync(@NonNull final SocialProfileCallback callback) {
        Log.d(TAG, "Inside 'getSocialProfileAsync'");

        // Without an access token there is no session, so the answer is negative with no network
        // call.
        if (AccessToken.getCurrentAccessToken() == null) {
            callback.onProfileLoaded(SocialProviderType.FACEBOOK, false);
            return;
        }

        // A valid stored profile is reported at once. Otherwise it is fetched, and the callback is
        // answered from onCompleted.
        if (mProfile == null || !mProfile.isValid()) {
            requestSocialProfileInfoAsync(callback);
        } else {
            callback.onProfileLoaded(SocialProviderType.FACEBOOK, true);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.d(TAG, "Inside 'onActivityResult'");
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
