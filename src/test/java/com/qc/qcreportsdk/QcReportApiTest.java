/*
 * Each test calls QcReportApi on a fresh Activity and then checks two things: what reached the
 * LocalServer, read back with server.received(path) and counted by one parameter value, and which
 * lines the attribution stub logged under the AppLog tag. Work runs off the test thread, so tests
 * wait with drain or TestSupport.idleUntil before asserting. Every test uses its own ids
 * (oa-activate, r-types, cp-pay), so requests that other tests sent on the same paths don't change
 * its counts. tearDown cancels the SDK singleton's timer and pay-check future through reflection.
 * The gaid that a login leaves in IdentityInfo is the uid that role and pay reports must carry.
 */
package com.qc.qcreportsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qc.TestSupport;
import com.qc.stub.LocalServer;
import com.sdk.reported.SDK;
import com.sdk.reported.entity.RoleEntity;
import com.sdk.reported.util.IdentityInfo;
import com.sdk.reported.util.PrefsStore;
import com.sdk.reported.util.ThreadManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TreeSet;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The report jobs through QcReportApi, as ChannelApi calls them, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class QcReportApiTest {

    private Activity activity;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = TestSupport.server();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        QcReportApi.initSdk(activity);
    }

    /** Stops this test's 30 s activation timer and pay-status check so they don't fire in a later test. */
    @After
    public void tearDown() throws Exception {
        // The fields are found by name through reflection, so renaming SDK's timer or checkFuture
        // makes getDeclaredField throw NoSuchFieldException here.
        for (String name : new String[] {"timer", "checkFuture"}) {
            Field f = SDK.class.getDeclaredField(name);
            f.setAccessible(true);
            Object o = f.get(SDK.getInstance());
            // instanceof is false for null, so a field that was never set is skipped; cancel(true)
            // also interrupts a check that is already running.
            if (o instanceof Timer) ((Timer) o).cancel();
            if (o instanceof Future) ((Future<?>) o).cancel(true);
        }
    }

    @Test
    public void activationIsSentOncePerInstallAndMarkedOnlyOnSuccess() throws Exception {
        // The server answers a non-zero code for an unknown path: a failed activation.
        TestSupport.setMetaData("OK_REPORT_URL", "_http://127.0.0.1:18080/down");
        QcReportApi.setOaId(activity, "oa-activate");
        drain();
        // Exactly one activate request went out for this oaid, and because its answer failed, the
        // flag stays empty.
        assertEquals(1, withParam("/down/activate", "oaid", "oa-activate"));
        assertEquals("", PrefsStore.getActivityFlag(activity));

        // Meta-data values lose their first character when read, as ReportRulesTest shows, hence
        // the leading underscore before http.
        TestSupport.setMetaData("OK_REPORT_URL", "_http://127.0.0.1:18080/report");
        QcReportApi.setOaId(activity, "oa-activate");
        drain();
        assertNotEquals("", PrefsStore.getActivityFlag(activity));
        // Running initSdk and setOaId again stands for a later launch; the flag kept in PrefsStore
        // must stop a second activation, so /report/activate still counts one.
        QcReportApi.initSdk(activity);
        QcReportApi.setOaId(activity, "oa-activate");
        drain();
        assertEquals(1, withParam("/report/activate", "oaid", "oa-activate"));
    }

    @Test
    public void loginKeepsGaidSetsUserIdAndReportsRegisterOnlyForNewAccount() throws Exception {
        String gaid = login("openid-login");
        assertFalse(gaid.isEmpty());
        // A first login for an openid passes its gaid to setUserUniqueID and logs one register
        // event.
        assertEquals(1, logs("AppLog", "setUserUniqueID " + gaid));
        assertEquals(1, logs("AppLog", "onEventRegister okgame true"));

        // The same openid again: the same account, no second register event.
        assertEquals(gaid, login("openid-login"));
        // setUserUniqueID is logged on each login, which makes 2, while onEventRegister stays at 1
        // because the account already exists.
        assertEquals(2, logs("AppLog", "setUserUniqueID " + gaid));
        assertEquals(1, logs("AppLog", "onEventRegister okgame true"));
    }

    @Test
    public void roleReportsCarryTheirTypeAndTheGaidAsUid() throws Exception {
        String gaid = login("openid-role");
        QcReportApi.sendRoleCreateData(activity, role("r-types"));
        QcReportApi.sendRoleLoginData(activity, role("r-types"));
        QcReportApi.sendRoleLevelUpdateData(activity, role("r-types"));
        drain();
        List<String> sent = new ArrayList<>();
        for (LocalServer.Received r : server.received("/report/role")) {
            if ("r-types".equals(r.params.get("role_id"))) {
                assertEquals(gaid, r.params.get("uid"));
                // Joins type with is_create_role; for example, create with 1 gives "create1".
                sent.add(r.params.get("type") + r.params.get("is_create_role"));
            }
        }
        // The level update is expected to go out with type login, so the order is create1, login0,
        // login0.
        assertEquals(List.of("create1", "login0", "login0"), sent);
    }

    @Test
    public void roleWithoutGaidLogsInFirstWithTheRolesUserId() throws Exception {
        // QcReportApi's role carries no user id: the login goes without an openid, is refused, and the role is dropped.
        int noOpenid = withParam("/report/login", "tp_data", "{}");
        QcReportApi.sendRoleLoginData(activity, role("r-nogaid"));
        drain();
        // One more login goes out with tp_data {}, and no role report for r-nogaid follows it.
        assertEquals(noOpenid + 1, withParam("/report/login", "tp_data", "{}"));
        assertEquals(0, withParam("/report/role", "role_id", "r-nogaid"));

        // A role with a user id logs in with it, then is sent with the gaid it got.
        RoleEntity role = new RoleEntity();
        role.setUserId("role-user");
        role.setRoleId("r-userid");
        // Calls SDK directly with a RoleEntity, so the role carries the user id role-user.
        SDK.getInstance().sendRoleLoginData(activity, role);
        drain();
        // tp_data is the JSON {"openid":"role-user"}, so the login used the role's user id.
        assertEquals(1, withParam("/report/login", "tp_data", "{\"openid\":\"role-user\"}"));
        String gaid = IdentityInfo.getInstance().getGaid();
        for (LocalServer.Received r : server.received("/report/role")) {
            // Every r-userid role report must carry the gaid that this login produced.
            if ("r-userid".equals(r.params.get("role_id"))) assertEquals(gaid, r.params.get("uid"));
        }
        assertEquals(1, withParam("/report/role", "role_id", "r-userid"));
    }

    @Test
    public void payReportsTheOrderWithGaidAndKeepsTheCno() throws Exception {
        String gaid = login("openid-pay");
        QcReportApi.reportPay(activity, pay("cp-pay"));
        // The request completes off the test thread; a cno key saved in PrefsStore is the sign
        // that its answer was handled.
        TestSupport.idleUntil(() -> !PrefsStore.getCnoKeys(activity).isEmpty());
        LocalServer.Received sent = find("/report/pay", "game_cno", "cp-pay");
        assertEquals(gaid, sent.params.get("uid"));
        // total_price "650" in the map goes out as price 6.5, that is, 650 divided by 100.
        assertEquals("6.5", sent.params.get("price"));
        // The kept key is C followed by digits, for example C1.
        assertTrue(PrefsStore.getCnoKeys(activity).iterator().next().matches("C\\d+"));
    }

    @Test
    public void paidOrderReachesPayEventOnceAndIsDroppedUnpaidStays() throws Exception {
        QcReportApi.reportPay(activity, pay("cp-paid"));
        QcReportApi.reportPay(activity, pay("cp-unpaid"));
        TestSupport.idleUntil(() -> PrefsStore.getCnoKeys(activity).size() == 2);
        // TreeSet sorts the two cnos, so first() and last() name them the same way on every run.
        TreeSet<String> cnos = new TreeSet<>(PrefsStore.getCnoKeys(activity));
        server.markPaid(cnos.first());

        // The check runs 10 s after paySuccess.
        QcReportApi.paySuccess(activity);
        // Only the paid cno is removed; the unpaid one stays in PrefsStore for a later round.
        TestSupport.idleUntil(() -> PrefsStore.getCnoKeys(activity).size() == 1);
        assertEquals(Set.of(cnos.last()), PrefsStore.getCnoKeys(activity));
        // There is one purchase event, for the paid order; its price 6.5 reaches the stub as the
        // int 6.
        assertEquals(1, logs("AppLog", "onEventPurchase null null null 1 null null true 6"));
    }

    @Test
    public void aSecondSetOaIdReplacesThePendingCheckSoEachOrderIsQueriedOncePerRound() throws Exception {
        QcReportApi.reportPay(activity, pay("cp-round"));
        TestSupport.idleUntil(() -> PrefsStore.getCnoKeys(activity).size() == 1);
        String cno = PrefsStore.getCnoKeys(activity).iterator().next();
        QcReportApi.setOaId(activity, "oa-first");
        QcReportApi.setOaId(activity, "oa-second");
        // Both calls asked for a check in 10 s; a task due now runs after whatever was due before it.
        TestSupport.idleUntil(() -> withParam("/report/order", "cno", cno) > 0);
        // An empty task scheduled for now, and waited on, lets everything due before it run first.
        // So if the first check had not been replaced, its query would already be counted here.
        ThreadManager.getInstance().schedule(() -> { }, 0, TimeUnit.SECONDS).get(30, TimeUnit.SECONDS);
        // A single order query for this cno shows that the second setOaId replaced the first one's
        // check instead of adding another.
        assertEquals(1, withParam("/report/order", "cno", cno));
    }

    private String login(String openid) throws Exception {
        QcReportApi.reportLogin(activity, openid);
        // Returns once IdentityInfo has a gaid; after an earlier login it may already have one.
        TestSupport.idleUntil(() -> IdentityInfo.getInstance().hasGaid());
        return IdentityInfo.getInstance().getGaid();
    }

    /** Waits until every request sent so far has been answered, and its answer handled, twice over. */
    static void drain() throws Exception {
        // Two rounds, because handling one answer can start more work, for example a role report
        // that waits on a login sent first.
        for (int i = 0; i < 2; i++) {
            // get blocks until ThreadManager has run the empty task, with a 30 s limit; idle then
            // runs main-thread work.
            ThreadManager.getInstance().submit(() -> { }).get(30, TimeUnit.SECONDS);
            TestSupport.idle();
        }
    }

    /**
     * Every value is a string, as the map API receives it, for example role_level "12".
     */
    private static Map<String, Object> role(String roleId) {
        Map<String, Object> m = new HashMap<>();
        m.put("server_id", "s1");
        m.put("role_id", roleId);
        m.put("role_name", "hero");
        m.put("role_level", "12");
        m.put("vip", "2");
        return m;
    }

    private static Map<String, Object> pay(String orderNo) {
        Map<String, Object> m = role("r-pay");
        m.put("product_id", "gem_60");
        m.put("product_name", "60 gems");
        m.put("server_name", "one");
        m.put("order_no", orderNo);
        // "650" is read as hundredths: the pay test expects price 6.5.
        m.put("total_price", "650");
        return m;
    }

    private int withParam(String path, String key, String value) {
        int n = 0;
        for (LocalServer.Received r : server.received(path)) {
            // value.equals handles a missing key: get returns null, and the request is not
            // counted.
            if (value.equals(r.params.get(key))) n++;
        }
        return n;
    }

    private LocalServer.Received find(String path, String key, String value) {
        for (LocalServer.Received r : server.received(path)) {
            if (value.equals(r.params.get(key))) return r;
        }
        // When no request matches, the test fails with the path, key and value it looked for.
        throw new AssertionError("no " + path + " with " + key + "=" + value);
    }

    static int logs(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Counts only exact matches of the whole message under this tag.
            if (msg.equals(item.msg)) n++;
        }
        return n;
    }
}
