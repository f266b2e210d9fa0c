/*
 * Receives a parsed response object, or an error string on failure.
 */
package com.sdk.reported.request;

import com.sdk.reported.entity.response.ResponseBase;

public interface ResponseListener {
    void onResponse(ResponseBase response);

    void onError(String error);
}
