// Stand-in for the maker's sign-in service (INAPI): its result callback.
package com.qc.qcloginsdk.callback;

import org.json.JSONObject;

public interface ICallback {
    void callback(int code, JSONObject data);
}
