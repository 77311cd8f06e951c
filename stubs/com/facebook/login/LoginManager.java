/*
 * Stand-in for the Facebook SDK's login (no Facebook service here): it signs in the account that
 * a test has set through GraphRequest.setAccount, and is cancelled without one.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.Profile;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager sInstance = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Answers at once instead of opening the login screen; activity and permissions are
        // ignored.
        JSONObject account = GraphRequest.getAccount();
        if (account == null) {
            if (mCallback != null) {
                mCallback.onCancel();
            }
            return;
        }
        AccessToken.setCurrentAccessToken(new AccessToken());
        Profile.setCurrentProfile(new Profile());
        if (mCallback != null) {
            mCallback.onSuccess(new LoginResult());
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
