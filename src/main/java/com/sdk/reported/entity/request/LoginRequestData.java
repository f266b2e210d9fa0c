package com.sdk.reported.entity.request;

import android.content.Context;

import com.sdk.reported.entity.LoginEntity;

/**
 * Login: the common fields plus entry and tp_data (JSON text holding the openid).
 */
public class LoginRequestData extends BaseRequestData {

    public LoginRequestData(Context context, LoginEntity entity) {
        super(context, "/login");
        params.putParameter("entry", entity.getEntry());
        params.putParameter("tp_data", entity.getTpData());
    }
}
