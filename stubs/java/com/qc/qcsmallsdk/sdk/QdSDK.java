// Stand-in for the maker's init, payment and order-repair service. Nothing is served: init hands
// out a device uid kept on this install, an order stays unpaid and no order is repaired unless a
// run says so through setPaid / repairOrders, and delivered orders are recorded in delivered.
package com.qc.qcsmallsdk.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.buy.entity.PayOrderInfo;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.small.OnRepairOrderListener;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QdSDK {

    private static final QdSDK INSTANCE = new QdSDK();
    private static final int PERMISSION_REQUEST_CODE = 1001;

    /** What init answers with; empty unless a run sets them. */
    public String notice = "";
    public String upVersion = "";
    public String upDownloadUrl = "";
    public String upContent = "";

    /** Each order passed to sendProduct, as "oid:money", in order. */
    public final List<String> delivered = new ArrayList<>();

    private Context context;
    private OnRepairOrderListener repairListener;
    private ICallBack permissionCallBack;
    private boolean paid;

    public static QdSDK getInstance() {
        return INSTANCE;
    }

    public void applicationCreate(Context context) {
        this.context = context;
    }

    public void setOnRepairListener(OnRepairOrderListener listener) {
        this.repairListener = listener;
    }

    /** Test hook: whether buy answers paid (2) or unpaid (1). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Test hook: hands the orders to the repair listener as repaired (2). */
    public void repairOrders(List<RepairOrderEntity> list) {
        if (repairListener != null) {
            repairListener.onRepair(2, "", list);
        }
    }

    /** No request is made: answers 1 at once. */
    public void fakeOnRequestRunPermission(Activity activity, List<String> permissions, ICallBack callBack) {
        callBack.result(1, null);
    }

    /**
     * Asks for the listed permissions plus READ_PHONE_STATE; the next onRequestPermissionsResult
     * answers 1 when all were granted, else 0.
     */
    public void onRequestRunPermission(Activity activity, List<String> permissions, ICallBack callBack) {
        permissionCallBack = callBack;
        List<String> all = new ArrayList<>(permissions);
        all.add(Manifest.permission.READ_PHONE_STATE);
        activity.requestPermissions(all.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionCallBack == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        ICallBack callBack = permissionCallBack;
        permissionCallBack = null;
        callBack.result(granted ? 1 : 0, null);
    }

    /**
     * Answers 1 with the install's device uid (made once, kept in SharedPreferences and set into
     * SmallManager), the app id and the notice / update settings above.
     */
    public void init(Activity activity, Map<String, Object> map, ICallBack callBack) {
        Context ctx = context != null ? context : activity;
        SharedPreferences sp = ctx.getSharedPreferences("qd_sdk", Context.MODE_PRIVATE);
        String uid = sp.getString("device_id", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString("device_id", uid).apply();
        }
        SmallManager.getInstance().setUid(uid);
        JSONObject res = new JSONObject();
        try {
            res.put("msg", "init success");
            res.put("uid", uid);
            res.put("is_pad", 0);
            res.put("app_id", QcSdkInfo.getAppId());
            res.put("notice", notice);
            res.put("upVersion", upVersion);
            res.put("upDownloadUrl", upDownloadUrl);
            res.put("upContent", upContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBack.result(1, res);
    }

    /**
     * Unpaid: 1 with a msg. Paid (setPaid(true)): 2 with a new pay_oid and the order's cp order id,
     * product id and amount.
     */
    public void buy(Activity activity, PayOrderInfo info, ICallBack callBack) {
        JSONObject res = new JSONObject();
        try {
            if (!paid) {
                res.put("msg", "order not paid");
                callBack.result(1, res);
                return;
            }
            res.put("pay_oid", UUID.randomUUID().toString());
            res.put("pay_cp_oid", info.getCpOrderID());
            res.put("pay_pid", info.getProductID());
            res.put("money", info.getAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBack.result(2, res);
    }

    public void sendProduct(Activity activity, String oid, int money) {
        delivered.add(oid + ":" + money);
    }

    /** Asks quit / cancel: quit answers 1, cancel 0. */
    public void exit(Activity activity, final ICallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setCancelable(false)
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.result(1, null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.result(0, null);
                    }
                })
                .show();
    }

    public void onCreate(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
}
