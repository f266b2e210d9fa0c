package com.qc.qcsmallsdk.utils;

import android.util.Log;

/**
 * The SDK's logger: every message goes to android.util.Log under one tag.
 */
public class LogUtil {

    private static final String TAG = "QcSmallSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
