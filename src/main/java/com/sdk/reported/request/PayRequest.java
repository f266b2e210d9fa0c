/*
 * Order request that hands the reply to ResponseOrdelData with itself as listener; SDK.pay casts
 * the success object to that type.
 */
package com.sdk.reported.request;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.request.BaseRequestData;
import com.sdk.reported.entity.response.ResponseOrdelData;

public class PayRequest extends BaseRequest {

    public PayRequest(ICallBack callBack, BaseRequestData requestData) {
        super(callBack, requestData);
    }

    @Override
    protected void parseResponse(String result) {
        new ResponseOrdelData(this, result);
    }
}
