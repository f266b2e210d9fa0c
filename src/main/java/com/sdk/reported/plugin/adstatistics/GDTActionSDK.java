/*
 * Forwards IAdApi calls to the GDTAction library, which is initialised with the user action set id
 * and secret key from channel metadata. Start and resume both log START_APP, registration logs
 * REGISTER, and purchases log PURCHASE with a weighted value. Activation and pause only write a
 * debug line.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;
import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.Logger;

import org.json.JSONObject;

public class GDTActionSDK implements IAdApi {

    @Override
    public void init(Context context) {
        Logger.debug("OkGDTActionSDK init is called");
        GDTAction.init(context, ChannelMetaData.getGdtUserActionSetId(context), ChannelMetaData.getGdtAppSecretKey(context));
    }

    @Override
    public void activateApp(Activity activity) {
        Logger.debug("OkGDTActionSDK activateApp is called, but do nothing");
    }

    @Override
    public void startApp(Activity activity) {
        Logger.debug("OkGDTActionSDK startApp is called");
        GDTAction.logAction("START_APP");
    }

    @Override
    public void registerEvent() {
        Logger.debug("OkGDTActionSDK registerEvent is called");
        GDTAction.logAction("REGISTER");
    }

    @Override
    public void payEvent(Activity activity, String orderJson) {
        Logger.debug("OkGDTActionSDK payEvent is called");

        try {
            JSONObject pay = new JSONObject();
            // A null or empty orderJson still logs PURCHASE, with an empty payload.
            if (!TextUtils.isEmpty(orderJson)) {

                // optInt truncates a fractional price. Example: price 6 with a weight of 2 gives
                // value 6 * 100 * 2 = 1200, while a price that is absent or 0 leaves value out of
                // the payload.
                int cost = new JSONObject(orderJson).optInt("price", 0);
                if (cost != 0) {
                    pay.put("value", cost * 100 * ChannelMetaData.getGdtPayWeights(activity));
                }
            }
            // This call sits inside the try, so when orderJson is malformed the exception is
            // caught and printed, and no PURCHASE is logged.
            GDTAction.logAction("PURCHASE", pay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume(Activity activity) {
        Logger.debug("OkGDTActionSDK onResume is called");
        GDTAction.logAction("START_APP");
    }

    @Override
    public void onPause(Activity activity) {
        Logger.debug("OkGDTActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void setUserUniqueId(String vidOrRid) {
        Logger.debug("OkGDTActionSDK setUserUniqueID is called, but It do nothing");
        GDTAction.setUserUniqueId(vidOrRid);
    }
}
