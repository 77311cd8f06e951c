/*
 * Wraps android.util.Log, gating every call, including stack-trace printing, on isDebugMode.
 * Because that returns false, nothing is logged. The one-argument overloads use TAG.
 */
package com.lordavio.sdk.logger;

import android.util.Log;

public class SLog {
    public static final String TAG = "SLog";

    /**
     * Every method below checks this first, so changing its result turns all logging on or off
     * together.
     */
    public static boolean isDebugMode() {
        return false;
    }

    public static void i(String tag, String msg) {
        if (isDebugMode())
            Log.i(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebugMode())
            Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebugMode())
            Log.d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }


    public static void logException(Exception e) {
        if (isDebugMode())
            e.printStackTrace();
    }

}
