/*
 * Writes debug and error messages to the Android log under one tag. A static flag, on by default,
 * silences both levels when set to false.
 */
package com.sdk.reported.util;

import android.util.Log;

public class Logger {
    private final static String TAG = "reporteSdk";
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }
    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (isEnabled()) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        if (isEnabled()) {
            Log.e(TAG, message);
        }
    }

}
