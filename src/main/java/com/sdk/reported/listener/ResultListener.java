/*
 * Receives a status code, a parsed response or a text message, each with a code.
 */
package com.sdk.reported.listener;

import com.sdk.reported.entity.response.ResponseBase;

public interface ResultListener {
    void onStatus(int code);
    void onResponse(int code, ResponseBase response);
    void onMessage(int code, String message);
}
