/*
 * Builds the /pay request from a PayEntity. The base constructor adds the URL and the common
 * fields, then each order field is copied under its own key. Null strings become "" through
 * putParameter. Because the map is sorted, the order of the puts here changes neither the body nor
 * the signature.
 */
package com.sdk.reported.entity.request;

import android.content.Context;

import com.sdk.reported.entity.PayEntity;

/**
 * Order creation: the common fields plus the order. The price goes as the float's text, e.g.
 * "19.99" or "5.0".
 */
public class PayRequestData extends BaseRequestData {

    public PayRequestData(Context context, PayEntity entity) {
        super(context, "/pay");
        params.putParameter("uid", entity.getUid());
        params.putParameter("product_id", entity.getProductId());
        params.putParameter("price", String.valueOf(entity.getPrice()));
        params.putParameter("product_name", entity.getProductName());
        params.putParameter("server_id", entity.getServerId());
        params.putParameter("server_name", entity.getServerName());
        params.putParameter("role_id", entity.getRoleId());
        params.putParameter("role_name", entity.getRoleName());
        params.putParameter("role_level", entity.getRoleLevel());
        params.putParameter("game_cno", entity.getGamecno());
        params.putParameter("channel", entity.getChannel());
    }
}
