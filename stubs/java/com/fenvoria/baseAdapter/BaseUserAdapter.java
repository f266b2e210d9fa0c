/*
 * Stand-in for the host's adapter base class (the H5 game shell that loads this adapter is not
 * available): the six calls the host makes on an adapter, and the two answers the adapter gives back.
 */
package com.fenvoria.baseAdapter;

import android.app.Activity;
import android.util.Log;

import com.fenvoria.entity.OrderInfo;
import com.fenvoria.entity.RoleInfo;

public abstract class BaseUserAdapter {

    private static final String TAG = "BaseUserAdapter";

    public abstract void initSDK(Activity activity);

    public abstract void onPay(Activity activity, OrderInfo order, RoleInfo roleInfo);

    public abstract void onLogin(Activity activity);

    public abstract boolean showSelfExit();

    public abstract void setRole(Activity activity, RoleInfo roleInfo, boolean isFirst);

    public abstract void onExit(Activity activity);

    /**
     * The host would verify the auth code with its game server; here it only logs what it got.
     */
    public void loginSuccess(String appId, String authCode) {
        Log.d(TAG, "loginSuccess appId=" + appId + " authCode=" + authCode);
    }

    /**
     * The host's own exit: closes the game page.
     */
    public void normalExit(Activity activity) {
        Log.d(TAG, "normalExit");
        activity.finish();
    }
}
