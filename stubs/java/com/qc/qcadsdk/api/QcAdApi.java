// Stand-in for the maker's ad service. No ad network is behind it: a load answers 207 (loaded)
// and a show plays out at once, 205 (showing) then the type's end codes (RewardedVideo 204
// reward and 201 close, Interstitial 201 close, Native 203). Each resp carries platform 0, the
// type, and the id it was given as code_id, placement_id and unit_id. An empty id answers -1.
// The player's tap on an ad comes only from a test's own call, click().
package com.qc.qcadsdk.api;

import android.app.Activity;
import android.text.TextUtils;

import com.qc.qcadsdk.adinterface.base.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class QcAdApi {

    /** The callback and resp of the latest show, which a click answers. */
    private static AdCallback shown;
    private static JSONObject shownResp;

    public static void init(Activity activity) {
    }

    public static void loadRewardVideoAd(Activity activity, String placementId, String extra, AdCallback callback) {
        answer("RewardedVideo", placementId, callback, 207);
    }

    public static void showRewardVideoAd(Activity activity, String placementId, String extra, AdCallback callback) {
        answer("RewardedVideo", placementId, callback, 205, 204, 201);
    }

    public static void loadInterstitialAd(Activity activity, String placementId, String extra, AdCallback callback) {
        answer("Interstitial", placementId, callback, 207);
    }

    public static void showInterstitialAd(Activity activity, String placementId, String extra, AdCallback callback) {
        answer("Interstitial", placementId, callback, 205, 201);
    }

    public static void loadInfoStreamAd(Activity activity, String placementId, String extra, int w, int h, AdCallback callback) {
        answer("Native", placementId, callback, 207);
    }

    public static void showInfoStreamAd(Activity activity, String placementId, String extra, int w, int h, int x, int y, AdCallback callback) {
        answer("Native", placementId, callback, 205, 203);
    }

    public static void closeInfoStreamAd(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Test hook: the player taps the ad of the latest show, answered 202 (clicked). */
    public static void click() {
        shown.callback(202, shownResp);
    }

    private static void answer(String type, String placementId, AdCallback callback, int... codes) {
        try {
            if (TextUtils.isEmpty(placementId)) {
                callback.callback(-1, new JSONObject().put("msg", "placement id is empty"));
                return;
            }
            for (int code : codes) {
                JSONObject resp = new JSONObject();
                resp.put("platform", 0);
                resp.put("type", type);
                resp.put("code_id", placementId);
                resp.put("placement_id", placementId);
                resp.put("unit_id", placementId);
                if (code == 205) {
                    shown = callback;
                    shownResp = resp;
                }
                callback.callback(code, resp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
