// Stand-in for the Ocean Engine (TouTiao) ad attribution SDK: logs each call under the tag "AppLog", sends nothing.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static class Oaid {
        public String id;
    }

    public interface IOaidObserver {
        void onOaidLoaded(Oaid oaid);
    }

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init " + config.appId + " " + config.channel);
    }

    /**
     * The stand-in has no OAID, so the observer is never called.
     */
    public static void setOaidObserver(IOaidObserver observer) {
        Log.d(TAG, "setOaidObserver");
    }

    public static void onEventV3(String event) {
        Log.d(TAG, "onEventV3 " + event);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void setUserUniqueID(String id) {
        Log.d(TAG, "setUserUniqueID " + id);
    }
}
