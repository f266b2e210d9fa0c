// Stand-in for the maker's sign-in service. Nothing is served: login signs in at once as this
// install's one account (an openId made on the first login and kept in SharedPreferences).
package com.qc.qcloginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.login.LoginModel;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class INAPI {

    private static final INAPI INSTANCE = new INAPI();

    /** What login answers with; "" and 600 seconds unless a run sets them. */
    public String notice = "";
    public long expireIn = 600;
    /** Set by a test: login answers 0 with no data. */
    public boolean noData;

    private ICallback logoutCallback;
    private String openId;

    public static INAPI getInstance() {
        return INSTANCE;
    }

    /**
     * Answers 0 with openId, a new authCode, appId, type ("regist" on the install's first login,
     * "login" after), notice and expire_in. The second callback is kept for logout.
     */
    public void login(Activity activity, ICallback callback, ICallback logoutCallback) {
        this.logoutCallback = logoutCallback;
        SharedPreferences sp = activity.getSharedPreferences("inapi", Context.MODE_PRIVATE);
        openId = sp.getString("open_id", null);
        String type = "login";
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            sp.edit().putString("open_id", openId).apply();
            type = "regist";
        }
        JSONObject data = new JSONObject();
        try {
            data.put("openId", openId);
            data.put("authCode", UUID.randomUUID().toString());
            data.put("appId", QcSdkInfo.getAppId());
            data.put("type", type);
            data.put("notice", notice);
            data.put("expire_in", expireIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.callback(0, noData ? null : data);
    }

    /** Tells the logout callback kept by login (0). */
    public void logout(Activity activity) {
        if (logoutCallback != null) {
            logoutCallback.callback(0, null);
        }
    }

    /** The game's server has verified the login: the account becomes the signed-in openId. */
    public void onLoginRsp(Activity activity, String throughInfo) {
        LoginModel.userInfo.setUser_account(openId);
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }
}
