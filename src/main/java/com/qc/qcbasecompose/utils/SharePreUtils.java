package com.qc.qcbasecompose.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK flags and values kept in one SharedPreferences file. init must run before the getters.
 */
public class SharePreUtils {

    private static final String FILE_NAME = "qc_sdk_prefs";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * false when the key was never written.
     */
    public static boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * "" when the key was never written.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }
}
