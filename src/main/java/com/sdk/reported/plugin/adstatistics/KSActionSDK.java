/*
 * Forwards IAdApi calls to the TurboAgent library. init builds a TurboConfig from the app id, app
 * name and channel in channel metadata, with debug turned off and an OAID supplier that reads
 * PrefsStore. Activation, registration and payment call TurboAgent, and the other events only log.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.Logger;
import com.sdk.reported.util.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

public class KSActionSDK implements IAdApi {

    @Override
    public void init(final Context ctx) {
        Logger.debug("OkKSActionSDK init is called");

        final TurboConfig turboConfig = TurboConfig.TurboConfigBuilder.create(ctx).setAppId(ChannelMetaData.getOkKsAppId(ctx))
                .setAppName(ChannelMetaData.getOkKsAppName(ctx))
                .setAppChannel(ChannelMetaData.getOkPlatform(ctx))
                .setEnableDebug(false)
                .setOAIDProxy(new OAIDProxy() {
                    @Override
                    public String getOAID() {
                        // The lookup runs each time the library calls this method and is not
                        // captured at init, so an OAID stored after init can still be returned.
                        return PrefsStore.getOaId(ctx);
                    }
                })
                .build();
        TurboAgent.init(turboConfig);
    }

    @Override
    public void activateApp(Activity activity) {
        Logger.debug("OkKSActionSDK activateApp is called");
        TurboAgent.onAppActive();
    }

    @Override
    public void startApp(Activity activity) {
        Logger.debug("OkKSActionSDK startApp is called");
    }

    @Override
    public void registerEvent() {
        Logger.debug("OkKSActionSDK registerEvent is called");
        TurboAgent.onRegister();
    }

    @Override
    public void payEvent(Activity activity, String orderJson) {
        Logger.debug("OkKSActionSDK payEvent is called");
        int priceInCents = 0;
        try {
            // The integer price is passed to onPay without scaling, unlike GDTActionSDK. A
            // missing, zero or malformed price gives 0. Example: price 600 gives onPay(600), and
            // price 6.5 gives 6.
            int cost = new JSONObject(orderJson).optInt("price", 0);
            if (cost != 0) {
                priceInCents = cost;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TurboAgent.onPay(priceInCents);
    }

    @Override
    public void onResume(Activity activity) {
        Logger.debug("OkKSActionSDK onResume is called");
    }

    @Override
    public void onPause(Activity activity) {
        Logger.debug("OkKSActionSDK onPause is called");
    }

    @Override
    public void setUserUniqueId(String vidOrRid) {
        Logger.debug("OkKSActionSDK setUserUniqueID is called");
    }
}
