/*
 * Reads the app's manifest meta-data into static fields and serves them through getters. init
 * loads every key at once and resolves the channel through Walle, with the manifest value as
 * fallback. The getters return whatever init last stored, or null before it runs. getSdkType and
 * getShowPopup are the exceptions and fall back to "0". getAdCodeId reads a placement key directly
 * and substitutes a built-in id per ad type when that key is unset.
 */
package com.qc.qcsmallsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;
import com.qc.qcsmallsdk.utils.LogUtil;

/**
 * 包信息
 */
public class QcSdkInfo {

    private static final String CHANNEL_ID = "QC_CHANNEL";
    private static final String AGENT_CHANNEL_NAME = "QC_CHANNEL_CLASS"; //渠道适配类名
    private static final String APPID = "QC_SMALL_APP_ID";
    private static final String SECRET = "QC_SMALL_SECRET";
    private static final String LOG_LEVEL = "LR_SMALL_LOG_LEVEL";   // 日志级别
    private static final String CUSTOMER_SERVICE = "QC_CUSTOMER_SERVICE"; //客服
    private static final String CUSTOMER_GROUP = "LR_CUSTOMER_GROUP";     // 客服群
    private static final String PROJECT_ID = "QC_PROJECT_ID";         // 项目id
    private static final String SDK_TYPE = "QC_SDK_TYPE";         // SDK类型，未配置时为0
    private static final String SHOW_POPUP = "SHOW_POPUP";         // 是否弹窗，未配置时为0
    private static String sdkType;
    private static String showPopup;

    private static String channelId;
    private static String appId;
    private static String appSecret;
    private static String logLevel;
    private static String customerService;
    private static String customerGroup;
    private static String projectId;


    /**
     * Cached on the first call to getChannelProject and never re-read afterwards.
     */
    private static String mChannelCommonProject;

    public static final int EMBED_NONE = 0;//未集成
    public static final int EMBED_QUICK_SDK = 1;//quicksdk

    protected static String getChannelProject(Context context) {
        // init runs on every call and reloads all fields, even though the class name below is
        // fetched only once.
        init(context);
        if (mChannelCommonProject == null) {
            mChannelCommonProject = getMetaData(context, AGENT_CHANNEL_NAME);
        }

        return mChannelCommonProject;
    }

    public static void init(Context context) {
        // Walle reads the channel written into the APK signature block; the QC_CHANNEL meta-data
        // value is passed as the default when none is found.
        QcSdkInfo.channelId = WalleChannelReader.getChannel(context, getMetaData(context, QcSdkInfo.CHANNEL_ID));
        QcSdkInfo.appId = getMetaData(context, QcSdkInfo.APPID);
        QcSdkInfo.appSecret = getMetaData(context, QcSdkInfo.SECRET);
        QcSdkInfo.logLevel = getMetaData(context, QcSdkInfo.LOG_LEVEL);
        QcSdkInfo.customerService = getMetaData(context, QcSdkInfo.CUSTOMER_SERVICE);
        QcSdkInfo.customerGroup = getMetaData(context, QcSdkInfo.CUSTOMER_GROUP);
        QcSdkInfo.projectId = getMetaData(context, QcSdkInfo.PROJECT_ID);
        QcSdkInfo.sdkType = getMetaData(context, QcSdkInfo.SDK_TYPE);
        QcSdkInfo.showPopup = getMetaData(context, QcSdkInfo.SHOW_POPUP);
        Log.d("LrSdkInfo", "sdkType ==" + sdkType);
    }


    /**
     * Same lookup as in QcReportApi. It gives an empty string for a failed package lookup, missing
     * meta-data or a missing key, and otherwise String.valueOf of the stored value.
     */
    private static String getMetaData(Context context, String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return "";
        }

        if (appInfo.metaData != null) {
            if (appInfo.metaData.get(key) != null) {
                return String.valueOf(appInfo.metaData.get(key));
            }
        } else {
            LogUtil.w("sdkinfo metaData is null");
            return "";
        }

        return "";
    }

    protected static String getAdCodeId(Context context, String placementId,String adType) {

        String adCodeId = getMetaData(context, placementId);

        //未配置时使用内部定义的默认值
        if (TextUtils.isEmpty(adCodeId) || TextUtils.equals(adCodeId, "null")) {
            // The literal "null" is also treated as unset. Only the three listed types get a
            // default; any other adType returns the empty or "null" value unchanged.
            switch (adType){
                case "Native":
                    adCodeId = "b5f890e2251ce9";
                    break;
                case "Interstitial":
                    adCodeId = "b5f890deaedea2";
                    break;
                case "RewardedVideo":
                    adCodeId = "b5f890db776791";
                    break;
            }
        }

        return adCodeId;
    }

    /**
     * A later init call, including one made through getChannelProject, overwrites this value with
     * the Walle or manifest channel.
     */
    public static void setChannelId(String id) {
        QcSdkInfo.channelId = id;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getLogLevel() {
        return logLevel;
    }

    public static String getCustomerService() {
        return customerService;
    }

    public static String getCustomerGroup() {
        return customerGroup;
    }

    public static String getProjectId() {
        return projectId;
    }

    /**
     * Empty and not-yet-loaded values both read as "0". Because getMetaData returns an empty
     * string for a missing key, an unconfigured SDK_TYPE also gives "0".
     */
    public static String getSdkType() {
        if (sdkType != null && !sdkType.equals("")) {
            return QcSdkInfo.sdkType;
        } else {
            return "0";
        }
    }

    /**
     * Same defaulting as getSdkType, applied to the SHOW_POPUP key.
     */
    public static String getShowPopup() {
        if (showPopup != null && !showPopup.equals("")) {
            return QcSdkInfo.showPopup;
        } else {
            return "0";
        }
    }
}
