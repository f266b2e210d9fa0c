package com.sdk.reported.entity.request;

import android.content.Context;

import com.sdk.reported.entity.RequestMap;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.DeviceIdUtil;
import com.sdk.reported.util.HashUtil;
import com.sdk.reported.util.IdentityInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One report request: its URL, method and parameters. The constructor fills the fields every
 * request carries; a subclass adds its own to params and names its path under OK_REPORT_URL.
 */
public abstract class BaseRequestData {
    protected final RequestMap params = new RequestMap();
    private final String url;

    protected BaseRequestData(Context context, String path) {
        url = ChannelMetaData.getOkReportUrl(context) + path;
        IdentityInfo identity = IdentityInfo.getInstance();
        DeviceIdUtil device = DeviceIdUtil.getInstance();
        params.putParameter("vendor_id", identity.getVendorId());
        params.putParameter("channel_id", identity.getChannelId());
        params.putParameter("ad_id", identity.getAdId());
        params.putParameter("oaid", identity.getOaid(context));
        params.putParameter("device_id", device.getDeviceId(context));
        params.putParameter("os_version", device.getOsVersion());
        params.putParameter("device_model", device.getDeviceModel());
        params.putParameter("package_name", device.getPackageName(context));
        params.putParameter("version_code", device.getVersionCode(context));
    }

    public String getUrl() {
        return url;
    }

    /**
     * "POST" (a form body); a request sent as a query string overrides this with "GET".
     */
    public String getHttpMethod() {
        return "POST";
    }

    /**
     * The parameters as key=value pairs joined by '&', each part URL-encoded as UTF-8, in key order.
     */
    public String buildRequestBody() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * MD5 of the parameter values joined in ascending key order plus "REQUEST_SIGN_KEY", the same
     * rule ResponseBase.validateSign checks.
     */
    public String getSignature() {
        StringBuilder raw = new StringBuilder();
        for (String value : params.values()) {
            raw.append(value);
        }
        raw.append("REQUEST_SIGN_KEY");
        return HashUtil.md5(raw.toString());
    }
}
