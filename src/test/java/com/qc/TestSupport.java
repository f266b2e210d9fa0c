package com.qc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qc.qcloginsdk.INAPI;
import com.qc.qcsmallsdk.login.LoginModel;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.SmallManager;
import com.qc.stub.LocalServer;
import com.sdk.reported.util.IdentityInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What every test needs: the process-wide singletons of the SDK put back to a new install (they
 * outlive a Robolectric test), the manifest's meta-data changed for one test, the local server,
 * and the main looper run until an answer has arrived.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static LocalServer server() {
        return LocalServer.start(app());
    }

    /** A new install: every singleton forgets what an earlier test left in it. */
    public static void reset() throws Exception {
        setStatic("com.qc.qcsmallsdk.QcSmallApi", "channel", null);
        setStatic("com.qc.channel.LrInitCallback", "lrMediaApi", null);
        setStatic("com.sdk.reported.SDK", "instance", null);
        setStatic("com.sdk.reported.SDK", "retryCount", 0);
        setStatic("com.sdk.reported.plugin.adstatistics.CommonAdSdk", "sInstance", null);
        setStatic("com.sdk.reported.util.PrefsStore", "prefs", null);
        IdentityInfo.getInstance().setGaid(null);
        IdentityInfo.getInstance().setOaid(null);
        SmallManager.getInstance().setUid(null);
        LoginModel.userInfo.setUser_account(null);
        QdSDK qd = QdSDK.getInstance();
        qd.setPaid(false);
        qd.notice = qd.upVersion = qd.upDownloadUrl = qd.upContent = "";
        qd.delivered.clear();
        INAPI.getInstance().notice = "";
        INAPI.getInstance().expireIn = 600;
        INAPI.getInstance().noData = false;
    }

    /** Changes one meta-data value of the manifest for the running test. */
    public static void setMetaData(String key, String value) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    public static int id(String name) {
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where request answers are delivered) until done holds, or fails. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            idle();
        }
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
