/*
 * Activation request that hands the reply to ResponseActivate with itself as listener, so the
 * result reaches the caller's ICallBack.
 */
package com.sdk.reported.request;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.request.BaseRequestData;
import com.sdk.reported.entity.response.ResponseActivate;

public class OaIdRequest extends BaseRequest {

    public OaIdRequest(ICallBack callBack, BaseRequestData requestData) {
        super(callBack, requestData);
    }

    @Override
    protected void parseResponse(String result) {
        new ResponseActivate(this, result);
    }
}
