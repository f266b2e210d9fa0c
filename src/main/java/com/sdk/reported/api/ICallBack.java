/*
 * Callback that delivers a typed success value or a failure with no details.
 */
package com.sdk.reported.api;

public interface ICallBack<T> {
    void onSuccess(T object);
    void onFail();
}
