/*
 * Forwards IAdApi calls to the GismSDK library. init builds a GismConfig from channel metadata and
 * requests the OAID, and the callback saves it to PrefsStore. Activation and start both report a
 * launch, registration reports a successful register of type r2, and payment reports a successful
 * payment with the integer price. Resume, pause and user id only log.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.callback.onOaidGetCallback;
import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.Logger;
import com.sdk.reported.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class UcActionSDK implements IAdApi {

    @Override
    public void init(final Context ctx) {
        String ucAppId = ChannelMetaData.getUcSdkId(ctx);
        String ucAppName = ChannelMetaData.getUcAppName(ctx);
        String ucAppChannel = ChannelMetaData.getOkPlatform(ctx);
        // The builder takes the Application; SDK.initSdk passes an Activity, so the context's
        // application context is used.
        GismSDK.init(
                GismConfig.newBuilder((Application) ctx.getApplicationContext())
                        .appID(ucAppId)
                        .appName(ucAppName)
                        .appChannel(ucAppChannel)
                        .build()
        );
        // The OAID arrives through a callback and nothing here waits for it; the callback writes
        // it with the captured ctx.
        GismSDK.getOaid(new onOaidGetCallback() {
            @Override
            public void onOaidGet(String oaid) {
                logDebug(" onOaidGet is called " + oaid);
                // 把 oaid 存到本地
                PrefsStore.setOaId(ctx,oaid);
            }
        });
        logDebug(" init is called");
    }

    @Override
    public void activateApp(Activity activity) {
        logDebug(" activateApp is called");
        // Activation and start make the same onLaunchApp call.
        GismSDK.onLaunchApp();
    }

    @Override
    public void startApp(Activity activity) {
        logDebug(" startApp is called");
        GismSDK.onLaunchApp();
    }

    @Override
    public void registerEvent() {
        logDebug(" registerEvent is called");
        GismSDK.onEvent(
                GismEventBuilder.onRegisterEvent()
                        .isRegisterSuccess(true)
                        .registerType("r2")
                        .build()
        );
    }

    @Override
    public void payEvent(Activity activity, String orderJson) {

        int priceInCents = 0;
        try {
            // A missing, zero or malformed price leaves 0; otherwise the integer price goes to
            // payAmount unscaled, so 600 is reported as 600.
            int cost = new JSONObject(orderJson).optInt("price", 0);
            if (cost != 0) {
                priceInCents = cost;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logDebug(" payEvent is called");
        // 上报支付埋点
         GismSDK.onEvent(
                 GismEventBuilder.onPayEvent()
                         .isPaySuccess(true)
                         .payAmount(priceInCents)
                         .build()
        );
    }

    @Override
    public void onResume(Activity activity) {
        logDebug(" onResume is called");
    }

    @Override
    public void onPause(Activity activity) {
        logDebug(" onPause is called");
    }

    @Override
    public void setUserUniqueId(String vidOrRid) {
        logDebug(" setUserUniqueID is called");
    }

    /**
     * Prefixes every message so that this adapter's lines can be picked out in the shared Logger
     * output.
     */
    private void logDebug(String message) {
        Logger.debug(",OkUcActionSDK " + message);
    }

}
