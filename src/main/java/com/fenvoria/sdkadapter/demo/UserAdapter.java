/*
 * Connects a host game's user flows to QcSmallApi: start-up, login with a logout listener,
 * purchase, role event reports and exit. initSDK must run first. Its success callback calls goInit
 * on the activity cast to H5Activity, so the activity passed in must be one. A successful login
 * passes appId and authCode to the inherited loginSuccess, and a logout reloads the page through
 * BaseH5Activity. setRole turns role types into named events, and onExit either ends the process
 * or falls back to normalExit.
 */
package com.fenvoria.sdkadapter.demo;

import android.app.Activity;

import com.kunyou.h5game.BaseH5Activity;
import com.kunyou.h5game.H5Activity;
import com.fenvoria.baseAdapter.BaseUserAdapter;
import com.fenvoria.entity.OrderInfo;
import com.fenvoria.entity.RoleInfo;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter extends BaseUserAdapter {


    @Override
    public void initSDK(Activity activity) {
        QcSmallApi.setOnRepairListener(activity, new IQcCallback() {
            @Override
            public void callback(int type, JSONObject data) {
                LogUtil.i("setOnRepairListener onSuccess" + type + " " + data);
            }
        });
        QcSmallApi.init(activity, new IQcCallback() {
            @Override
            public void callback(int type, JSONObject data) {
                // Only type 0 leads to goInit; every other code is dropped silently, so the game
                // side is not started.
                if(type == 0){
                    ((H5Activity)activity).goInit();
                }
            }
        });
    }


    @Override
    public void onPay(Activity activity, OrderInfo order, RoleInfo roleInfo) {


        String sdkOrderId = order.sdkOrderId;
        int amount = order.getAmount();
        String goodsId = order.getGoodsId();
        String goodsName = order.getGoodsDesc();
        String goodsDesc = order.getGoodsDesc();
        String roleId = roleInfo.getRoleId();
        String roleName = roleInfo.getRoleName();
        String roleLevel = roleInfo.getRoleLevel() + "";
        // Integer.parseInt throws NumberFormatException on a null or non-numeric balance, and that
        // happens before buy is reached.
        int balance = Integer.parseInt(roleInfo.getBalance());//数值 int类型
        String vipLevel = roleInfo.getVipLevel() + "";
        String partyName = roleInfo.getPartyName();
        String serverId = roleInfo.getServerId();//String

        String extParams = order.getExtParams();

        // The quantity is fixed at 1, and the order's sdkOrderId goes in as the cp order number.
        QcSmallApi.buy(
                activity, sdkOrderId,
                amount,  goodsId, goodsName, 1, goodsDesc,
                roleId, roleName, roleLevel, vipLevel,  roleInfo.getServerName(), serverId, partyName, balance,order.sdkCallbackUrl, extParams,
                new IQcCallback() {
                    @Override
                    public void callback(int type, JSONObject data) {
                    }
                });
    }


    @Override
    public void onLogin(Activity activity) {

        QcSmallApi.login(activity, new IQcCallback() {
            @Override
            public void callback(int type, JSONObject data) {
                LogUtil.d("login" + type + " " + data);
                if (type == 0) {
                    try {
                        // getString throws JSONException if either key is absent; the exception is
                        // only printed, so loginSuccess is skipped and the login stays unfinished.
                        loginSuccess(data.getString("appId"), data.getString("authCode"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new IQcCallback() {
            // This second callback is the logout listener; any logout code reloads the page,
            // whatever the type.
            @Override
            public void callback(int type, JSONObject data) {
                LogUtil.d("logout" + type + " " + data);
                ((BaseH5Activity)activity).reload();
            }
        });
    }

    @Override
    public boolean showSelfExit() {
        return true;
    }

    @Override
    public void setRole(Activity activity, RoleInfo roleInfo, boolean isFirst) {

        // getType must not be null, or equals throws. Types other than create and login post no
        // event; lvUp has an empty branch.
        if (roleInfo.getType().equals("create")) {
            Map<String, String> map = new HashMap<>();
            // Appending "" makes each value a string, so a null id or level is sent as the text
            // "null".
            map.put("server_id", roleInfo.getServerId() + "");
            map.put("server_name", roleInfo.getServerName());
            map.put("role_id", roleInfo.getRoleId() + "");
            map.put("role_name", roleInfo.getRoleName());
            map.put("role_level", roleInfo.getRoleLevel() + "");
            map.put("balance", roleInfo.getBalance() + "");

            QcSmallApi.postEvent(activity, "createRole",  map);
        }
        if (roleInfo.getType().equals("lvUp")) {

        }
        if (roleInfo.getType().equals("login")) {
            Map<String, String> map = new HashMap<>();
            map.put("server_id", roleInfo.getServerId() + "");
            map.put("server_name", roleInfo.getServerName());
            map.put("role_id", roleInfo.getRoleId() + "");
            map.put("role_name", roleInfo.getRoleName());
            map.put("role_level", roleInfo.getRoleLevel() + "");
            map.put("balance", roleInfo.getBalance() + "");

            // A login posts the same map twice, first as enterServer and then as roleLogin.
            QcSmallApi.postEvent(activity, "enterServer", map);
            QcSmallApi.postEvent(activity, "roleLogin", map);
        }



    }

    @Override
    public void onExit(Activity activity) {
        // Type 0 finishes the activity and then ends the process with System.exit(0). Type 101
        // hands off to the base normalExit. Any other code is only logged and the app keeps
        // running.
        QcSmallApi.exit(activity, ((type, data) -> {
            LogUtil.e("exit :" + type);
            if (type == 0) {
                activity.finish();
                System.exit(0);
            }
            if (type == 101) {
                normalExit(activity);
            }
        }));
    }

}
