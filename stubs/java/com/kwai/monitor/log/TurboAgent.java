// Stand-in for the Kuaishou ad attribution SDK: logs each call under the tag "TurboAgent", sends nothing.
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.d(TAG, "init " + config.appId + " " + config.appName + " " + config.appChannel + " " + config.enableDebug);
    }

    public static void onAppActive() {
        Log.d(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.d(TAG, "onRegister");
    }

    public static void onPay(int amount) {
        Log.d(TAG, "onPay " + amount);
    }
}
