/*
 * Stand-in for the Facebook SDK (no Facebook service here): the "me" request answers the fields
 * of the account that a test has set, or null without an access token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static JSONObject sMe;

    private final AccessToken mAccessToken;
    private final GraphJSONObjectCallback mCallback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mCallback = callback;
    }

    /**
     * What the Facebook service would hold: the account's "me" fields, or none without an id.
     */
    public static void setAccount(String id, String name, String email, String pictureUrl) {
        if (id == null) {
            sMe = null;
            return;
        }
        try {
            sMe = new JSONObject()
                    .put("id", id)
                    .put("name", name)
                    .put("email", email)
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject getAccount() {
        return sMe;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Ignored, unlike the SDK: every field setAccount stored is answered.
     */
    public void setParameters(Bundle parameters) {
    }

    public GraphResponse executeAndWait() {
        JSONObject me = mAccessToken != null ? sMe : null;
        GraphResponse response = new GraphResponse();
        if (mCallback != null) {
            mCallback.onCompleted(me, response);
        }
        return response;
    }

    public void executeAsync() {
        // Runs on the main thread, not in a background task as in the SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }
}
