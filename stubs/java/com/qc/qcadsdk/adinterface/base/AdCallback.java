// Stand-in for the maker's ad service (QcAdApi): its event callback.
package com.qc.qcadsdk.adinterface.base;

import org.json.JSONObject;

public interface AdCallback {
    void callback(int code, JSONObject resp);
}
