package com.qc.channel;

import android.app.Activity;

import com.qc.push.QcPushUtils;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.small.Constant;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.utils.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 日志上报: each upload is one form-urlencoded POST to Constant.URL_HTTP_BASE + its /log path,
 * carrying app_id, channel and uid with the event's own fields. Uploads run one at a time on a
 * shared background thread; a failed upload is only printed.
 */
public class LogModel {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * A login / real-name funnel step, e.g. "showLoginDialog".
     */
    public void uploadTracking(Activity activity, String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        post("/log/tracking", params);
    }

    /**
     * The push registration id of this install, sent after login.
     */
    public void uploadPush(Activity activity) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("reg_id", QcPushUtils.getRegistrationId());
        post("/log/push", params);
    }

    /**
     * kind: 1 loaded, 2 completed (reward / close / shown, by type), 3 clicked, 4 showing.
     */
    public void uploadAd(Activity activity, int kind, int platform, String type, String codeId, String placementId, String unitId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("platform", String.valueOf(platform));
        params.put("type", type);
        params.put("code_id", codeId);
        params.put("placement_id", placementId);
        params.put("unit_id", unitId);
        post("/log/ad", params);
    }

    /**
     * Every game event, with its data as a JSON object string.
     */
    public void uploadGame(Activity activity, String action, Map<String, Object> data) {
        postEvent("/log/game", action, data);
    }

    /**
     * Server and role events (enterServer, createRole, roleLogin, roleInfo).
     */
    public void uploadServer(Activity activity, String action, Map<String, Object> data) {
        postEvent("/log/server", action, data);
    }

    private void postEvent(String path, String action, Map<String, Object> data) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action);
        params.put("data", new JSONObject(data).toString());
        post(path, params);
    }

    /**
     * The common fields are read on the caller's thread; a null value is sent as "".
     */
    private void post(final String path, Map<String, String> fields) {
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", QcSdkInfo.getAppId());
        params.put("channel", QcSdkInfo.getChannelId());
        params.put("uid", SmallManager.getInstance().getUid());
        params.putAll(fields);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        body.append(body.length() == 0 ? "" : "&")
                                .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(value, "UTF-8"));
                    }
                    conn = (HttpURLConnection) new URL(Constant.URL_HTTP_BASE + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10 * 1000);
                    conn.setReadTimeout(10 * 1000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                    LogUtil.d("log " + path + " " + conn.getResponseCode());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
