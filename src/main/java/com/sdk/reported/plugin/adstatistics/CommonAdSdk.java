/*
 * A lazily created singleton that picks one ad statistics adapter by the name in channel metadata
 * and forwards events to it. init loads that class by reflection from this package and calls its
 * init. Every other method returns silently until that has succeeded, so calls made before init,
 * or after a failed init, are dropped. A later init call replaces both the adapter and the flag.
 */
package com.sdk.reported.plugin.adstatistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sdk.reported.api.IAdApi;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.Logger;

public class CommonAdSdk {
    // adsdk实例
    private IAdApi adApi;
    // 初始化标记，只有当初始化成功之后，后续才执行
    private boolean isInit;
    /**
     * volatile supports the double-checked locking in getInstance: the outer check skips the lock
     * once the instance exists, and the inner check stops two threads from each creating one.
     */
    private static volatile CommonAdSdk sInstance = null;

    public static CommonAdSdk getInstance() {
        if (sInstance == null) {
            synchronized (CommonAdSdk.class) {
                if (sInstance == null) {
                    sInstance = new CommonAdSdk();
                }
            }
        }
        return sInstance;
    }

    private CommonAdSdk() {
    }

    /**
     * 初始化，按渠道配置的名称加载对应的adsdk
     *
     * @param context 应用上下文
     */
    public void init(final Context context) {
        String adSdkName = ChannelMetaData.getOkAdsdkName(context);
        Logger.debug("CommonAdSdk init adSdkName = " + adSdkName);

        // An empty name means this channel has no ad SDK; isInit is reset to false, so events stop
        // even if an earlier init had succeeded.
        if (TextUtils.isEmpty(adSdkName)) {
            isInit = false;
            return;
        }

        adApi = getAdApi(adSdkName);
        if (adApi == null) {
            isInit = false;
            Logger.error("adApi == null");
            return;
        } else {
            Logger.error("adApi != null");
            adApi.init(context);
            // The flag is set only after the adapter's init returns; if that init throws, the
            // exception leaves this method and the flag keeps its earlier value.
            isInit = true;
        }
    }

    /**
     * 激活
     *
     * @param activity 动作者
     */
    public void activateApp(final Activity activity) {
        if (!isInit) {
            return;
        }
        adApi.activateApp(activity);
    }

    /**
     * 打开应用
     *
     * @param activity 动作者
     */
    public void startApp(final Activity activity) {
        if (!isInit) {
            return;
        }
        adApi.startApp(activity);
    }

    /**
     * 注册
     */
    public void registerEvent() {
        if (!isInit) {
            return;
        }
        adApi.registerEvent();
    }

    /**
     * 支付统计
     *
     * @param activity 动作者
     * @param orderJson 支付信息（JSON）
     */
    public void payEvent(final Activity activity, String orderJson) {
        if (!isInit) {
            return;
        }
        adApi.payEvent(activity, orderJson);
    }

    /**
     * 设置用户唯一标识
     */
    public void setUserUniqueID(final String vidOrRid) {
        if (!isInit) {
            return;
        }
        adApi.setUserUniqueId(vidOrRid);
    }

    /**
     * 恢复
     *
     * @param activity 动作者
     */
    public void onResume(final Activity activity) {
        if (!isInit) {
            return;
        }
        adApi.onResume(activity);
    }

    /**
     * 暂停
     *
     * @param activity 动作者
     */
    public void onPause(final Activity activity) {
        if (!isInit) {
            return;
        }
        adApi.onPause(activity);
    }

    private <T extends IAdApi> T getAdApi(String adSdkName) {

        // The metadata holds a simple class name, so GDTActionSDK resolves to
        // com.sdk.reported.plugin.adstatistics.GDTActionSDK, which needs a public no-argument
        // constructor.
        String adSdkClsName = "com.sdk.reported.plugin.adstatistics." + adSdkName;
        Class<?> cls = null;
        T api = null;
        try {
            cls = Class.forName(adSdkClsName);
            api = (T) cls.newInstance();
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
        // Any failure to load or create the class is logged and returns null, which init treats as
        // not initialised.
        return cls == null ? null : api;
    }
}
