/*
 * Holds one order's fields as plain mutable properties with no checks of its own. PayRequestData
 * reads each getter once and copies the value into its request under a snake_case key. A string
 * field left unset is null and goes out as an empty parameter, because RequestMap stores null as
 * "".
 */
package com.sdk.reported.entity;

/**
 * Order data for a payment report. The price is in yuan; the uid is the gaid of the last login.
 */
public class PayEntity {
    /**
     * Sent as "uid"; left unset, the request still carries the key with an empty value.
     */
    private String uid;
    private String productId;
    /**
     * PayRequestData sends String.valueOf of this float, so 6 goes out as "6.0", and an unset
     * price goes out as "0.0", not as an empty value.
     */
    private float price;
    private String productName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * Sent under the key "game_cno", not under the field's own name.
     */
    private String gamecno;
    /**
     * Sent as "channel". Like every other parameter, it is also part of the signature, which joins
     * the values in key order.
     */
    private String channel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * The game's (CP's) own order number.
     */
    public String getGamecno() {
        return gamecno;
    }

    public void setGamecno(String gamecno) {
        this.gamecno = gamecno;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
