/*
 * Contract that every channel implements. QcSmallApi creates exactly one subclass by reflection,
 * so each subclass needs a public no-argument constructor. Every abstract method has a static
 * forwarder of the same name in QcSmallApi. The methods fall into groups: application setup,
 * account, payment, events, exit and privacy, ads, and activity lifecycle.
 */
package com.qc.qcsmallsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qc.qcsmallsdk.inter.IQcCallback;

import java.util.Map;

/**
 * A channel adapter. QcSmallApi creates the one named by QC_CHANNEL_CLASS and forwards every call
 * here; results go back to the game through IQcCallback.
 */
public abstract class BaseChannel {

    public abstract void applicationCreate(Context context);

    public abstract void init(Activity activity, IQcCallback iCallBack);

    public abstract void login(Activity activity, IQcCallback iCallBack, IQcCallback logoutCallBack);

    /**
     * Receives the game server's answer to a login, after login has run.
     */
    public abstract void onLoginRsp(Activity activity, String throughInfo);

    public abstract void logout(Activity activity);

    public abstract void setOnRepairListener(Activity activity, IQcCallback iCallBack);

    public abstract void buy(Activity activity, String cpOrderNo, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extension, IQcCallback iCallBack);

    public abstract void postEvent(Activity activity, String event, String data);

    /**
     * Receives a copy of the game's string map, made by QcSmallApi.
     */
    public abstract void postEvent(Activity activity, String action, Map<String, Object> data);

    public abstract void exit(Activity activity, IQcCallback iCallBack);

    public abstract void showPrivacyDialog(Activity activity, IQcCallback iCallBack);

    /**
     * In each ad method, placementId holds the ad code id that QcSmallApi looked up, not the
     * game's placement id.
     */
    public abstract void loadRewardVideoAd(Activity activity, String placementId, String extra, IQcCallback iCallBack);

    public abstract void showRewardVideoAd(Activity activity, String placementId, String extra, IQcCallback iCallBack);

    public abstract void loadInterstitialAd(Activity activity, String placementId, String extra, IQcCallback iCallBack);

    public abstract void showInterstitialAd(Activity activity, String placementId, String extra, IQcCallback iCallBack);

    public abstract void loadInfoNativeAd(Activity activity, String placementId, String extra, int w, int h, IQcCallback iCallBack);

    public abstract void showInfoNativeAd(Activity activity, String placementId, String extra, int w, int h, int x, int y, IQcCallback iCallBack);

    public abstract void closeInfoStreamAd(Activity activity);

    /**
     * Each lifecycle method receives the host activity's callback with that callback's own
     * arguments.
     */
    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onBackPressed(Activity activity);

    public abstract void onSaveInstanceState(Activity activity, Bundle outState);
}
