/*
 * Handles the SDK init result for the game. On code 1 it copies uid and msg, starts ads, sets the
 * media user id and reports a registration, then answers 0. Any other code answers -1 with msg.
 * The media API sits in a static field shared by every instance and is created once through
 * MediaFactory.
 */
package com.qc.channel;

import android.app.Activity;
import android.content.Context;

import com.qc.qcadsdk.api.QcAdApi;
import com.qc.qcsmallsdk.QcMediaApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.small.SmallManager;

import org.json.JSONException;
import org.json.JSONObject;

class LrInitCallback implements ICallBack {
    /**
     * Static, so all callbacks share one media API created on first use.
     */
    private static QcMediaApi lrMediaApi;

    private final Activity activity;
    private final IQcCallback iCallBack;

    LrInitCallback(Activity activity, IQcCallback iCallBack) {
        this.activity = activity;
        this.iCallBack = iCallBack;
    }

    private static QcMediaApi getLrMediaApi(Context context) {
        if (lrMediaApi == null) {
            lrMediaApi = MediaFactory.createMediaApi();
        }
        return lrMediaApi;
    }

    @Override
    public void result(int code, JSONObject jsonObject) {
        JSONObject res = null;
        if (code == 1) {
            if (jsonObject != null) {
                try {
                    res = new JSONObject();
                    String msg = jsonObject.getString("msg");
                    String uid = jsonObject.getString("uid");
                    res.put("uid", uid);
                    res.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs on every success. res is null for a null response and empty when msg or uid is
            // missing.
            QcAdApi.init(this.activity);
            // getLrMediaApi returns the cached instance when there is one; onRegister is sent on
            // every successful init.
            lrMediaApi = getLrMediaApi(this.activity);
            if (lrMediaApi != null) {
                lrMediaApi.setUserUniqueId(this.activity, SmallManager.getInstance().getUid());
                lrMediaApi.onRegister(this.activity);
            }
            if (this.iCallBack != null) {
                this.iCallBack.callback(0, res);
            }
        } else if (this.iCallBack != null) {
            // Failures are reported only when a callback exists; res then holds msg, or stays null
            // when the response or msg is missing.
            if (jsonObject != null) {
                try {
                    String msg = jsonObject.getString("msg");
                    res = new JSONObject();
                    res.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.iCallBack.callback(-1, res);
        }
    }
}
