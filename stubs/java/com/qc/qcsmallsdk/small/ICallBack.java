// Stand-in for the maker's init / payment service (QdSDK): its result callback.
package com.qc.qcsmallsdk.small;

import org.json.JSONObject;

public interface ICallBack {
    void result(int code, JSONObject data);
}
