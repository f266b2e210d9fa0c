/*
 * Reads string settings from the app's manifest meta-data, one getter per key, and every getter
 * goes through readMetaData, which drops the first character of the stored value. The channel
 * getter first asks a channel library loaded by reflection and uses the OK_ADID meta-data only
 * when that yields nothing. String getters return an empty string when a key is missing or
 * unreadable, and null when the context is null.
 */
package com.sdk.reported.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ChannelMetaData {
    /**
     * 读取ad配置
     */
    public static String getOkAdsdkName(Context context) {
        return readMetaData(context, "OK_ADSDK_NAME");
    }

    public static int getGdtPayWeights(Context context) {
        String value = readMetaData(context, "GDT_PAY_WEIGHTS");
        // An empty or missing value falls back to weight 1. A stored "x5" becomes "5" and parses
        // to 5, while a non-numeric remainder makes parseInt throw NumberFormatException to the
        // caller.
        return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : 1;
    }

    public static String getGdtUserActionSetId(Context context) {
        return readMetaData(context, "GDT_USER_ACTION_SET_ID");
    }

    public static String getGdtAppSecretKey(Context context) {
        return readMetaData(context, "GDT_APP_SECRET_KEY");
    }

    public static String getBaiduSecretKey(Context context) {
        return readMetaData(context, "BAI_DU_SECRET_KEY");
    }

    public static String getBaiduSetId(Context context) {
        return readMetaData(context, "BAI_DU_SET_ID");
    }

    public static String getTouTiaoAppId(Context context) {
        return readMetaData(context, "TOU_TIAO_APP_ID");
    }

    public static String getUcAppName(Context context) {
        return readMetaData(context, "UC_APP_NAME");
    }

    public static String getUcSdkId(Context context) {
        return readMetaData(context, "UC_SDK_ID");
    }

    public static String getOkKsAppId(Context context) {
        return readMetaData(context, "OK_KS_APP_ID");
    }

    public static String getOkKsAppName(Context context) {
        return readMetaData(context, "OK_KS_APP_NAME");
    }

    /**
     * 读取platform配置
     */
    public static String getOkPlatform(Context context) {
        return readMetaData(context, "OK_PLATFORM");
    }

    /**
     * 读取 渠道配置
     */
    public static String getChannelOk(Context context) {
        String channel = "";
        try {
            // The class is looked up at run time, so this code still loads when that library is
            // absent. A missing class, a missing static getChannelOk(Context), or a failure inside
            // it all land in the catch and leave channel as "".
            Class<?> clazz = Class.forName("com.bytedance.hume.readapk.HumeSDK");
            Method getChannel = clazz.getMethod("getChannelOk", new Class[]{Context.class});
            channel = (String) getChannel.invoke(null, new Object[]{context});
        } catch (Exception e) {
            Logger.error("getChannelOk is fail");
        }
        // A null or empty result from the library, as well as any failure above, falls back to the
        // manifest value.
        if (TextUtils.isEmpty(channel)) {
            channel = readMetaData(context, "OK_ADID");
        }
        return channel;
    }

    /**
     * 获取当前游戏的GameId，用于一些功能区分
     */
    public static String getOkGameId(Context context) {
        return readMetaData(context, "OK_GAME_ID");
    }

    /**
     * 读取上报服务器地址, e.g. "http://127.0.0.1:18080/report"; each request appends its path.
     */
    public static String getOkReportUrl(Context context) {
        return readMetaData(context, "OK_REPORT_URL");
    }

    // 读取meta-data的值，并去掉首字符
    private static String readMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String result = null;
        if (TextUtils.isEmpty(result) || "null".equals(result)) {
            // A missing key, a non-string value, or an app without meta-data makes the lookup
            // below throw, and the catch turns that into an empty string.
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // substring(1) removes the first character, so a stored "a123" comes back as "123"
                // and a one-character value comes back empty.
                result = appInfo.metaData.getString(key).substring(1);
            } catch (Exception e) {
                Logger.error(e.getMessage());
                result = "";
            }
        }
        return result;
    }
}
