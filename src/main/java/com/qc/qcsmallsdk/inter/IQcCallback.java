package com.qc.qcsmallsdk.inter;

import org.json.JSONObject;

/**
 * Result callback to the game: a result code (0 success, -1 failure, others as the caller notes)
 * and its data, which may be null.
 */
public interface IQcCallback {
    void callback(int code, JSONObject data);
}
