/*
 * Builds the activation request for the /activate path. The base constructor sets the URL and the
 * common fields first, then each device fact is read from the DeviceIdUtil singleton and added.
 * Because params is a sorted map, the order of these calls changes neither the body nor the
 * signature.
 */
package com.sdk.reported.entity.request;

import android.app.Activity;

import com.sdk.reported.util.DeviceIdUtil;

/**
 * Activation, sent once per install: the common fields plus the device facts.
 */
public class ActivateRequest extends BaseRequestData {

    public ActivateRequest(Activity activity) {
        super(activity, "/activate");
        DeviceIdUtil device = DeviceIdUtil.getInstance();
        params.putParameter("mac", device.getMacAddress());
        params.putParameter("android_id", device.getAndroidId(activity));
        params.putParameter("operator", device.getSimOperatorCode(activity));
        params.putParameter("package_size", device.getPackageSize(activity));
        params.putParameter("language", device.getLanguage());
        // "1" when installed, "0" when not.
        params.putParameter("wechat_installed", device.isWeChatInstalled(activity) ? "1" : "0");
        params.putParameter("qq_installed", device.isQqInstalled(activity) ? "1" : "0");
        params.putParameter("app_names", device.getInstalledAppNames(activity));
    }
}
