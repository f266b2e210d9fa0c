/*
 * Base for HTTP requests that start as soon as they are constructed. The constructor submits the
 * request data to ThreadManager, where HttpClient runs it synchronously, and the raw reply is
 * posted to the main thread for the subclass's parseResponse. Subclasses build their response
 * object with themselves as ResponseListener, and onResponse or onError then forward to the
 * ICallBack, if one was given.
 */
package com.sdk.reported.request;

import android.os.Handler;
import android.os.Looper;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.request.BaseRequestData;
import com.sdk.reported.entity.response.ResponseBase;
import com.sdk.reported.util.HttpClient;
import com.sdk.reported.util.ThreadManager;

import java.util.concurrent.Future;

public abstract class BaseRequest implements ResponseListener {
    protected Future future;
    private final ICallBack callBack;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseRequest(ICallBack callBack, BaseRequestData requestData) {
        // The callback is assigned before the request starts, so a reply that arrives quickly
        // still finds it.
        this.callBack = callBack;
        startRequest(requestData);
    }

    @Override
    public void onResponse(ResponseBase response) {
        if (callBack != null) callBack.onSuccess(response);
    }

    @Override
    public void onError(String error) {
        if (callBack != null) callBack.onFail();
    }

    protected void startRequest(BaseRequestData requestData) {
        future = ThreadManager.getInstance().submit(() -> runRequest(requestData));
    }

    private void runRequest(BaseRequestData requestData) {
        final String responseData = HttpClient.getInstance().execute(requestData);
        // Posting to the main looper means parsing and callbacks always run on the UI thread.
        mainHandler.post(() -> dispatchResponse(responseData));
    }

    private void dispatchResponse(String result) {
        parseResponse(result);
    }

    protected abstract void parseResponse(String result);


}
