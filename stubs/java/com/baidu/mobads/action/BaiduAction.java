// Stand-in for the Baidu ad attribution SDK: logs each call under the tag "BaiduAction", sends nothing.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class BaiduAction {
    private static final String TAG = "BaiduAction";

    public static void init(Context context, long userActionSetId, String secretKey) {
        Log.d(TAG, "init " + userActionSetId + " " + secretKey);
    }

    public static void setPrintLog(boolean printLog) {
        Log.d(TAG, "setPrintLog " + printLog);
    }

    public static void setPrivacyStatus(int status) {
        Log.d(TAG, "setPrivacyStatus " + status);
    }

    public static void setActivateInterval(Context context, int days) {
        Log.d(TAG, "setActivateInterval " + days);
    }

    public static void setOaid(String oaid) {
        Log.d(TAG, "setOaid " + oaid);
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction " + action);
    }

    public static void logAction(String action, JSONObject params) {
        Log.d(TAG, "logAction " + action + " " + params);
    }
}
