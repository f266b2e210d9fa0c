// Stand-in for the UC (Gism) ad attribution SDK: logs each call under the tag "GismSDK", sends nothing.
package com.gism.sdk;

import android.util.Log;

import com.gism.sdk.callback.onOaidGetCallback;

public class GismSDK {
    private static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.d(TAG, "init " + config.appID + " " + config.appName + " " + config.appChannel);
    }

    /**
     * The stand-in has no OAID, so the callback is never called.
     */
    public static void getOaid(onOaidGetCallback callback) {
        Log.d(TAG, "getOaid");
    }

    public static void onLaunchApp() {
        Log.d(TAG, "onLaunchApp");
    }

    public static void onEvent(String event) {
        Log.d(TAG, "onEvent " + event);
    }
}
