/*
 * Static entry point that hands every call to one channel object. getChannel creates that object
 * by reflection, using the class name from QcSdkInfo, and keeps it in a static field for all later
 * calls. Most methods pass their arguments on unchanged. The map form of postEvent copies the map
 * first. The ad calls replace the game's placement id with the ad code id before forwarding.
 * applicationCreate takes only a Context, so it can run from the Application before any activity
 * exists, as it does in the demo run.
 */
package com.qc.qcsmallsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qc.qcsmallsdk.channel.BaseChannel;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 对外接口: the game and the host reach the channel only through these static calls. Each one is
 * forwarded to the channel named by QC_CHANNEL_CLASS.
 */
public class QcSmallApi {

    /**
     * Shared by every method here; getChannel sets it once and returns it on every later call.
     */
    private static BaseChannel channel;

    /**
     * Creates the channel on the first call (this also loads QcSdkInfo from the manifest) and
     * keeps it. If the class cannot be made, the error is logged and the channel stays null, so
     * the next call tries again.
     */
    private static BaseChannel getChannel(Context context) {
        if (channel == null) {
            // The class name from which the channel is made.
            String name = QcSdkInfo.getChannelProject(context);
            try {
                // newInstance needs a public no-argument constructor. If the class does not extend
                // BaseChannel, the cast throws, and the catch below handles it like any other
                // failure.
                channel = (BaseChannel) Class.forName(name).newInstance();
            } catch (Exception e) {
                // A null name also ends up here, because Class.forName throws on null. A null
                // message is printed as "null".
                LogUtil.e("create channel " + name + " failed: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return channel;
    }

    public static void applicationCreate(Context context) {
        getChannel(context).applicationCreate(context);
    }

    public static void init(Activity activity, IQcCallback iCallBack) {
        // Forwards to the channel's init; results reach the game through iCallBack.
        getChannel(activity).init(activity, iCallBack);
    }

    public static void login(Activity activity, IQcCallback iCallBack, IQcCallback logoutCallBack) {
        // Forwards login with two callbacks: iCallBack for the login itself and logoutCallBack for
        // a later logout.
        getChannel(activity).login(activity, iCallBack, logoutCallBack);
    }

    public static void onLoginRsp(Activity activity, String throughInfo) {
        // Forwards the game server's login answer; throughInfo is passed through as is, and the
        // demo run passes "".
        getChannel(activity).onLoginRsp(activity, throughInfo);
    }

    public static void logout(Activity activity) {
        getChannel(activity).logout(activity);
    }

    public static void setOnRepairListener(Activity activity, IQcCallback iCallBack) {
        getChannel(activity).setOnRepairListener(activity, iCallBack);
    }

    public static void buy(Activity activity, String cpOrderNo, int totalCharge, String productId, String productName, int productAmount, String productDesc, String roleId, String roleName, String roleLevel, String vipLevel, String serverName, String serverId, String unionName, int balance, String asyncCallbackUrl, String extension, IQcCallback iCallBack) {
        // All 18 arguments go to the channel in the same order and unchanged.
        getChannel(activity).buy(activity, cpOrderNo, totalCharge, productId, productName, productAmount, productDesc, roleId, roleName, roleLevel, vipLevel, serverName, serverId, unionName, balance, asyncCallbackUrl, extension, iCallBack);
    }

    public static void postEvent(Activity activity, String event, String data) {
        // The string form passes data to the channel without converting it.
        getChannel(activity).postEvent(activity, event, data);
    }

    /**
     * The game's string map is copied into a new map of the type the channel takes.
     */
    public static void postEvent(Activity activity, String action, Map<String, String> data) {
        // The HashMap constructor throws on a null map. Later changes to the game's map do not
        // reach this copy, and the copy does not keep the game map's order. For example, {"level":
        // "12"} arrives as a map whose value is still the String "12".
        Map<String, Object> map = new HashMap<String, Object>(data);
        getChannel(activity).postEvent(activity, action, map);
    }

    public static void exit(Activity activity, IQcCallback iCallBack) {
        getChannel(activity).exit(activity, iCallBack);
    }

    public static void showPrivacyDialog(Activity activity, IQcCallback iCallBack) {
        getChannel(activity).showPrivacyDialog(activity, iCallBack);
    }

    // The ad calls pass the ad code id configured under the placement id's meta-data key, or the
    // default code id of the ad type when none is configured.

    public static void loadRewardVideoAd(Activity activity, String placementId, String extra, IQcCallback iCallBack) {
        // A show call does the same lookup as the matching load call, so the same placementId and
        // type reach the channel as the same code id.
        getChannel(activity).loadRewardVideoAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "RewardedVideo"), extra, iCallBack);
    }

    public static void showRewardVideoAd(Activity activity, String placementId, String extra, IQcCallback iCallBack) {
        getChannel(activity).showRewardVideoAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "RewardedVideo"), extra, iCallBack);
    }

    public static void loadInterstitialAd(Activity activity, String placementId, String extra, IQcCallback iCallBack) {
        getChannel(activity).loadInterstitialAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "Interstitial"), extra, iCallBack);
    }

    public static void showInterstitialAd(Activity activity, String placementId, String extra, IQcCallback iCallBack) {
        getChannel(activity).showInterstitialAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "Interstitial"), extra, iCallBack);
    }

    public static void loadInfoNativeAd(Activity activity, String placementId, String extra, int w, int h, IQcCallback iCallBack) {
        // Width and height go to the channel unchanged; the show call below also forwards the
        // position x and y.
        getChannel(activity).loadInfoNativeAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "Native"), extra, w, h, iCallBack);
    }

    public static void showInfoNativeAd(Activity activity, String placementId, String extra, int w, int h, int x, int y, IQcCallback iCallBack) {
        getChannel(activity).showInfoNativeAd(activity, QcSdkInfo.getAdCodeId(activity, placementId, "Native"), extra, w, h, x, y, iCallBack);
    }

    public static void closeInfoStreamAd(Activity activity) {
        // Takes no placement id, so no code id lookup is made.
        getChannel(activity).closeInfoStreamAd(activity);
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // The lifecycle methods from here on are one-line forwards. The first of them to run also
        // creates the channel if no earlier call has.
        getChannel(activity).onCreate(activity, savedInstanceState);
    }

    public static void onPause(Activity activity) {
        getChannel(activity).onPause(activity);
    }

    public static void onResume(Activity activity) {
        getChannel(activity).onResume(activity);
    }

    public static void onStop(Activity activity) {
        getChannel(activity).onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        getChannel(activity).onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        getChannel(activity).onRestart(activity);
    }

    public static void onStart(Activity activity) {
        getChannel(activity).onStart(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        getChannel(activity).onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        getChannel(activity).onNewIntent(activity, intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        getChannel(activity).onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        getChannel(activity).onConfigurationChanged(activity, newConfig);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        getChannel(activity).onWindowFocusChanged(activity, hasFocus);
    }

    public static void onBackPressed(Activity activity) {
        getChannel(activity).onBackPressed(activity);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        getChannel(activity).onSaveInstanceState(activity, outState);
    }
}
