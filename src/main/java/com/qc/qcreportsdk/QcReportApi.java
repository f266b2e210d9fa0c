/*
 * Forwards login, role, payment and lifecycle events to the reporting SDK singleton, but only when
 * the app's PUSH_BATE manifest meta-data switches reporting on. initSdk reads that flag into the
 * shared reportSDK field and initialises the SDK. Every other method checks the flag first and
 * returns silently when reporting is off. The role methods and reportPay turn a loose key/value
 * map into the SDK's entity objects, filling defaults and converting the price before sending.
 */
package com.qc.qcreportsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sdk.reported.SDK;
import com.sdk.reported.entity.PayEntity;
import com.sdk.reported.entity.RoleEntity;

import java.util.Map;
import java.util.Objects;

/**
 * 上报SDK
 */
public class QcReportApi {

    /**
     * Null until initSdk runs, and the other methods unbox it in their guard, so initSdk must be
     * called first or they throw NullPointerException.
     */
    private static Boolean reportSDK;


    public static void initSdk(Activity activity) {

        // getMetaData returns an empty string rather than null when the key is missing, so the
        // checks below need no null test.
        String pushBate = getMetaData(activity, "PUSH_BATE");

        // Reporting is on for any value other than empty or "0". For example, "1" or "true"
        // enables it, while a missing key or "0" disables it.
        if ( (!pushBate.isEmpty()) && (!pushBate.equals("0")) ){
            reportSDK = true;
        }else {
            reportSDK = false;
        }

        Log.d("LrSdkInfo", "reportSDK =="  + reportSDK );

        if (!reportSDK){
            return;
        }

        Log.d("LrReportApi", "Report SDK 开始初始化");
        SDK.getInstance().initSdk(activity);

    }

    public static void setOaId(Activity activity, String oaid) {
        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report set oaid==" + oaid);
        SDK.getInstance().setOaId(activity, oaid);
    }

    public static void reportLogin(Context context, String uid) {
        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report Login");
        SDK.getInstance().login(context, uid);
    }

    public static void sendRoleCreateData(Activity activity, final Map<String, Object> dataMap) {
        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report sendRoleCreateData=" + dataMap.toString());

        // A missing key reads as an empty string, not the text "null".
        String server_id = Objects.toString(dataMap.get("server_id"), "");
        String role_id = Objects.toString(dataMap.get("role_id"), "");
        String role_name = Objects.toString(dataMap.get("role_name"), "");
        String role_level = Objects.toString(dataMap.get("role_level"), "");
        String role_vip = Objects.toString(dataMap.get("vip"), "");

        // A missing or empty vip entry is sent as level "0" rather than an empty string.
        if (role_vip.isEmpty()) {
            role_vip = "0";
        }


        RoleEntity roleEntity = new RoleEntity();
        roleEntity.setRoleId(role_id);
        roleEntity.setRoleLevel(role_level);
        roleEntity.setRoleName(role_name);
        roleEntity.setServerId(server_id);
        roleEntity.setVipLevel(role_vip);

        SDK.getInstance().sendRoleCreateData(activity, roleEntity);

    }

    /**
     * Builds the same RoleEntity as sendRoleCreateData, with the same defaults, and sends it as a
     * level change.
     */
    public static void sendRoleLevelUpdateData(Activity activity, final Map<String, Object> dataMap) {
        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report sendRoleLevelUpdateData=" + dataMap.toString());

        String server_id = Objects.toString(dataMap.get("server_id"), "");
        String role_id = Objects.toString(dataMap.get("role_id"), "");
        String role_name = Objects.toString(dataMap.get("role_name"), "");
        String role_level = Objects.toString(dataMap.get("role_level"), "");
        String role_vip = Objects.toString(dataMap.get("vip"), "");

        if (role_vip.isEmpty()) {
            role_vip = "0";
        }

        RoleEntity roleEntity = new RoleEntity();
        roleEntity.setRoleId(role_id);
        roleEntity.setRoleLevel(role_level);
        roleEntity.setRoleName(role_name);
        roleEntity.setServerId(server_id);
        roleEntity.setVipLevel(role_vip);
        SDK.getInstance().sendRoleLevelUpdateData(activity, roleEntity);
    }

    /**
     * Same mapping again, sent as a role login event.
     */
    public static void sendRoleLoginData(Activity activity, final Map<String, Object> dataMap) {

        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report sendRoleLoginData=" + dataMap.toString());


        String server_id = Objects.toString(dataMap.get("server_id"), "");
        String role_id = Objects.toString(dataMap.get("role_id"), "");
        String role_name = Objects.toString(dataMap.get("role_name"), "");
        String role_level = Objects.toString(dataMap.get("role_level"), "");
        String role_vip = Objects.toString(dataMap.get("vip"), "");

        if (role_vip.isEmpty()) {
            role_vip = "0";
        }

        RoleEntity roleEntity = new RoleEntity();
        roleEntity.setRoleId(role_id);
        roleEntity.setRoleLevel(role_level);
        roleEntity.setRoleName(role_name);
        roleEntity.setServerId(server_id);
        roleEntity.setVipLevel(role_vip);
        SDK.getInstance().sendRoleLoginData(activity, roleEntity);

    }

    public static void reportPay(Context context, final Map<String, Object> dataPay) {

        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "Report reportPay=" + dataPay.toString());

        //product_id,product_name,server_id,server_name,role_id,role_name,role_level,order_no,total_price

        String product_id = String.valueOf(dataPay.get("product_id")); //内部产品id
        // As with product_id above, String.valueOf turns an absent key into the text "null", not
        // an empty string as in the role methods.
        String product_name = String.valueOf(dataPay.get("product_name"));//商品名称
        String server_id = String.valueOf(dataPay.get("server_id"));//内部服务器id
        String server_name = String.valueOf(dataPay.get("server_name"));//内部服务器名称
        String role_id = String.valueOf(dataPay.get("role_id"));//内部角色id
        String role_name = String.valueOf(dataPay.get("role_name"));//角色名称
        String role_level = String.valueOf(dataPay.get("role_level"));//角色等级
        String cpOrderNo = String.valueOf(dataPay.get("order_no"));//cp订单号
        String total_price = String.valueOf(dataPay.get("total_price"));//订单金额 单位:分

        // 分转元，保留两位小数
        float price0 = Float.parseFloat(total_price)/100;
        // Math.round of a float returns an int, which is cast back to float and divided by 100 to
        // keep two decimals. For total_price "1999", price0 is 19.99, it rounds to 1999, and price
        // is 19.99. A non-numeric total_price, including "null" from a missing key, makes
        // Float.parseFloat throw NumberFormatException, which is not caught here.
        float price = (float)Math.round(price0*100)/100;

        Log.d("LrReportApi", "price==="+price);

        PayEntity payEntity = new PayEntity();
        payEntity.setProductId(product_id);
        payEntity.setPrice(price); // 单位：元，保留两位小数
        payEntity.setProductName(product_name);
        payEntity.setServerId(server_id);
        payEntity.setServerName(server_name);
        payEntity.setRoleId(role_id);
        payEntity.setRoleName(role_name);
        payEntity.setRoleLevel(role_level);
        payEntity.setGamecno(cpOrderNo);// CP订单id
        // The channel tag is fixed for every payment, not taken from the map.
        payEntity.setChannel("LR_BN");

        SDK.getInstance().pay(context,payEntity);
    }


    /**
     * Carries no order details; it only tells the SDK that a payment succeeded.
     */
    public static void paySuccess(Activity activity) {
        if (!reportSDK){
            return;
        }
        Log.d("LrReportApi", "paySuccess");
        SDK.getInstance().paySuccess(activity);
    }

    /**
     * onPause and onResume forward Activity lifecycle calls and, like the other methods, do
     * nothing when reporting is off.
     */
    public static void onPause(Activity activity) {
        if (!reportSDK){
            return;
        }
        SDK.getInstance().onPause(activity);
    }

    public static void onResume(Activity activity) {
        if (!reportSDK){
            return;
        }
        SDK.getInstance().onResume(activity);
    }

    /**
     * Returns a manifest meta-data value as a string. It returns an empty string when the package
     * info lookup fails, when the app has no meta-data, or when the key is absent. A numeric value
     * such as 1 comes back as "1".
     */
    private static String getMetaData(Context context, String key) {

        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LrReportApi", "sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
            return "";
        }

        if (appInfo.metaData != null) {
            if (appInfo.metaData.get(key) != null) {
                return String.valueOf(appInfo.metaData.get(key));
            }
        } else {
            Log.e("LrReportApi", "sdkinfo metaData is null");
            return "";
        }

        return "";
    }
}
