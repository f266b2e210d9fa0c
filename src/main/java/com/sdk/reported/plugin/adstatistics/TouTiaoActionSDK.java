/*
 * Forwards IAdApi calls to the AppLog library and its GameReportHelper. init reads the app_name
 * resource, the channel and the app id, then builds an InitConfig that sends library logging to
 * Logcat and turns on AB tests and auto start. It then registers an observer that copies a loaded
 * OAID into IdentityInfo. Other events become AppLog events, AppLog lifecycle calls, or
 * GameReportHelper register and purchase reports.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.IdentityInfo;
import com.sdk.reported.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TouTiaoActionSDK implements IAdApi {

    @Override
    public void init(Context context) {
        Logger.debug("TouTiaoActionSDK init is called");
        // getIdentifier returns 0 when there is no string named app_name, and getString then
        // throws Resources.NotFoundException, so init fails before AppLog is initialised.
        int stringId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
        String appName = context.getResources().getString(stringId);
        String channel = ChannelMetaData.getOkPlatform(context);
        String appId = ChannelMetaData.getTouTiaoAppId(context);
        Logger.debug("TouTiao AppId = " + appId);
        Logger.debug("TouTiao channel = " + channel);

        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        //设置日志输出，便于调试
        config.setLogger((s, throwable) -> Log.d("ok_sdk_cn", "Tou_Tiao : " + s));
        config.setEnablePlay(true);
        //打开AB实验
        config.setAbEnable(true);
        //设置是否自动开始追踪
        config.setAutoStart(true);
        //初始化
        AppLog.init(context, config);

        Logger.debug("TouTiao AppLog.setOaidObserver");
        AppLog.setOaidObserver(
                oaid -> {
                    // A null id is only logged, so IdentityInfo keeps any earlier value.
                    if (oaid.id != null) {
                        Logger.debug("TouTiao onOaidLoaded: oaid.id = " + oaid.id);
                        IdentityInfo.getInstance().setOaid(oaid.id);
                    }else{
                        Logger.debug("TouTiao onOaidLoaded: oaid.id == null ");
                    }
                });
    }

    @Override
    public void activateApp(Activity activity) {
        Logger.debug("TouTiaoActionSDK activateApp is called");
        AppLog.onEventV3("active_app");

    }

    @Override
    public void startApp(Activity activity) {
        Logger.debug("TouTiaoActionSDK startApp is called");
        AppLog.onEventV3("startApp");

    }

    @Override
    public void registerEvent() {
        Logger.debug("TouTiaoActionSDK registerEvent is called");
        // Registration is always reported with the fixed method string okgame and success true.
        GameReportHelper.onEventRegister("okgame", true);

    }

    @Override
    public void payEvent(Activity activity, String orderJson) {
        Logger.debug("TouTiaoActionSDK payEvent is called");
        int priceInCents = 0;
        try {
            // The integer price is passed as the final amount argument of onEventPurchase, with 1
            // and true as the other non-null arguments. A missing, zero or malformed price gives
            // 0; for example, price 600 is reported as 600.
            int cost = new JSONObject(orderJson).optInt("price", 0);
            if (cost != 0) {
                priceInCents = cost;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GameReportHelper.onEventPurchase(null, null, null, 1, null, null,
                                         true, priceInCents);
    }

    @Override
    public void onResume(Activity activity) {
        Logger.debug("TouTiaoActionSDK onResume is called");
        AppLog.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Logger.debug("TouTiaoActionSDK onPause is called");
        AppLog.onPause(activity);
    }

    @Override
    public void setUserUniqueId(String vidOrRid) {
        Logger.debug("TouTiaoActionSDK setUserUniqueID is called");
        AppLog.setUserUniqueID(vidOrRid);
    }
}
