/*
 * Drives the SDK end to end under Robolectric, through QcSmallApi and a demo adapter, against the
 * local server. It checks what reaches the game callback, the dialogs, the log output and the
 * server. Each test first resets the process-wide singletons and starts the server, then start()
 * sets SHOW_POPUP, runs the application start and launches H5Activity. Callbacks given to the SDK
 * append to codes and answers in arrival order, so tests compare whole sequences. Uploads are
 * awaited by running the main looper until enough matching requests have arrived.
 */
package com.qc.channel;

import static com.qc.TestSupport.id;
import static com.qc.TestSupport.idle;
import static com.qc.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvoria.entity.RoleInfo;
import com.fenvoria.sdkadapter.demo.UserAdapter;
import com.kunyou.h5game.H5Activity;
import com.qc.TestSupport;
import com.qc.push.QcPushUtils;
import com.qc.qcadsdk.api.QcAdApi;
import com.qc.qcloginsdk.INAPI;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.inter.IQcCallback;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;
import com.sdk.reported.util.IdentityInfo;
import com.sdk.reported.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest {

    private final UserAdapter adapter = new UserAdapter();
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * codes and answers grow in step: index i of each belongs to the i-th callback, so
     * answers.get(1) is the data that came with codes.get(1).
     */
    private final IQcCallback record = (code, data) -> {
        codes.add(code);
        answers.add(data);
    };
    private ActivityController<H5Activity> controller;
    private H5Activity activity;

    @Before
    public void setUp() throws Exception {
        // Reset comes first so that no singleton carries a value from an earlier test in the same
        // process into this one.
        TestSupport.reset();
        TestSupport.server();
    }

    /** The host's start: the application, then the game page. SHOW_POPUP "1" skips the guide. */
    private void start(String showPopup) {
        // Set before applicationCreate and the activity launch, so that both run with this value.
        TestSupport.setMetaData("SHOW_POPUP", showPopup);
        QcSmallApi.applicationCreate(TestSupport.app());
        // setup() carries the activity through create, start and resume, so it is showing before
        // any dialog is opened on it.
        controller = Robolectric.buildActivity(H5Activity.class).setup();
        activity = controller.get();
    }

    /**
     * Messages under tag whose text starts with prefix, in the order they were logged. Tests count
     * them to see whether a step ran, and how many times.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg)
                .filter(m -> m.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Works on the most recently shown dialog, so it must follow the call that opened it. An
     * unknown id name gives id 0, findViewById returns null, and the click throws.
     */
    private static void click(String idName) {
        ShadowDialog.getLatestDialog().findViewById(id(idName)).performClick();
    }

    /**
     * idle() afterwards lets work the button posted to the main looper run before the next
     * assertion.
     */
    private static void clickAlert(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Answers as the system would: every permission in the last request gets the same result,
     * passed to the activity's handler with request code 1001.
     */
    private void answerPermission(int result) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(1001, asked, results);
    }

    /** The requests to path whose key holds value, once at least n have arrived. */
    private static List<Map<String, String>> arrived(String path, String key, String value, int n)
            throws InterruptedException {
        // Recomputed on each poll, so it sees requests that arrived since the last check. With n 6
        // it waits for at least six matching requests and returns all of them, which may be more.
        Supplier<List<Map<String, String>>> mine = () -> TestSupport.server().received(path).stream()
                .map(r -> r.params).filter(p -> value.equals(p.get(key))).collect(Collectors.toList());
        idleUntil(() -> mine.get().size() >= n);
        return mine.get();
    }

    /** LogModel's uploads of this install (the uid init handed out). */
    private static List<Map<String, String>> uploads(String path, int n) throws InterruptedException {
        // Matches on the uid SmallManager holds at call time, so call it only after init has set
        // one. With a null uid, value.equals in arrived throws.
        return arrived(path, "uid", SmallManager.getInstance().getUid(), n);
    }

    private static List<String> values(List<Map<String, String>> params, String key) {
        return params.stream().map(p -> p.get(key)).collect(Collectors.toList());
    }

    /**
     * The same role data serves both types, so the two role reports can differ only in type and
     * is_create_role. Level 12 is sent as "12".
     */
    private static RoleInfo role(String type) {
        return new RoleInfo(type, "s1", "one", "r1001", "hero", 12, 2, "300", "guild");
    }

    /**
     * One fixed order: cp order cp-1, amount 600, product gem_60. The tests look for these values
     * in the answer, in the delivered list and in the media log.
     */
    private void buy() {
        QcSmallApi.buy(activity, "cp-1", 600, "gem_60", "60 gems", 1, "gems", "r1001", "hero", "12", "2",
                "one", "s1", "guild", 300, "http://127.0.0.1:18080/notify", "ext", record);
    }

    /**
     * Agreeing to the guide asks for permission while a tips popup is up. Init waits for the
     * answer; a grant closes the popup and inits exactly once.
     */
    @Test
    public void initGuideAgreedAsksPermissionUnderTopTipsThenInits() {
        start("0");
        adapter.initSDK(activity);
        click("guide_agree");
        PopupWindow tips = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        assertTrue(logs("H5Activity", "goInit").isEmpty());
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertFalse(tips.isShowing());
        assertEquals(1, logs("H5Activity", "goInit").size());
    }

    /**
     * Choosing not to use inits without asking for any permission. A second initSDK opens no new
     * dialog but still inits, so goInit is logged twice.
     */
    @Test
    public void initGuideNotUseInitsWithoutPermissionAndIsNotShownAgain() {
        start("0");
        adapter.initSDK(activity);
        click("guide_not_use");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, logs("H5Activity", "goInit").size());
        int shown = ShadowDialog.getShownDialogs().size();
        adapter.initSDK(activity);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(2, logs("H5Activity", "goInit").size());
    }

    /**
     * A denied permission ends init through the callback given to QcSmallApi.init.
     */
    @Test
    public void initPermissionDeniedAnswersMinusOne() {
        start("0");
        QcSmallApi.init(activity, record);
        click("guide_agree");
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList(-1), codes);
        assertNull(answers.get(0));
    }

    @Test
    public void initShowsNoticeBeforeAnsweringAndUpdateOnlyForNewerVersion() {
        start("1");
        QdSDK.getInstance().notice = "maintenance tonight";
        QdSDK.getInstance().upVersion = "1";
        // The notice blocks init: goInit is logged only after notice_close is clicked.
        adapter.initSDK(activity);
        // SHOW_POPUP 1: no guide, no permission; version 1 is not newer: the notice alone
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("maintenance tonight", ((TextView) notice.findViewById(id("notice_text"))).getText().toString());
        assertTrue(logs("H5Activity", "goInit").isEmpty());
        click("notice_close");
        assertFalse(notice.isShowing());
        assertEquals(1, logs("H5Activity", "goInit").size());

        // With the notice cleared and upVersion 2 counted as newer, the update dialog now opens,
        // with its download button.
        QdSDK.getInstance().notice = "";
        QdSDK.getInstance().upVersion = "2";
        adapter.initSDK(activity);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(update.findViewById(id("update_download")));
    }

    @Test
    public void loginReportsRegistOnceAndNoticeClosedAfterExpiryAnswersMinusOne() {
        start("1");
        // Two logins but only one register report: registration goes to media just the first time,
        // while each login still succeeds.
        adapter.onLogin(activity);
        adapter.onLogin(activity);
        assertEquals(1, logs("MediaSdkApi", "onRegister").size());
        assertEquals(2, logs("BaseUserAdapter", "loginSuccess appId=10086 authCode=").size());

        INAPI.getInstance().notice = "welcome back";
        // A negative expireIn makes the login already expired, so closing the notice answers -1
        // instead of a login result.
        INAPI.getInstance().expireIn = -1;
        QcSmallApi.login(activity, record, record);
        // Nothing is answered while the notice is still open.
        assertTrue(codes.isEmpty());
        click("notice_close");
        assertEquals(Arrays.asList(-1), codes);

        // code 0 with no data: the game still gets 0, with an empty result
        INAPI.getInstance().notice = "";
        INAPI.getInstance().noData = true;
        QcSmallApi.login(activity, record, record);
        assertEquals(Arrays.asList(-1, 0), codes);
        assertEquals("{}", answers.get(1).toString());
    }

    @Test
    public void loginRspReportsTheAccountAndUploadsThePushId() throws Exception {
        start("1");
        adapter.onLogin(activity);
        QcSmallApi.onLoginRsp(activity, "verified");
        String account = LoginModel.userInfo.getUser_account();
        // The login report carries the account inside tp_data as the JSON text {"openid":account}.
        assertEquals(1, arrived("/report/login", "tp_data", "{\"openid\":\"" + account + "\"}", 1).size());
        assertEquals(1, arrived("/log/push", "reg_id", QcPushUtils.getRegistrationId(), 1).size());
    }

    @Test
    public void logoutCallsTheLogoutCallbackGivenAtLogin() {
        start("1");
        adapter.onLogin(activity);
        assertTrue(logs("BaseH5Activity", "reload").isEmpty());
        // logout calls the logout callback the adapter gave at login, and that callback reloads
        // the page.
        QcSmallApi.logout(activity);
        assertEquals(1, logs("BaseH5Activity", "reload").size());
    }

    @Test
    public void buyUnpaidToastsAndFailsPaidAnswersReportsAndDelivers() throws Exception {
        start("1");
        buy();
        // Unpaid order: the game gets -1, a toast is shown and nothing is delivered.
        assertEquals(Arrays.asList(-1), codes);
        assertEquals("order not paid", ShadowToast.getTextOfLatestToast());
        assertTrue(QdSDK.getInstance().delivered.isEmpty());

        QdSDK.getInstance().setPaid(true);
        buy();
        assertEquals(Arrays.asList(-1, 0), codes);
        JSONObject paid = answers.get(1);
        assertEquals("cp-1", paid.getString("pay_cp_oid"));
        assertEquals("gem_60", paid.getString("pay_pid"));
        assertEquals(Arrays.asList(paid.getString("pay_oid") + ":600"), QdSDK.getInstance().delivered);
        // The double space marks an empty value logged between the count 1 and the amount 600.
        assertEquals(Arrays.asList("onPurchase 60 gems gem_60 1  600"), logs("MediaSdkApi", "onPurchase"));
        assertEquals(1, logs("LrReportApi", "paySuccess").size());
    }

    @Test
    public void repairedOrdersReachListenerMediaAndDeliveryAndBadMoneyGivesEmptyAndZero() {
        start("1");
        adapter.initSDK(activity);
        QcSmallApi.setOnRepairListener(activity, record);
        // Two repaired orders: one with money "300", one with money "free", which is not a number.
        QdSDK.getInstance().repairOrders(Arrays.asList(new RepairOrderEntity("o1", "cp1", "p1", "300"),
                new RepairOrderEntity("o2", "cp2", "p2", "free")));
        assertEquals(Arrays.asList(0, 0), codes);
        assertEquals("{\"pay_oid\":\"o1\",\"pay_cp_oid\":\"cp1\",\"pay_pid\":\"p1\",\"money\":300}",
                answers.get(0).toString());
        // The "free" order still answers 0, but with an empty JSON object. It is not reported to
        // media and is delivered with amount 0.
        assertEquals(0, answers.get(1).length());
        assertEquals(Arrays.asList("onPurchase  p1 1  300"), logs("MediaSdkApi", "onPurchase"));
        assertEquals(Arrays.asList("o1:300", "o2:0"), QdSDK.getInstance().delivered);
    }

    @Test
    public void postEventUploadsByKindAndSendsRoleDataForCreateAndRoleLogin() throws Exception {
        start("1");
        adapter.initSDK(activity);
        adapter.onLogin(activity);
        QcSmallApi.onLoginRsp(activity, "");
        // Role reports carry the gaid as uid, so the test waits until login has produced one.
        idleUntil(IdentityInfo.getInstance()::hasGaid);
        adapter.setRole(activity, role("create"), true);
        adapter.setRole(activity, role("login"), false);
        QcSmallApi.postEvent(activity, "roleInfo", "lv12");
        QcSmallApi.postEvent(activity, "realnameFinish", "");
        QcSmallApi.postEvent(activity, "levelUp", "13");

        // setRole with create uploads createRole and enterServer; the role login adds roleLogin.
        // Then come the three postEvent actions, for six in all.
        List<Map<String, String>> game = uploads("/log/game", 6);
        assertEquals(Arrays.asList("createRole", "enterServer", "roleLogin", "roleInfo", "realnameFinish", "levelUp"),
                values(game, "action"));
        // An empty event value is uploaded as an empty JSON object, a non-empty one as {"value":
        // v}.
        assertEquals("{}", game.get(4).get("data"));
        assertEquals("{\"value\":\"13\"}", game.get(5).get("data"));
        assertEquals(Arrays.asList("createRole", "enterServer", "roleLogin", "roleInfo"),
                values(uploads("/log/server", 4), "action"));
        // login's own showLoginDialog, then the event
        assertEquals(Arrays.asList("showLoginDialog", "realnameFinish"), values(uploads("/log/tracking", 2), "action"));

        List<Map<String, String>> roles = arrived("/report/role", "uid", IdentityInfo.getInstance().getGaid(), 2);
        // The two role reports may arrive in either order; sorting on is_create_role descending
        // puts "1", the create, first.
        roles.sort((a, b) -> b.get("is_create_role").compareTo(a.get("is_create_role")));
        assertEquals(Arrays.asList("create", "login"), values(roles, "type"));
        assertEquals(Arrays.asList("r1001", "r1001"), values(roles, "role_id"));
        assertEquals(Arrays.asList("12", "12"), values(roles, "role_level"));
    }

    @Test
    public void exitAnswersZeroOnQuitAndHundredOnCancel() {
        start("1");
        // Each exit call opens its own alert. The positive button quits and answers 0; the
        // negative button cancels and answers 100.
        QcSmallApi.exit(activity, record);
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        QcSmallApi.exit(activity, record);
        clickAlert(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(0, 100), codes);
    }

    @Test
    public void privacyDialogAnswers301Or300AndAfterAgreeingAnswers300WithoutShowing() {
        start("1");
        // "Not use" answers 301 and "agree" answers 300. Once agreed, a third call answers 300
        // without opening a dialog.
        QcSmallApi.showPrivacyDialog(activity, record);
        click("guide_not_use");
        QcSmallApi.showPrivacyDialog(activity, record);
        click("guide_agree");
        int shown = ShadowDialog.getShownDialogs().size();
        QcSmallApi.showPrivacyDialog(activity, record);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(Arrays.asList(301, 300, 300), codes);
    }

    @Test
    public void adsLogEachCodeByTypeAndReportRewardToMedia() throws Exception {
        start("1");
        adapter.initSDK(activity);
        QcSmallApi.loadRewardVideoAd(activity, "reward_place", "", record);
        QcSmallApi.showRewardVideoAd(activity, "reward_place", "", record);
        QcAdApi.click();
        QcAdApi.click();
        QcSmallApi.showInterstitialAd(activity, "inter_place", "", record);
        QcSmallApi.showInfoNativeAd(activity, "native_place", "", 300, 200, 0, 0, record);
        // Every ad callback from the four calls, both clicks included, in the order it came.
        assertEquals(Arrays.asList(207, 205, 204, 201, 202, 202, 205, 201, 205, 203), codes);
        assertEquals(1, logs("MediaSdkApi", "onAdReward").size());

        // two clicks in one showing: one click (3) logged
        List<Map<String, String>> ads = uploads("/log/ad", 8);
        assertEquals(Arrays.asList("1", "4", "2", "3", "4", "2", "4", "2"), values(ads, "kind"));
        assertEquals(Arrays.asList("RewardedVideo", "RewardedVideo", "RewardedVideo", "RewardedVideo",
                "Interstitial", "Interstitial", "Native", "Native"), values(ads, "type"));
        // no code id configured under the placement: the type's default
        assertEquals("b5f890db776791", ads.get(0).get("code_id"));
    }

    @Test
    public void onCreateStartsReportSdkWithStoredOaidAndOnDestroyDismissesDialogs() {
        // The oaid is stored under qc_sdk_prefs before the activity starts, so the report SDK
        // started in onCreate reads it from there.
        TestSupport.app().getSharedPreferences("qc_sdk_prefs", 0).edit().putString("oaid", "oaid-77").commit();
        start("0");
        assertEquals("oaid-77", PrefsStore.getOaId(activity));
        adapter.initSDK(activity);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // Destroying the activity dismisses the guide that is still open.
        controller.pause().stop().destroy();
        assertFalse(guide.isShowing());
    }
}
