/*
 * Forwards the IAdApi statistics calls to the BaiduAction library. init must run first: it reads
 * the set id and secret key from channel metadata, turns on library logging and sets privacy
 * status 1. Lifecycle and business events become named logAction calls, and payment and user id
 * are wrapped in small JSON objects.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.action.BaiduAction;
import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.IdentityInfo;
import com.sdk.reported.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiDuActionSDK implements IAdApi {
    @Override
    public void init(Context context) {

        // Long.parseLong throws NumberFormatException when the configured set id is missing or not
        // numeric, and the exception leaves init, so CommonAdSdk does not mark itself initialised.
        BaiduAction.init(context, Long.parseLong(ChannelMetaData.getBaiduSetId(context)), ChannelMetaData.getBaiduSecretKey(context));
        BaiduAction.setPrintLog(true);
        BaiduAction.setPrivacyStatus(1);
        Logger.debug("BaiDuActionSDK init is called");

    }

    @Override
    public void activateApp(Activity activity) {
        BaiduAction.setActivateInterval(activity, 7);
        Logger.debug("BaiDuActionSDK activateApp is called");
        BaiduAction.setOaid(IdentityInfo.getInstance().getOaid(activity));
    }

    @Override
    public void startApp(Activity activity) {
        BaiduAction.logAction("startApp");
        Logger.debug("BaiDuActionSDK startApp is called");
    }

    @Override
    public void registerEvent() {
        BaiduAction.logAction("REGISTER");
        Logger.debug("BaiDuActionSDK registerEvent is called");
    }

    @Override
    public void payEvent(Activity activity, String orderJson) {
        JSONObject payment = null;
        try {
            // The order JSON's "price" is read as a double scaled by 100. Example: price
            // 6.5 gives purchase_money 650.0. A missing price gives 0.
            double pay = new JSONObject(orderJson).optDouble("price", 0);
            payment = new JSONObject();
            payment.put("purchase_money", pay*100);
        } catch (JSONException e) {
            // On malformed JSON payment stays null, and PURCHASE is still logged with it.
            Logger.debug("BaiDuActionSDK payEvent is JSONException");
            e.printStackTrace();
        }

        BaiduAction.logAction("PURCHASE",payment);
        Logger.debug("BaiDuActionSDK payEvent is called");
    }

    @Override
    public void onResume(Activity activity) {
        Logger.debug("BaiDuActionSDK onResume is called");
        // Resume and pause are reported as the custom actions resumeApp and pauseApp.
        BaiduAction.logAction("resumeApp");
    }

    @Override
    public void onPause(Activity activity) {
        Logger.debug("BaiDuActionSDK onPause is called");
        BaiduAction.logAction("pauseApp");
    }

    @Override
    public void setUserUniqueId(String vid) {
        Logger.debug("BaiDuActionSDK setUserUniqueID is called");
        // The user id is sent as the UserId field of a setUserUniqueID action rather than through
        // a separate setter.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("UserId",vid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaiduAction.logAction("setUserUniqueID",userInfo);
    }
}
