/*
 * Singleton facade the game calls for setup, login, payment and role reports, passing results to
 * CommonAdSdk and to the backend through request objects. initSdk stores channel metadata in
 * IdentityInfo and, when no oaid is saved, arms a 30 second timer that runs setOaId, which on that
 * path sends app activation. Each setOaId call also starts payment polling. A login stores the
 * server uid as the gaid that later payments and role reports send. pay saves each order number,
 * and a polling loop on ThreadManager checks every saved order until it is paid or too many rounds
 * have run.
 */
package com.sdk.reported;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sdk.reported.api.ICallBack;
import com.sdk.reported.entity.LoginEntity;
import com.sdk.reported.entity.PayEntity;
import com.sdk.reported.entity.RoleEntity;
import com.sdk.reported.entity.request.ActivateRequest;
import com.sdk.reported.entity.request.LoginRequestData;
import com.sdk.reported.entity.request.OrderStateRequest;
import com.sdk.reported.entity.request.PayRequestData;
import com.sdk.reported.entity.request.RoleRequestData;
import com.sdk.reported.entity.response.ResponseOrdelData;
import com.sdk.reported.plugin.adstatistics.CommonAdSdk;
import com.sdk.reported.request.LoginRequest;
import com.sdk.reported.request.OaIdRequest;
import com.sdk.reported.request.PayRequest;
import com.sdk.reported.request.RoleRequest;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.HttpClient;
import com.sdk.reported.util.IdentityInfo;
import com.sdk.reported.util.Logger;
import com.sdk.reported.util.PrefsStore;
import com.sdk.reported.util.ThreadManager;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
    /**
     * Handle of the next scheduled payment check; null means no round is pending, and that also
     * stops checkPayStatus from rescheduling itself.
     */
    private ScheduledFuture checkFuture;
    private static volatile SDK instance = null;
    /**
     * Static count of checks since the last reset; it sets the delay of the next check and, once
     * above 8, makes a check drop every order it looks at.
     */
    private static int retryCount = 0;

    public static SDK getInstance() {
        if (instance == null) {
            synchronized (SDK.class) {
                if (instance == null) instance = new SDK();
            }
        }
        return instance;
    }

    /**
     * With no saved oaid the captured value is empty, so the delayed setOaId stores nothing but
     * still activates; with a saved oaid no timer is made, and an outside setOaId call then skips
     * activation.
     */
    public void initSdk(Activity activity) {
        initDeviceInfo(activity);
        CommonAdSdk.getInstance().init(activity);
        final String oaId = PrefsStore.getOaId(activity);
        if (TextUtils.isEmpty(oaId)) {
            timer = new Timer();
            //延迟30秒后执行。
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SDK.this.setOaId(activity, oaId);
                }
            }, 30000L);
            Logger.debug("延时操作");
        }
        Logger.debug("initSdk");
    }

    /**
     * Non-null once initSdk has armed the delayed call; setOaId takes it as the sign to send
     * activation and the activation request.
     */
    private Timer timer;

    /**
     * While timer is set, the pending task is cancelled, so an outside call made before the 30
     * seconds pass takes its place.
     */
    public void setOaId(Activity activity, String oaId) {
        if (!TextUtils.isEmpty(oaId)) {
            PrefsStore.setOaId(activity, oaId);
            IdentityInfo.getInstance().setOaid(oaId);
        }
        if (timer != null) {
            timer.cancel();
            CommonAdSdk.getInstance().activateApp(activity);
            requestOaId(activity);
            Logger.debug("activate is call");
        }
        Logger.debug("setOaId");
        scheduleCheck(activity);
    }

    //玩家登录, openId是必填项
    public void login(Context context, String openId) {
        // Clearing the gaid makes role reports log in again until LoginRequest stores the new uid.
        IdentityInfo.getInstance().setGaid(null);
        loginWithOpenId(context, openId, null);
    }

    //支付
    public void pay(final Context context, final PayEntity payEntity) {
        Logger.debug("pay");
        payEntity.setUid(IdentityInfo.getInstance().getGaid());
        new PayRequest(new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                // The order number is saved because checkPayStatus polls exactly the saved keys.
                ResponseOrdelData data = (ResponseOrdelData) object;
                if (!TextUtils.isEmpty(data.getCno())) {
                    PrefsStore.saveCnoValue(context, data.getCno());
                }
            }

            @Override
            public void onFail() {

                // Failure resubmits the same order after 5 seconds, with no limit on attempts.
                ThreadManager.getInstance().schedule(() -> retryPay(context, payEntity), 5L, TimeUnit.SECONDS);
            }

            private void retryPay(Context context, PayEntity payEntity) {
                SDK.this.pay(context, payEntity);
            }
        }, new PayRequestData(context, payEntity));
    }

    //内购成功
    public synchronized void paySuccess(final Activity activity) {
        if (checkFuture != null) {
            checkFuture.cancel(true);
            checkFuture = null;
            retryCount = 0;
        }
        scheduleCheck(activity);
        Logger.debug("paySuccess");
    }

    private synchronized void scheduleCheck(final Activity activity) {
        // A check still pending is cancelled, so only one round runs and counts retryCount.
        if (checkFuture != null) {
            checkFuture.cancel(false);
        }
        // Delay grows by 30 seconds per round: retryCount 0 gives 10 s, 1 gives 40 s, 3 gives 100
        // s.
        checkFuture = ThreadManager.getInstance().schedule(() -> checkPayStatus(activity), retryCount * 30 + 10, TimeUnit.SECONDS);
    }

    /**
     * Runs on a ThreadManager thread and makes one blocking HTTP call per saved order.
     */
    private void checkPayStatus(Activity activity) {
        Set<String> cnoKeys = PrefsStore.getCnoKeys(activity);
        retryCount++;
        synchronized (this) {
            // With no saved orders, clearing checkFuture keeps the last step below from
            // rescheduling, so polling stops.
            if (cnoKeys.size() == 0) {
                checkFuture.cancel(true);
                checkFuture = null;
                retryCount = 0;
            }
        }
        for (String cno : cnoKeys) {
            String responseData = HttpClient.getInstance().execute(new OrderStateRequest(activity, cno));
            try {
                JSONObject response = new JSONObject(responseData);
                // A missing code defaults to 1, so only an explicit 0 counts; status 2 means paid,
                // which is reported once to CommonAdSdk before the order is removed.
                int code = response.optInt("code", 1);
                if (code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data.optInt("status") == 2) {
                        CommonAdSdk.getInstance().payEvent(activity, data.toString());
                        PrefsStore.removeCnoKey(activity, cno);
                    }
                }
                // From the ninth check after a reset (retryCount 9), each order checked is removed
                // whether paid or not, so the next round finds no keys and stops.
                if (retryCount > 8) {
                    PrefsStore.removeCnoKey(activity, cno);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // scheduleCheck cancels this running future with cancel(false), which does not interrupt
        // it, so the new round is kept.
        if (checkFuture != null) {
            scheduleCheck(activity);
        }
    }

    public void onResume(Activity activity) {
        CommonAdSdk.getInstance().startApp(activity);
        CommonAdSdk.getInstance().onResume(activity);
        Logger.debug("onResume");
    }

    public void onPause(Activity activity) {
        CommonAdSdk.getInstance().onPause(activity);
        Logger.debug("onPause");
    }


    //更新级别
    public void sendRoleLevelUpdateData(Activity activity, RoleEntity roleEntity) {
        Logger.debug("sendRoleLevelUpdateData is call");
        // Level updates are sent with type "login", the same as role login; only role creation
        // uses "create" and the create flag.
        roleEntity.setType("login");
        sendRoleData(activity, roleEntity, false);
    }

    //创建角色
    public void sendRoleCreateData(Activity activity, RoleEntity roleEntity) {
        Logger.debug("sendRoleCreateData is call");
        roleEntity.setType("create");
        sendRoleData(activity, roleEntity, true);
    }

    //登录
    public void sendRoleLoginData(Activity activity, RoleEntity roleEntity) {
        Logger.debug("sendRoleLoginData is call");
        roleEntity.setType("login");
        sendRoleData(activity, roleEntity, false);
    }

    //角色
    private void sendRoleData(final Context context, final RoleEntity roleEntity, final boolean isCreateRole) {
        // Without a gaid, the role's userId is used as openId to log in, and the report is retried
        // once that login succeeds; LoginRequest stores the gaid before calling back, so the retry
        // takes the else branch. If the login fails, the report is dropped.
        if (!IdentityInfo.getInstance().hasGaid())
            loginWithOpenId(context, roleEntity.getUserId(), new ICallBack() {
                @Override
                public void onSuccess(Object object) {
                    sendRoleData(context, roleEntity, isCreateRole);
                }

                @Override
                public void onFail() {
                }
            });
        else {
            // The userId is overwritten with the gaid, and the RoleRequest has no callback, so its
            // result goes unseen.
            roleEntity.setUserId(IdentityInfo.getInstance().getGaid());
            new RoleRequest(null, new RoleRequestData(context, roleEntity, isCreateRole));
        }
    }

    private SDK() {
    }

    // 渠道与游戏id
    private void initDeviceInfo(Context context) {
        String channelId = ChannelMetaData.getOkPlatform(context);
        String gameId = ChannelMetaData.getOkGameId(context);
        String channel = ChannelMetaData.getChannelOk(context);
        // Missing metadata only shows a toast; the empty values are still stored.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(gameId) || TextUtils.isEmpty(channelId)) {
            Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show();
        }
        IdentityInfo.getInstance().setVendorId(gameId);
        IdentityInfo.getInstance().setAdId(channelId);
        IdentityInfo.getInstance().setChannelId(channel);
    }

    /**
     * Sends tp_data such as {"openid":"abc"} with entry "cookies"; the given callback hears only
     * of success, since a failure is just logged.
     */
    private void loginWithOpenId(final Context context, String openId, final ICallBack callBack) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setEntry("cookies");
        JSONObject tp_data = new JSONObject();
        try {
            tp_data.put("openid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginEntity.setTpData(tp_data.toString());
        new LoginRequest(new ICallBack() {
            @Override
            public void onSuccess(Object object) {
                Logger.debug("setUid success");
                if (callBack != null) callBack.onSuccess(object);
            }

            @Override
            public void onFail() {
                Logger.debug("setUid fail");
            }
        }, new LoginRequestData(context, loginEntity));
        Logger.debug("setUid");
    }

    /**
     * Activation is sent only while the activity flag is empty, and the flag is set only on a
     * successful reply, so a failed attempt is repeated on the next call.
     */
    private void requestOaId(final Activity activity) {
        if (TextUtils.isEmpty(PrefsStore.getActivityFlag(activity))) {
            new OaIdRequest(new ICallBack() {
                @Override
                public void onSuccess(Object object) {
                    PrefsStore.markActivityFlag(activity);
                }

                @Override
                public void onFail() {
                }
            }, new ActivateRequest(activity));
        }
    }

}
