/*
 * Keeps identifiers for the process in one in-memory singleton, filled through setters by other
 * code. Only the OAID has a fallback: when it is empty, getOaid reads the value stored in
 * PrefsStore and keeps it in the field, so later calls skip the read. The other fields stay null
 * until set.
 */
package com.sdk.reported.util;

import android.content.Context;
import android.text.TextUtils;

public class IdentityInfo {
    private String oaid;
    private String vendorId;
    private String channelId;
    private String adId;
    private String gaid;

    private IdentityInfo() {}

    private static class InstanceHolder {
        private static final IdentityInfo instance = new IdentityInfo();
    }

    public static IdentityInfo getInstance() {
        return InstanceHolder.instance;
    }

    public String getOaid(Context context) {
        // Preferences give "" when nothing is stored, so in that case the check and the read
        // repeat on the next call.
        if (TextUtils.isEmpty(oaid)) {
            Logger.error("Oaid is null");
            oaid = PrefsStore.getOaId(context);
        }
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getGaid() {
        return gaid;
    }

    public boolean hasGaid(){
        return !TextUtils.isEmpty(gaid);
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
