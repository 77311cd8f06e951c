/*
 * Persists each experiment's chosen variant as a string in a private SharedPreferences file, under
 * a key made of a fixed prefix plus the test name.
 */
package com.lordavio.sdk.testing;

import android.content.Context;
import android.content.SharedPreferences;

class TestingStorage {
    private static final String PREFS_NAME = "prefs_testing_cache";
    private final SharedPreferences mSettings;

    private static final String PREF_TEST_VALUE = "pref_test_value_";

    public TestingStorage(Context context) {
        mSettings = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setTestValue(String testName, String value) {
        // apply writes to disk in the background, but the new value is readable through
        // getTestValue at once.
        mSettings.edit().putString(PREF_TEST_VALUE + testName, value).apply();
    }

    public String getTestValue(String testName) {
        // Null means nothing is stored for this test yet.
        return mSettings.getString(PREF_TEST_VALUE + testName, null);
    }

}
