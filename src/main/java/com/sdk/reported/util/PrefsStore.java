/*
 * Persists small strings in two SharedPreferences files. Device id, OAID and the activity flag go
 * to "sdk_game_sp" through two helpers that open the file once and keep it in a static field;
 * reading a missing key gives "". The "sdk_cno_sp" file is used as a set: each value is stored
 * under itself as key, listed with getCnoKeys and deleted with removeCnoKey.
 */
package com.sdk.reported.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefsStore {
    public static String getDevicesId(Context context) {
        return getGameValue(context, "devicesId");
    }

    public static void setDevicesId(Context context, String devicesId) {
        putGameValue(context, "devicesId", devicesId);
    }

    public static String getOaId(Context context) {
        return getGameValue(context, "oaId");
    }

    public static void setOaId(Context context, String oaId) {
        putGameValue(context, "oaId", oaId);
    }

    public static void markActivityFlag(Context context) {
        // Stores a fixed non-empty marker, so a non-empty getActivityFlag means the flag was set;
        // nothing in this class clears it.
        putGameValue(context, "activityFlag", "activityFlag");
    }

    public static String getActivityFlag(Context context) {
        return getGameValue(context, "activityFlag");
    }

    public static void saveCnoValue(Context context, String val) {
        SharedPreferences sp = context.getSharedPreferences("sdk_cno_sp", Context.MODE_PRIVATE);
        // apply writes to disk in the background but updates the in-memory copy at once, so a
        // following read already sees the value.
        sp.edit().putString(val, val).apply();
    }

    public static Set<String> getCnoKeys(Context context) {
        SharedPreferences sp = context.getSharedPreferences("sdk_cno_sp", Context.MODE_PRIVATE);
        return sp.getAll().keySet();
    }

    public static void removeCnoKey(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("sdk_cno_sp", Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    private static SharedPreferences prefs;
    private static void putGameValue(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sdk_game_sp", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).apply();
    }

    private static String getGameValue(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("sdk_game_sp", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, "");
    }
}
