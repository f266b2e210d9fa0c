/*
 * Role report request that hands the reply to ResponseSendRole with itself as listener; SDK passes
 * no callback, so the outcome goes unseen.
 */
package com.sdk.reported.request;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.request.BaseRequestData;
import com.sdk.reported.entity.response.ResponseSendRole;

public class RoleRequest extends BaseRequest {

    public RoleRequest(ICallBack callBack, BaseRequestData requestData) {
        super(callBack, requestData);
    }
    @Override
    protected void parseResponse(String result) {
        new ResponseSendRole(this, result);
    }
}
