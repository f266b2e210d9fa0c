package com.qc.qcsmallsdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Attribution (media) module, found by MediaFactory when it is packaged. It is told about init,
 * the user, registrations, purchases, game events, ad rewards and pause / resume.
 */
public interface QcMediaApi {

    /**
     * The channel id the module knows for this package, or null / empty when it knows none.
     */
    String getChannel(Context context);

    void init(Activity activity);

    void setUserUniqueId(Activity activity, String uid);

    void onRegister(Activity activity);

    void onPurchase(Activity activity, String productName, String productId, int count, String currency, int money);

    void onLogEvent(Activity activity, String action, JSONObject data);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onAdReward(Activity activity);
}
