package com.sdk.reported.entity;

import java.util.TreeMap;

/**
 * The parameters of one request. Keys stay in ascending order, which is the order the signature
 * joins the values in.
 */
public class RequestMap extends TreeMap<String, String> {

    /**
     * A null value is stored as "", so every parameter is sent and URL-encoded.
     */
    public void putParameter(String key, String value) {
        put(key, value == null ? "" : value);
    }
}
