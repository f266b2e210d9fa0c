package com.sdk.reported.entity.request;

import android.content.Context;

/**
 * Order status query, sent as GET: the common fields plus cno.
 */
public class OrderStateRequest extends BaseRequestData {

    public OrderStateRequest(Context context, String cno) {
        super(context, "/order");
        params.putParameter("cno", cno);
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }
}
