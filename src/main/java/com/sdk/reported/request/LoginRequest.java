package com.sdk.reported.request;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.request.BaseRequestData;
import com.sdk.reported.entity.response.ResponseBase;
import com.sdk.reported.entity.response.ResponseLogin;
import com.sdk.reported.plugin.adstatistics.CommonAdSdk;
import com.sdk.reported.util.IdentityInfo;

/**
 * Login request whose response also identifies the user to the ad SDK.
 */
public class LoginRequest extends BaseRequest {

    public LoginRequest(ICallBack callBack, BaseRequestData requestData) {
        super(callBack, requestData);
    }

    @Override
    public void onResponse(ResponseBase response) {
        ResponseLogin loginResponse = (ResponseLogin) response;
        CommonAdSdk.getInstance().setUserUniqueID(loginResponse.getUid());
        // The register event fires only for accounts the server marks as new.
        if (loginResponse.isNew()) {
            CommonAdSdk.getInstance().registerEvent();
        }
        // Stored as the gaid that pay and role reports attach as the user id.
        IdentityInfo.getInstance().setGaid(loginResponse.getUid());
        // The caller is told last, so a role report that waited for this login finds the gaid
        // instead of logging in again.
        super.onResponse(response);
    }

    @Override
    protected void parseResponse(String result) {
        new ResponseLogin(this, result);
    }


}
