/*
 * Stand-in for the Facebook SDK: hands activity results to the login; the stand-in login answers
 * at once, so no result is its.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, unlike the SDK, which routes its login request codes to the login.
        return false;
    }
}
