/*
 * Produces a user id that is computed once and then reused from private SharedPreferences. The id
 * interleaves the device serial, or the telephony device id, with the Android ID, hashes the
 * result with the first available digest, and Base64-encodes it. Later calls return the stored
 * value without recomputing.
 */
package com.melletro.widget.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.List;

public class UniqueUserHelper {

    /**
     * Tried in this order, so SHA-256 wins whenever the platform supports it.
     */
    private static final String[] HASH_ALGORITHMS = {
            "SHA-256",
            "SHA-1",
            "MD5"
    };

    private static final String PREF_NAME = "uuid";
    private static final String PREF_KEY = "id";

    public static String getUniqueUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                PREF_NAME,
                Context.MODE_PRIVATE
        );

        String id = sp.getString(PREF_KEY, "");

        // An empty stored value means no id yet; if hashing also yields an empty string, that
        // empty value is stored and the whole computation repeats on the next call.
        if (id.isEmpty()) {
            String serial = getSerialId(context);
            String android = getAndroidId(context);

            String value = mergeStrings(serial, android);

            id = hashString(value);

            sp.edit().putString(PREF_KEY, id).apply();
        }

        return id;
    }

    private static String getSerialId(Context context) {
        String value = "";

        // The telephony id is consulted only when Build.SERIAL is null or empty; a null from
        // either source becomes an empty string.
        if (Build.SERIAL != null && !Build.SERIAL.isEmpty()) {
            value = Build.SERIAL;
        } else if (context != null) {
            TelephonyManager manager =
                    (TelephonyManager)context
                            .getSystemService(Context.TELEPHONY_SERVICE);

            if (manager != null) {
                value = manager.getDeviceId();
            }
        }

        return value == null ? "" : value;
    }

    private static String getAndroidId(Context context) {
        String value = "";

        ContentResolver resolver = context != null ?
                context.getContentResolver() : null;

        if (resolver != null) {
            value = Settings.Secure.
                    getString(resolver, Settings.Secure.ANDROID_ID);
        }

        return value == null ? "" : value;
    }

    // Interleaves the characters of both strings, appending the rest of the longer one
    private static String mergeStrings(String a, String b) {
        int la = a.length();
        int lb = b.length();
        int size = Math.max(la, lb);

        // Example: "abc" and "12" give "a1b2c".
        String result = "";

        for(int idx=0; idx < size; idx++) {
            if (idx < la) {
                result+= a.charAt(idx);
            }


            if (idx < lb) {
                result+= b.charAt(idx);
            }
        }

        return result;
    }

    private static String hashString(String value) {
        String result = "";

        // When none of the three preferred digests exists, this falls back to any digest the
        // providers report; if the providers report none at all, the result stays empty.
        MessageDigest md = MessageDigestHelper.getInstance(HASH_ALGORITHMS);

        if (md != null) {
            md.update(value.getBytes());
            // NO_WRAP keeps the Base64 text on one line with no trailing newline.
            result = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } else {
            List<String> algs = MessageDigestHelper.getAvailableAlgorithms();

            if (algs != null && !algs.isEmpty()) {
                String[] array = new String[algs.size()];

                md = MessageDigestHelper.getInstance(
                        algs.toArray(array)
                );

                md.update(value.getBytes());
                result = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            }
        }

        return result;
    }
}
