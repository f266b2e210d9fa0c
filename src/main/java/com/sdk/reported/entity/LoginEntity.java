package com.sdk.reported.entity;

/**
 * Login data: the entry the login came through and the third-party data as JSON text, e.g.
 * {"openid":"..."}.
 */
public class LoginEntity {
    private String entry;
    private String tpData;

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getTpData() {
        return tpData;
    }

    public void setTpData(String tpData) {
        this.tpData = tpData;
    }
}
