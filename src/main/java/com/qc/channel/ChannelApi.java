/*
 * Bridges the game-facing BaseChannel hooks to several SDKs. QdSDK handles initialization,
 * payment, order repair and lifecycle; INAPI handles login; QcAdApi handles ads; QcReportApi and
 * LogModel handle reporting; and a QcMediaApi from MediaFactory receives attribution events.
 * applicationCreate obtains the media API and channel id. init then chooses whether to show the
 * guide dialog, initGameV2 registers order repair and runs a real or simulated permission request,
 * and sdkInit shows update and notice dialogs before starting ads and the media API and reporting
 * success. The dialogs, downloadUrl, isClicked and the repair listener are instance state shared
 * across these calls.
 */
package com.qc.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qc.push.QcPushUtils;
import com.qc.qcadsdk.adinterface.base.AdCallback;
import com.qc.qcadsdk.api.QcAdApi;
import com.qc.qcbasecompose.utils.SharePreUtils;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcloginsdk.callback.ICallback;
import com.qc.qcloginsdk.dialog.Callable;
import com.qc.qcloginsdk.dialog.GuideDialog;
import com.qc.qcloginsdk.dialog.NoticeDialog;
import com.qc.qcloginsdk.dialog.UpdateDialog;
import com.qc.qcloginsdk.utils.ProgressUtil;
import com.qc.qcloginsdk.utils.ToastUtils;
import com.qc.qcloginsdk.widget.PopWindowTopTipsUtil;
import com.qc.qcreportsdk.QcReportApi;
import com.qc.qcsmallsdk.QcMediaApi;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.buy.entity.PayOrderInfo;
import com.qc.qcsmallsdk.channel.BaseChannel;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.ICallBack;
import com.qc.qcsmallsdk.small.OnRepairOrderListener;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;
import com.qc.qcsmallsdk.utils.LogUtil;
import com.qc.qcsmallsdk.utils.SysTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelApi extends BaseChannel {

    //聚合回传sdk api
    private QcMediaApi mediaApi;
    /**
     * Game callback stored by setOnRepairListener. Each repaired order is forwarded here with code
     * 0. If it is still null when repairs arrive, the game is not told, but the media report and
     * sendProduct still run.
     */
    private IQcCallback onRepairListener;

    /**
     * Set by the first 202 (click) of a reward ad display and cleared on 201 (close) or -1
     * (failure). This lets dealAdLog record one click per display. Example: the codes 202, 202,
     * 201, 202 give two click uploads.
     */
    private boolean isClicked = false;
    /**
     * The three dialogs are created lazily, reused on later calls, and dismissed in onDestroy.
     */
    private NoticeDialog noticeDialog;
    private UpdateDialog updateDialog;
    private GuideDialog guideDialog;


    /**
     * Written from upDownloadUrl when init succeeds. The update dialog's download button reads
     * this field, not the URL passed to the dialog's constructor, so a later init result changes
     * what the button opens.
     */
    private String downloadUrl = "";


    /**
     * Shown by showTopTips just before a real permission request, and dismissed in
     * onRequestPermissionsResult.
     */
    private PopWindowTopTipsUtil popWindowTopTipsUtil;

    @Override
    public void applicationCreate(Context context) {
        // getMediaApi caches the instance, so init and the later callbacks share this object. The
        // channel it reports replaces the SDK channel id only when it is non-empty.
        mediaApi = getMediaApi(context);
        if (mediaApi != null) {
            String channel = mediaApi.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                QcSdkInfo.setChannelId(channel);
            }
        }

        // The class probe throws ClassNotFoundException when the push module is not packaged; it
        // is caught, so push initialization is simply skipped.
        try {
            Class.forName("com.qc.push.QcPushUtils");
            QcPushUtils.init(context);
        } catch (ClassNotFoundException e) {
        }

    }

    @Override
    public void init(Activity activity, IQcCallback iCallBack) {
        // A popup setting of "1" skips the guide dialog entirely and initializes without asking
        // for permissions.
        if (QcSdkInfo.getShowPopup().equals("1")) {
            initGameV2(activity, iCallBack, false);
        } else {
            SharePreUtils.init(activity);
            // firstInit is written true as soon as the guide dialog is answered either way, so
            // this dialog appears only until the first answer. showPrivacyDialog uses the same
            // key.
            boolean firstInit = SharePreUtils.getBoolean("firstInit");
            if (!firstInit) {
                if (guideDialog == null) {
                    guideDialog = new GuideDialog(activity);
                }

                guideDialog.show(new Callable() {
                    @Override
                    public void call(Object object) {
                        SharePreUtils.putBoolean("firstInit", true);
                        // Permissions are requested only when the player did not choose "not_use"
                        // and the sdk type is not 1. Example: accepting with sdk type "2" gives
                        // agree true, so initGameV2 runs with showPopWays true. A non-numeric sdk
                        // type makes parseInt throw inside this callback.
                        boolean agree = !object.equals("not_use");
                        int use = Integer.parseInt(QcSdkInfo.getSdkType());
                        if (use == 1) {//此sdk类型不申请权限
                            agree = false;
                        }
                        initGameV2(activity, iCallBack, agree);
                    }
                });
            } else {
                initGameV2(activity, iCallBack, false);
            }
        }
    }


    /**
     * 初始化游戏sdk
     *
     * @param activity    activity
     * @param iCallBack   iCallBack
     * @param showPopWays true:先申请权限再初始化,false:直接初始化
     */
    private void initGameV2(final Activity activity, final IQcCallback iCallBack, boolean showPopWays) {

        // QdSDK gets the application context first; the repair listener and the permission request
        // follow it.
        QdSDK.getInstance().applicationCreate(activity.getApplicationContext());

        //请在初始化之前设置
        QdSDK.getInstance().setOnRepairListener(new OnRepairOrderListener() {
            @Override
            public void onRepair(int status, String msg, List<RepairOrderEntity> list) {
                // Status 2 carries the repaired orders in list. Each entry becomes a JSON order,
                // is forwarded to the game, is reported to the media API if MediaFilter allows it,
                // and is then confirmed with sendProduct. Status 1 is only logged, and other
                // statuses are ignored.
                if (status == 2) {
                    Log.v("MainActivity", "补单成功");
                    for (int j = 0; j < list.size(); j++) {
                        String oid = list.get(j).getOId();
                        String cp_oid = list.get(j).getCpOId();
                        String pid = list.get(j).getProductId();
                        int money = 0;
                        JSONObject order = new JSONObject();
                        try {
                            // If getMoney is not numeric, the exception skips every put. The game
                            // then gets an empty order, and sendProduct is called with money 0.
                            // Example: "12" gives money 12 and an order with four fields.
                            money = Integer.parseInt(list.get(j).getMoney());
                            order.put("pay_oid", oid);
                            order.put("pay_cp_oid", cp_oid);
                            order.put("pay_pid", pid);
                            order.put("money", money);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (onRepairListener != null) {
                            onRepairListener.callback(0, order);
                        }
                        if (mediaApi != null) {
                            // Purchases are reported with an empty product name and currency and a
                            // count of 1. Whether a given amount is reported at all is decided by
                            // MediaFilter.isReport.
                            if (MediaFilter.isReport(money)) {
                                mediaApi.onPurchase(activity, "", pid, 1, "", money);
                            }
                        }
                        QdSDK.getInstance().sendProduct(activity, oid, money);
                    }
                } else if (status == 1) {
                    Log.v("MainActivity", "补单失败 " + msg);
                }
            }
        });

        // With showPopWays false, the simulated request is given an empty permission list, and its
        // callback goes straight to sdkInit whatever code it returns.
        if (!showPopWays) {//是否需要申请权限

            Log.d("ChannelApiBN", "不需要申请权限，直接初始化");
            //不需要申请权限
            QdSDK.getInstance().fakeOnRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int code, JSONObject jsonObject) {
                    sdkInit(activity, iCallBack);
                }
            });

        } else {
            //需要申请权限
            Log.d("ChannelApiBN", "需要申请权限后，再初始化");


            // The top tips popup is shown over the decor view before the system prompt appears;
            // onRequestPermissionsResult dismisses it.
            showTopTips(activity);
            QdSDK.getInstance().onRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
                @Override
                public void result(int code, JSONObject jsonObject) {
                    // Code 1 continues to sdkInit and code 0 reports -1 with null. Any other code
                    // reaches neither the game nor sdkInit.
                    if (code == 1) {//这时候就初始化啊
                        Log.d("ChannelApiBN", "申请完成，开始初始化");


                        sdkInit(activity, iCallBack);

                    } else if (code == 0) {
                        //失败回调
                        if (iCallBack != null) {
                            iCallBack.callback(-1, null);
                        }
                        Log.v("MainActivity", "申请权限失败");
                    }
                }
            });
        }
    }

    private void sdkInit(final Activity activity, final IQcCallback iCallBack) {
        //游戏初始化
        HashMap<String, Object> map = new HashMap<>();
        // The app's current version is sent to QdSDK.init under the key gameVersion.
        map.put("gameVersion", SysTools.getCurVersion(activity));
        QdSDK.getInstance().init(activity, map, new ICallBack() {
            @Override
            public void result(int code, final JSONObject jsonObject) {
                if (code == 1) {

                    // A missing msg or uid makes getString throw before notice, upVersion and
                    // upDownloadUrl are read. Then both the update check and the notice are
                    // skipped, and the game gets success with an empty res.
                    JSONObject res = new JSONObject();
                    // Empty defaults mean that a null response skips both the update check and the
                    // notice dialog.
                    String notice = "";
                    String upVersion = "";
                    String upContent = "";
                    if (jsonObject != null) {
                        LogUtil.e(jsonObject.toString());
                        try {
                            String msg = jsonObject.getString("msg");
                            String uid = jsonObject.getString("uid");
                            //公告与版本更新信息
                            notice = jsonObject.optString("notice", "");
                            upVersion = jsonObject.optString("upVersion", "");
                            // Stored in the field rather than a local so the update dialog
                            // callback can read it when it fires later.
                            downloadUrl = jsonObject.optString("upDownloadUrl", "");
                            upContent = jsonObject.optString("upContent");
                            res.put("uid", uid);
                            res.put("msg", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //检查应用更新
                    if (!TextUtils.isEmpty(upVersion)) {
                        int versionCode = SysTools.getVersionCode(activity);
                        // upVersion must be an integer version code; any other text makes parseInt
                        // throw. Example: local code 5 and server "6" show the dialog, while
                        // server "5" does not.
                        int serverVersionCode = Integer.parseInt(upVersion);
                        if (versionCode < serverVersionCode) {//需要更新版本
                            if (updateDialog == null) {
                                // Only the first construction takes downloadUrl and upContent;
                                // later init results reuse that dialog as built.
                                updateDialog = new UpdateDialog(downloadUrl, upContent, activity);
                            }
                            updateDialog.show(new Callable() {
                                @Override
                                public void call(Object object) {
                                    if (object.equals("download")) {//打开下载地址
                                        Uri uri = Uri.parse(downloadUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                    // Any way of closing the update dialog ends the process. It
                                    // first opens downloadUrl in a viewer when the answer is
                                    // "download". Opening the update dialog does not block the
                                    // notice or success path below.
                                    System.exit(0);
                                }
                            });
                        }
                    }
                    //有效公告
                    if (!TextUtils.isEmpty(notice)) {
                        if (noticeDialog == null) {
                            noticeDialog = new NoticeDialog(activity);
                        }
                        noticeDialog.show(notice, new Callable() {
                            @Override
                            public void call(Object object) {
                                //公告弹窗关闭后
                                //优先广告sdk初始化
                                QcAdApi.init(activity);

                                if (mediaApi != null) {
                                    mediaApi.init(activity);
                                    // The media user id comes from SmallManager, not from the uid
                                    // copied into res.
                                    mediaApi.setUserUniqueId(activity, SmallManager.getInstance().getUid());
                                }

                                if (iCallBack != null) {
                                    iCallBack.callback(0, res);
                                }
                            }
                        });
                    } else {
                        QcAdApi.init(activity);
                        if (mediaApi != null) {
                            mediaApi.init(activity);
                            mediaApi.setUserUniqueId(activity, SmallManager.getInstance().getUid());
                        }
                        if (iCallBack != null) {
                            iCallBack.callback(0, res);
                        }
                    }
                } else {
                    if (iCallBack != null) {

                        // On failure the game gets -1. resObj holds only msg, and stays null when
                        // the response is null or msg is missing, because it is created after
                        // getString succeeds.
                        JSONObject resObj = null;
                        if (jsonObject != null) {
                            try {
                                String msg = jsonObject.getString("msg");
                                resObj = new JSONObject();
                                resObj.put("msg", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        iCallBack.callback(-1, resObj);
                    }
                }
            }
        });
    }

    /**
     * 先申请权限，再初始化游戏sdk
     *
     * @param activity
     * @param iCallBack
     */
    private void initGame(final Activity activity, final IQcCallback iCallBack) {

        // Follows the same sequence as initGameV2 with showPopWays true, but handles the init
        // result inline instead of through sdkInit and shows no top tips popup.
        QdSDK.getInstance().applicationCreate(activity.getApplicationContext());

        //请在初始化之前设置
        QdSDK.getInstance().setOnRepairListener(new OnRepairOrderListener() {
            @Override
            public void onRepair(int status, String msg, List<RepairOrderEntity> list) {
                if (status == 2) {
                    Log.v("MainActivity", "补单成功");
                    for (int j = 0; j < list.size(); j++) {
                        String oid = list.get(j).getOId();
                        String cp_oid = list.get(j).getCpOId();
                        String pid = list.get(j).getProductId();
                        int money = 0;
                        JSONObject order = new JSONObject();
                        try {
                            money = Integer.parseInt(list.get(j).getMoney());
                            order.put("pay_oid", oid);
                            order.put("pay_cp_oid", cp_oid);
                            order.put("pay_pid", pid);
                            order.put("money", money);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (onRepairListener != null) {
                            onRepairListener.callback(0, order);
                        }
                        if (mediaApi != null) {
                            if (MediaFilter.isReport(money)) {
                                mediaApi.onPurchase(activity, "", pid, 1, "", money);
                            }
                        }
                        QdSDK.getInstance().sendProduct(activity, oid, money);
                    }
                } else if (status == 1) {
                    Log.v("MainActivity", "补单失败 " + msg);
                }
            }
        });

        //申请权限
        QdSDK.getInstance().onRequestRunPermission(activity, new ArrayList<String>(), new ICallBack() {
            @Override
            public void result(int code, JSONObject jsonObject) {
                if (code == 1) {
                    //游戏初始化
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("gameVersion", SysTools.getCurVersion(activity));
                    // Result handling matches sdkInit: update check, optional notice, then ad and
                    // media init before success, or -1 with msg on failure.
                    QdSDK.getInstance().init(activity, map, new ICallBack() {
                        @Override
                        public void result(int code, final JSONObject jsonObject) {
                            if (code == 1) {

                                JSONObject res = new JSONObject();
                                String notice = "";
                                String upVersion = "";
                                String upContent = "";
                                if (jsonObject != null) {
                                    LogUtil.e(jsonObject.toString());
                                    try {
                                        String msg = jsonObject.getString("msg");
                                        String uid = jsonObject.getString("uid");
                                        //公告与版本更新信息
                                        notice = jsonObject.optString("notice", "");
                                        upVersion = jsonObject.optString("upVersion", "");
                                        downloadUrl = jsonObject.optString("upDownloadUrl", "");
                                        upContent = jsonObject.optString("upContent");
                                        res.put("uid", uid);
                                        res.put("msg", msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                //检查应用更新
                                if (!TextUtils.isEmpty(upVersion)) {
                                    int versionCode = SysTools.getVersionCode(activity);
                                    int serverVersionCode = Integer.parseInt(upVersion);
                                    if (versionCode < serverVersionCode) {//需要更新版本
                                        if (updateDialog == null) {
                                            updateDialog = new UpdateDialog(downloadUrl, upContent, activity);
                                        }
                                        updateDialog.show(new Callable() {
                                            @Override
                                            public void call(Object object) {
                                                if (object.equals("download")) {//打开下载地址
                                                    Uri uri = Uri.parse(downloadUrl);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    activity.startActivity(intent);
                                                }
                                                System.exit(0);
                                            }
                                        });
                                    }
                                }
                                //有效公告
                                if (!TextUtils.isEmpty(notice)) {
                                    if (noticeDialog == null) {
                                        noticeDialog = new NoticeDialog(activity);
                                    }
                                    noticeDialog.show(notice, new Callable() {
                                        @Override
                                        public void call(Object object) {
                                            //公告弹窗关闭后
                                            //优先广告sdk初始化
                                            QcAdApi.init(activity);

                                            if (mediaApi != null) {
                                                mediaApi.init(activity);
                                                mediaApi.setUserUniqueId(activity, SmallManager.getInstance().getUid());
                                            }

                                            if (iCallBack != null) {
                                                iCallBack.callback(0, res);
                                            }
                                        }
                                    });
                                } else {
                                    QcAdApi.init(activity);
                                    if (mediaApi != null) {
                                        mediaApi.init(activity);
                                        mediaApi.setUserUniqueId(activity, SmallManager.getInstance().getUid());
                                    }
                                    if (iCallBack != null) {
                                        iCallBack.callback(0, res);
                                    }
                                }
                            } else {
                                if (iCallBack != null) {

                                    JSONObject resObj = null;
                                    if (jsonObject != null) {
                                        try {
                                            String msg = jsonObject.getString("msg");
                                            resObj = new JSONObject();
                                            resObj.put("msg", msg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    iCallBack.callback(-1, resObj);
                                }
                            }
                        }
                    });
                } else if (code == 0) {
                    //失败回调
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                    Log.v("MainActivity", "申请权限失败");
                }
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, String placementId, String extra, final IQcCallback iCallBack) {
        // Every load result is logged through dealAdLog and then forwarded to the game unchanged.
        // iCallBack must be non-null here, as in all the ad methods.
        QcAdApi.loadRewardVideoAd(activity, placementId, extra, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                dealAdLog(activity, code, resp);
                iCallBack.callback(code, resp);
            }
        });
    }

    @Override
    public void showRewardVideoAd(final Activity activity, String placementId, String extra, final IQcCallback iCallBack) {
        QcAdApi.showRewardVideoAd(activity, placementId, extra, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                // Codes 201 and -1 only reset isClicked and are not logged here. Code 202 is
                // logged once per display, and every other code is logged. Code 204 additionally
                // reports a reward to the media API. The game always receives the original code
                // and response.
                if (code == 201) {//关闭广告页面
                    isClicked = false;
                } else if (code == -1) {//广告播放失败时
                    isClicked = false;
                } else if (code == 202) {//每次展示只记录一次点击
                    if (!isClicked) {
                        dealAdLog(activity, code, resp);
                        isClicked = true;
                    }
                } else {
                    dealAdLog(activity, code, resp);
                }
                if (code == 204) {
                    if (mediaApi != null) {
                        mediaApi.onAdReward(activity);
                    }
                }
                iCallBack.callback(code, resp);
            }
        });
    }

    /**
     * 信息流广告
     *
     * @param activity
     * @param placementId
     * @param extra
     * @param w
     * @param h
     * @param iCallBack
     */
    @Override
    public void loadInfoNativeAd(final Activity activity, String placementId, String extra, int w, int h, final IQcCallback iCallBack) {
        // Loads a native ad as an info stream ad of w by h; results are logged and forwarded as in
        // the other ad methods.
        QcAdApi.loadInfoStreamAd(activity, placementId, extra, w, h, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                dealAdLog(activity, code, resp);
                iCallBack.callback(code, resp);
            }
        });
    }

    @Override
    public void showInfoNativeAd(final Activity activity, String placementId, String extra, int w, int h, int x, int y, final IQcCallback iCallBack) {
        // x and y place the shown info stream ad; closeInfoStreamAd removes it.
        QcAdApi.showInfoStreamAd(activity, placementId, extra, w, h, x, y, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                dealAdLog(activity, code, resp);
                iCallBack.callback(code, resp);
            }
        });
    }

    @Override
    public void closeInfoStreamAd(Activity activity) {
        QcAdApi.closeInfoStreamAd(activity);
    }


    @Override
    public void loadInterstitialAd(final Activity activity, String placementId, String extra, final IQcCallback iCallBack) {
        QcAdApi.loadInterstitialAd(activity, placementId, extra, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                dealAdLog(activity, code, resp);
                iCallBack.callback(code, resp);
            }
        });
    }

    @Override
    public void showInterstitialAd(final Activity activity, String placementId, String extra, final IQcCallback iCallBack) {
        QcAdApi.showInterstitialAd(activity, placementId, extra, new AdCallback() {
            @Override
            public void callback(int code, JSONObject resp) {
                dealAdLog(activity, code, resp);
                iCallBack.callback(code, resp);
            }
        });
    }


    @Override
    public void login(final Activity activity, final IQcCallback iCallBack, final IQcCallback logoutCallBack) {

        LogModel logModel = new LogModel();
        // The login dialog is tracked before INAPI opens it.
        logModel.uploadTracking(activity, "showLoginDialog");
        Log.d("LrsmallAPI", "INAPI.getInstance().login");

        INAPI.getInstance().login(activity, new ICallback() {
            @Override
            public void callback(final int code, final JSONObject data) {

                // Only code 0 counts as a login. Every other code reaches the game as -1 with
                // null.
                if (code == 0) {
                    String notice = "";
                    // Without expire_in, or with null data, a notice may stay open up to 600
                    // seconds before the login is treated as expired.
                    long expire_in = 600;
                    String type = "";
                    if (data != null) {
                        notice = data.optString("notice", "");
                        expire_in = data.optLong("expire_in", 600);
                        type = data.optString("type", "");
                    }
                    // A type of "regist" marks a new account, which is reported to the media API
                    // as a registration.
                    if (type.equals("regist")) {
                        if (mediaApi != null) {
                            mediaApi.onRegister(activity);
                        }
                    }

                    final JSONObject resObj = new JSONObject();
                    // With null data the game gets code 0 and an empty result.
                    if (data != null) {
                        try {

                            // A missing key makes getString throw, and resObj keeps only the keys
                            // put before it. Example: openId present and authCode missing gives an
                            // object with openId alone.
                            resObj.put("openId", data.getString("openId"));
                            resObj.put("authCode", data.getString("authCode"));
                            resObj.put("appId", data.getString("appId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(notice)) {
                        iCallBack.callback(code, resObj);
                    } else {
                        // Seconds are taken when the notice opens and compared with expire_in when
                        // it closes. Example: opened at 1000, closed at 1700 with expire_in 600
                        // gives 700 > 600, so the game gets -1 instead of the login.
                        final long lastTime = System.currentTimeMillis() / 1000;
                        if (noticeDialog == null) {
                            noticeDialog = new NoticeDialog(activity);
                        }
                        final long expireIn = expire_in;
                        noticeDialog.show(notice, new Callable() {
                            @Override
                            public void call(Object object) {
                                long duTime = System.currentTimeMillis() / 1000 - lastTime;
                                if (duTime > expireIn) {//登录无效
                                    iCallBack.callback(-1, null);
                                } else {
                                    iCallBack.callback(code, resObj);
                                }
                            }
                        });
                    }
                } else {
                    iCallBack.callback(-1, null);
                }
            }
        }, new ICallback() {
            @Override
            public void callback(int code, JSONObject data) {
                //注册切换账号回调
                logoutCallBack.callback(code, data);

            }
        });
    }

    @Override
    public void onLoginRsp(Activity activity, String throughInfo) {
        // INAPI receives the game's pass-through data first. Then the user account from
        // LoginModel.userInfo, or an empty string, is reported as the login.
        INAPI.getInstance().onLoginRsp(activity, throughInfo);
        //收集登录信息
        String uid = LoginModel.userInfo.getUser_account();
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        QcReportApi.reportLogin(activity, uid);
        Log.d("ChannelApi", "二次验证 success uid===" + uid);

        //存在推送模块时上报推送信息
        try {
            // Push information is uploaded only when the push module class is present; otherwise
            // the probe exception is swallowed.
            Class.forName("com.qc.push.QcPushUtils");
            LogModel logModel = new LogModel();
            logModel.uploadPush(activity);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void logout(Activity activity) {
        INAPI.getInstance().logout(activity);
    }

    @Override
    public void setOnRepairListener(final Activity activity, final IQcCallback iCallBack) {
        // The activity is ignored; each call replaces the listener used by the repair callback.
        onRepairListener = iCallBack;
    }

    /**
     * Maps ad result codes to LogModel upload kinds: 202 to 3, 205 to 4 and 207 to 1. Kind 2 is
     * sent for RewardedVideo with 204, Interstitial with 201, or Native with 203. Every upload
     * reads platform, type, code_id, placement_id and unit_id. A missing key throws and skips any
     * remaining uploads, and resp must be non-null since only JSONException is caught. Example:
     * 202 on a RewardedVideo gives only a kind 3 upload.
     */
    private void dealAdLog(Activity activity, int code, JSONObject resp) {
        try {
            switch (code) {
                case 202:
                    new LogModel().uploadAd(activity, 3, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
                    break;
                case 205:
                    new LogModel().uploadAd(activity, 4, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
                    break;
                case 207:
                    new LogModel().uploadAd(activity, 1, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
                    break;
            }
            if (resp.getString("type").equals("RewardedVideo") && code == 204) {
                new LogModel().uploadAd(activity, 2, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
            } else if (resp.getString("type").equals("Interstitial") && code == 201) {
                new LogModel().uploadAd(activity, 2, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
            } else if (resp.getString("type").equals("Native") && code == 203) {
                new LogModel().uploadAd(activity, 2, resp.getInt("platform"), resp.getString("type"), resp.getString("code_id"), resp.getString("placement_id"), resp.getString("unit_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buy(final Activity activity, String cpOrderNo, final int totalCharge, final String productId, final String productName, int productAmount, String productDesc, final String roleId, final String roleName, final String roleLevel, String vipLevel, final String serverName, final String serverId, String unionName, int balance, String asyncCallbackUrl, String extension, final IQcCallback iCallBack) {

        Log.d("ChannelApi", "buy 来了一次");
        PayOrderInfo info = new PayOrderInfo();
        // Builds the order from the game's arguments. The amount is totalCharge as a decimal
        // string, and the product count is fixed at "1".
        info.setCpOrderID(cpOrderNo);//外部订单号
        info.setProductName(productName);//商品名称
        info.setProductID(productId);//商品id
        info.setAmount(totalCharge + "");//金额
        info.setRoleID(roleId);//角色id
        info.setRoleName(roleName);//角色名称
        info.setServerID(serverId);//服务器id
        info.setServerName(serverName);//服务器名称
        info.setProductCount("1");
        info.setDesc(productDesc);
        info.setNotifyUrl(asyncCallbackUrl);
        info.setExtend(extension);

        try {
            // Both levels share one try, so a non-numeric roleLevel also leaves vipLevel unset.
            // Example: roleLevel "abc" sets neither.
            info.setRoleLevel(Integer.parseInt(roleLevel));//角色等级
            info.setVipLevel(Integer.parseInt(vipLevel));//vip等级
        } catch (Exception e) {
            e.printStackTrace();
        }
        QdSDK.getInstance().buy(activity, info, new ICallBack() {
            @Override
            public void result(int code, JSONObject jsonObject) {
                // QdSDK codes map to game codes as follows: 2 (paid) to 0 with the raw response, 1
                // (failed) to a toast plus -1, 4 (cancelled) to 102, 8 (unknown) to -1, and 10
                // (completed) to 103. Other codes are not forwarded.
                if (code == 2) {
                    QcReportApi.paySuccess(activity);
                    Log.v("MainActivity", "bn buy 支付成功");
                    Log.v("MainActivity", " QdSDK.getInstance().buy 支付成功");
                    String oid = jsonObject.optString("pay_oid");
                    String cp_oid = jsonObject.optString("pay_cp_oid");
                    String pid = jsonObject.optString("pay_pid");
                    String money_str = jsonObject.optString("money");
                    // paySuccess is reported for every code 2, but the game, the media report and
                    // sendProduct run only when pay_oid is non-empty. money must then be numeric
                    // or parseInt throws.
                    if (!TextUtils.isEmpty(oid)) {
                        //上报订单号，用来补单
                        int money = Integer.parseInt(money_str);
                        if (iCallBack != null) {
                            iCallBack.callback(0, jsonObject);
                        }
                        if (mediaApi != null) {
                            if (MediaFilter.isReport(money)) {
                                mediaApi.onPurchase(activity, productName, pid, 1, "", money);
                            }
                        }

                        // Delivery is confirmed to QdSDK after the game and media callbacks, in
                        // the same order the repair path uses.
                        QdSDK.getInstance().sendProduct(activity, oid, money);
                    }
                } else if (code == 1) {
                    String msg = jsonObject.optString("msg");
                    Log.d("MainActivity", "bn buy 支付失败");
                    ToastUtils.show(activity, msg);
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }
                } else if (code == 4) {
                    Log.d("MainActivity", "bn buy 支付取消" + jsonObject);
                    if (iCallBack != null) {
                        iCallBack.callback(102, null);
                    }
                } else if (code == 8) {
                    Log.d("MainActivity", "bn buy 支付未知");
                    Log.v("MainActivity", "支付未知" + jsonObject);
                    if (iCallBack != null) {
                        iCallBack.callback(-1, null);
                    }

                } else if (code == 10) {
                    Log.v("MainActivity", "支付完成" + jsonObject);
                    if (iCallBack != null) {
                        iCallBack.callback(103, null);
                    }
                }
            }
        });
    }

    @Override
    public void postEvent(Activity activity, String event, String data) {
        // The string form wraps data under "value"; empty or null data gives an empty map.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            map.put("value", data);
        }
        postEvent(activity, event, map);
    }

    @Override
    public void postEvent(Activity activity, String action, Map<String, Object> data) {
        // Every event goes to uploadGame. The server events also go to uploadServer, createRole
        // and roleLogin go to QcReportApi, and the four UI actions go to uploadTracking. Finally
        // the map is converted to JSON for the media API when it exists.
        LogModel logModel = new LogModel();
        logModel.uploadGame(activity, action, data);

        switch (action) {
            case "enterServer" ://进入区服
                logModel.uploadServer(activity, action, data);
                break;
            case "createRole":
                logModel.uploadServer(activity, action, data);
                QcReportApi.sendRoleCreateData(activity, data);
                break;
            case "roleLogin":
                logModel.uploadServer(activity, action, data);
                QcReportApi.sendRoleLoginData(activity, data);
                break;
            case "roleInfo"://角色信息
                logModel.uploadServer(activity, action, data);
                break;
            case "showLoginDialog"://点击登录按钮
            case "clickRegistBtn"://点击注册按钮
            case "showRealnameDialog"://打开实名注册界面
            case "realnameFinish"://实名注册完成
                logModel.uploadTracking(activity, action);
                break;
        }

        if (mediaApi != null) {
            mediaApi.onLogEvent(activity, action, new JSONObject(data));
        }

    }

    @Override
    public void exit(Activity activity, final IQcCallback iCallBack) {
        // A result of 1 means the player confirmed the exit and maps to 0; any other result maps
        // to 100, a cancelled exit.
        QdSDK.getInstance().exit(activity, new ICallBack() {
            @Override
            public void result(int result, JSONObject data) {
                if (result == 1) {
                    //直接退出
                    if (iCallBack != null) {
                        iCallBack.callback(0, null);
                    }
                } else {
                    //取消退出
                    if (iCallBack != null) {
                        iCallBack.callback(100, null);
                    }
                }
            }

        });
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The report SDK is initialized before it is given the OAID stored in preferences, or an
        // empty string when none is stored.
        QdSDK.getInstance().onCreate(activity);

        QcReportApi.initSdk(activity);
        SharePreUtils.init(activity);
        String oaid = SharePreUtils.getString("oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = "";
        }
        QcReportApi.setOaId(activity, oaid);
    }


    @Override
    public void onPause(Activity activity) {
        // Pause is forwarded to each SDK; the media API is included only if it was created.
        QdSDK.getInstance().onPause(activity);
        INAPI.getInstance().onPause(activity);
        QcReportApi.onPause(activity);
        QcAdApi.onPause(activity);
        if (mediaApi != null) {
            mediaApi.onPause(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        QdSDK.getInstance().onResume(activity);
        QcAdApi.onResume(activity);
        QcReportApi.onResume(activity);
        INAPI.getInstance().onResume(activity);
        if (mediaApi != null) {
            mediaApi.onResume(activity);
        }

    }

    @Override
    public void onStop(Activity activity) {
        QdSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The dialogs are dismissed so they do not outlive the activity; the guide dialog from
        // showPrivacyDialog is a separate instance and is not tracked here.
        QdSDK.getInstance().onDestroy(activity);
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        INAPI.getInstance().onDestory(activity);
        QcAdApi.onDestroy(activity);

    }

    @Override
    public void onRestart(Activity activity) {
        QdSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        QdSDK.getInstance().onStart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QdSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        QdSDK.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // The top tips popup from showTopTips is closed once the system permission answer arrives.
        QdSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        if (popWindowTopTipsUtil != null) {
            popWindowTopTipsUtil.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        QdSDK.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Returns the cached instance or creates one through MediaFactory. The context is not
     * consulted, and callers null-check the result.
     */
    public QcMediaApi getMediaApi(Context context) {
        if (mediaApi != null) {
            return mediaApi;
        }
        mediaApi = MediaFactory.createMediaApi();
        return mediaApi;
    }

    /**
     * ProgressUtil is always called on the UI thread, directly or through runOnUiThread.
     */
    private void showProgress(final Activity activity, final String tip) {
        if (isMainThread()) {
            ProgressUtil.showTip(activity, tip);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.showTip(activity, tip);
                }
            });
        }

    }

    private void dismissProgress(Activity activity) {
        if (isMainThread()) {
            ProgressUtil.dismiss();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtil.dismiss();
                }
            });
        }
    }

    public boolean isMainThread() {
        // Compares the current thread with the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    @Override
    public void showPrivacyDialog(final Activity activity, final IQcCallback iCallBack) {
        SharePreUtils.init(activity);
        boolean firstInit = SharePreUtils.getBoolean("firstInit");
        if (firstInit) {//已同意过则不再弹隐私政策
            // Agreed earlier: the caller is answered 300 at once, as after agreeing.
            if (iCallBack != null) {
                iCallBack.callback(300, null);
            }
            return;
        } else {
            // A fresh dialog is built for each call. "not_use" returns 301 and leaves firstInit
            // unset, so the dialog appears again on the next call; any other answer stores
            // firstInit and returns 300.
            GuideDialog dialog = new GuideDialog(activity);

            dialog.show(new Callable() {
                @Override
                public void call(Object object) {
                    if (object.equals("not_use")) {
                        if (iCallBack != null) {
                            iCallBack.callback(301, null);
                        }
                    } else {
                        SharePreUtils.putBoolean("firstInit", true);
                        if (iCallBack != null) {
                            iCallBack.callback(300, null);
                        }
                    }
                }
            });
        }
    }

    private void showTopTips(Activity activity) {
        if (popWindowTopTipsUtil == null) {
            // The popup is created once with the "lr_top_tips" argument and reused for later
            // permission requests.
            popWindowTopTipsUtil = new PopWindowTopTipsUtil(activity,"lr_top_tips");
        }
        View decorView = activity.getWindow().getDecorView();
        popWindowTopTipsUtil.showPop(decorView);
    }
}
