// Stand-in for the Tencent GDT ad attribution SDK: logs each call under the tag "GDTAction", sends nothing.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.d(TAG, "init " + userActionSetId + " " + secretKey);
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction " + action);
    }

    public static void logAction(String action, JSONObject params) {
        Log.d(TAG, "logAction " + action + " " + params);
    }

    public static void setUserUniqueId(String id) {
        Log.d(TAG, "setUserUniqueId " + id);
    }
}
