// Stand-in for the packaged media (attribution) module that MediaFactory finds: it reports to no
// one, it only logs each call with its arguments (tag "MediaSdkApi").
package com.qc.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qc.qcsmallsdk.QcMediaApi;

import org.json.JSONObject;

public class MediaSdkApi implements QcMediaApi {

    private static final String TAG = "MediaSdkApi";

    /** Knows no channel: null. */
    @Override
    public String getChannel(Context context) {
        Log.d(TAG, "getChannel");
        return null;
    }

    @Override
    public void init(Activity activity) {
        Log.d(TAG, "init");
    }

    @Override
    public void setUserUniqueId(Activity activity, String uid) {
        Log.d(TAG, "setUserUniqueId " + uid);
    }

    @Override
    public void onRegister(Activity activity) {
        Log.d(TAG, "onRegister");
    }

    @Override
    public void onPurchase(Activity activity, String productName, String productId, int count, String currency, int money) {
        Log.d(TAG, "onPurchase " + productName + " " + productId + " " + count + " " + currency + " " + money);
    }

    @Override
    public void onLogEvent(Activity activity, String action, JSONObject data) {
        Log.d(TAG, "onLogEvent " + action + " " + data);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    @Override
    public void onAdReward(Activity activity) {
        Log.d(TAG, "onAdReward");
    }
}
