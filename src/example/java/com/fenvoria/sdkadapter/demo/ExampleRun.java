/*
 * Drives the adapter through one session under Robolectric: it sets up the app, runs init through
 * the privacy guide and the permission request, then logs in, reports a role, pays and exits, and
 * finally prints the requests the local server recorded. Each step calls the adapter, answers any
 * dialog it opens, and then calls show(). show() runs pending main-looper tasks and prints the new
 * log lines, using shownLogs to skip what earlier calls already printed. The steps depend on this
 * order: role reports wait for the login answer, and the last waits block until enough requests
 * have arrived.
 */
package com.fenvoria.sdkadapter.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fenvoria.entity.OrderInfo;
import com.fenvoria.entity.RoleInfo;
import com.kunyou.h5game.H5Activity;
import com.qc.TestSupport;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.stub.LocalServer;
import com.sdk.reported.AdApplication;
import com.sdk.reported.util.IdentityInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host (the H5 game shell) around the adapter under Robolectric and prints
 * each answer that comes back and what the local server recorded. Not a test (no Test suffix):
 *   mvn -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * show() prints only log items whose tag is in this list.
     */
    private static final List<String> TAGS = Arrays.asList("QcSmallSdk", "BaseUserAdapter",
            "H5Activity", "BaseH5Activity", "MediaSdkApi", "AppLog");
    /**
     * Index of the first ShadowLog item that show() has not yet looked at; show() moves it to the
     * end of the list.
     */
    private int shownLogs;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The local server is started before any SDK initializes, so it is already listening when
        // the first requests are sent.
        LocalServer server = LocalServer.start(app);
        ((AdApplication) app).initAdSdk();
        // Makes the channel through QcSmallApi.getChannel and runs its application-level setup
        // before any activity exists.
        QcSmallApi.applicationCreate(app);
        // setup() runs the activity through its create, start and resume callbacks.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class).setup().get();
        UserAdapter adapter = new UserAdapter();

        step("initSDK: the privacy guide is agreed to and the permission granted");
        adapter.initSDK(activity);
        // The guide opened by initSDK; clicking guide_agree closes it and answers "agree".
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(id(app, "guide_agree")).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // One result per requested name, so the arrays passed back always have matching lengths.
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(1001, asked, granted);
        show();

        step("onLogin, then the game server's answer (onLoginRsp)");
        adapter.onLogin(activity);
        QcSmallApi.onLoginRsp(activity, "");
        // The login answer reaches the main looper after the server records the request: role
        // reports wait for the gaid it carries.
        TestSupport.idleUntil(IdentityInfo.getInstance()::hasGaid);
        show();

        step("setRole: create, then login");
        adapter.setRole(activity, role("create"), true);
        adapter.setRole(activity, role("login"), false);
        // Waits for two /report/role requests, one for each setRole call, with 5000 as the time
        // limit.
        server.await("/report/role", 2, 5000);
        show();

        step("onPay: 6 yuan of gems (the stand-in answers unpaid)");
        // 600 is the amount for the step's 6 yuan, so one yuan is 100 units: 600 / 100 = 6.
        adapter.onPay(activity, new OrderInfo("SDK-1", "http://127.0.0.1:18080/notify", 600, "gem_60", "60 gems", "ext"), role("login"));
        show();
        // Prints null when no toast has been shown.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        step("onExit: answered with cancel");
        adapter.onExit(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        show();

        step("what the server recorded");
        server.await("/log/server", 3, 5000);
        // Requests are printed grouped by path in this fixed order, not in the order they arrived.
        for (String path : Arrays.asList("/report/activate", "/report/login", "/report/role",
                "/log/tracking", "/log/game", "/log/server", "/log/push")) {
            for (LocalServer.Received r : server.received(path)) {
                System.out.println(r.method + " " + r.path + " " + r.params);
            }
        }
    }

    /**
     * Only the type differs between calls, so "create" and "login" describe the same role.
     */
    private static RoleInfo role(String type) {
        return new RoleInfo(type, "s1", "一区", "r1001", "剑客", 12, 2, "300", "青龙帮");
    }

    private static int id(Application app, String name) {
        // getIdentifier returns 0 when the name is not found.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step(String title) {
        System.out.println();
        System.out.println("== " + title);
    }

    /** Prints the answers logged since the last call by the adapter, the host and the plug-ins. */
    private void show() {
        // Idling first lets callbacks posted to the main looper write their logs before the list
        // is read.
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(shownLogs, logs.size())) {
            if (TAGS.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        // The next call starts after everything seen here, whether or not it was printed.
        shownLogs = logs.size();
    }
}
