/*
 * Stand-in for the host's order entity: what the H5 game hands the adapter for a purchase.
 */
package com.fenvoria.entity;

public class OrderInfo {
    public String sdkOrderId;
    public String sdkCallbackUrl;
    private final int amount;
    private final String goodsId;
    private final String goodsDesc;
    private final String extParams;

    public OrderInfo(String sdkOrderId, String sdkCallbackUrl, int amount, String goodsId, String goodsDesc, String extParams) {
        this.sdkOrderId = sdkOrderId;
        this.sdkCallbackUrl = sdkCallbackUrl;
        this.amount = amount;
        this.goodsId = goodsId;
        this.goodsDesc = goodsDesc;
        this.extParams = extParams;
    }

    public int getAmount() {
        return amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getExtParams() {
        return extParams;
    }
}
