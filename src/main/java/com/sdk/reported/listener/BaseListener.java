/*
 * No-op ResultListener that keeps a context and a ResponseListener in protected fields; all three
 * callbacks have empty bodies, so a subclass must override whichever one it needs to act on.
 */
package com.sdk.reported.listener;

import android.content.Context;

import com.sdk.reported.entity.response.ResponseBase;
import com.sdk.reported.request.ResponseListener;

public class BaseListener implements ResultListener{
    protected Context context;
    protected ResponseListener listener;

    public BaseListener(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onStatus(int code) {

    }

    @Override
    public void onResponse(int code, ResponseBase response) {

    }

    @Override
    public void onMessage(int code, String message) {

    }

}
