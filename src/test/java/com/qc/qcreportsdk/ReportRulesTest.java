/*
 * The tests check single rules directly, each on a fresh Activity after TestSupport.reset. The
 * switch test counts requests on the shared LocalServer. The cut-body test runs its own one-shot
 * ServerSocket and points OK_REPORT_URL at it. The other tests call the parser, ChannelMetaData or
 * CommonAdSdk directly and read their results or ShadowLog.
 */
package com.qc.qcreportsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qc.TestSupport;
import com.qc.stub.LocalServer;
import com.sdk.reported.entity.request.OrderStateRequest;
import com.sdk.reported.entity.response.ResponseBase;
import com.sdk.reported.entity.response.ResponseLogin;
import com.sdk.reported.plugin.adstatistics.CommonAdSdk;
import com.sdk.reported.request.ResponseListener;
import com.sdk.reported.util.ChannelMetaData;
import com.sdk.reported.util.HttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules the report jobs rest on: the on/off switch, the answer envelope, meta-data, the plug-ins. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pushBateZeroTurnsReportingOff() throws Exception {
        LocalServer server = TestSupport.server();
        String[] paths = {"/report/login", "/report/role", "/report/pay", "/report/activate"};
        int before = 0;
        // A sum is taken first because the server keeps requests from earlier tests; an equal sum
        // afterwards means nothing new was sent on these paths.
        for (String p : paths) before += server.received(p).size();
        // Set before initSdk, which the test expects to read it.
        TestSupport.setMetaData("PUSH_BATE", "0");
        QcReportApi.initSdk(activity);
        QcReportApi.setOaId(activity, "oa-off");
        QcReportApi.reportLogin(activity, "openid-off");
        Map<String, Object> data = new HashMap<>();
        data.put("role_id", "r-off");
        data.put("total_price", "100");
        QcReportApi.sendRoleCreateData(activity, data);
        QcReportApi.reportPay(activity, data);
        // Waits as the report tests do, so any request that did go out would already be counted.
        QcReportApiTest.drain();
        int after = 0;
        for (String p : paths) after += server.received(p).size();
        assertEquals(before, after);
        // Not a single line under AppLog, so the attribution stub was never called either.
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());
    }

    @Test
    public void nonZeroCodeTakesSubCodeAndSubMsgAndTextThatIsNotJsonIsAnError() {
        List<String> calls = new ArrayList<>();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onResponse(ResponseBase response) {
                calls.add("ok");
            }

            @Override
            public void onError(String error) {
                calls.add(error);
            }
        };
        // With a non-zero code, sub_code and sub_msg replace code and msg, giving 7 and "sub"
        // instead of 5 and "m".
        ResponseLogin sub = new ResponseLogin(listener, "{\"code\":5,\"msg\":\"m\",\"sub_code\":7,\"sub_msg\":\"sub\"}");
        assertEquals(7, sub.getCode());
        assertEquals("sub", sub.getMsg());
        // Without sub fields, the top-level code 5 and msg "m" are kept.
        new ResponseLogin(listener, "{\"code\":5,\"msg\":\"m\"}");
        // The constructor itself calls the listener. onError text reads "code:<code>   msg:<msg>
        // ", with three spaces between the parts and one at the end.
        assertEquals(List.of("code:7   msg:sub ", "code:5   msg:m "), calls);

        calls.clear();
        // A body that is not JSON becomes code -1 and one onError call.
        ResponseLogin html = new ResponseLogin(listener, "<html>502</html>");
        assertEquals(-1, html.getCode());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("code:-1   msg:"));
    }

    @Test
    public void aConnectionThatEndsWhileTheBodyIsReadAnswersCodeMinusOne() throws Exception {
        // Port 0 picks a free port, the backlog is 1, and only loopback is bound;
        // try-with-resources closes the socket at the end of the test.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = listener.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads header lines up to the blank line that ends them, so the reply goes
                    // out only after the whole request has arrived.
                    while (!request.readLine().isEmpty()) {
                    }
                    // a chunk of 16 bytes announced, 9 sent, then the connection closes
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\n{\"code\":0".getBytes());
                } catch (IOException e) {
                    // Failures on the server thread are only printed; the assertion on the test
                    // thread is what decides the result.
                    e.printStackTrace();
                }
            }).start();
            // The underscore is the character that gets dropped on read, which leaves this
            // socket's http URL.
            TestSupport.setMetaData("OK_REPORT_URL", "_http://127.0.0.1:" + listener.getLocalPort() + "/report");
            // execute blocks on the test thread and returns the body text, while the thread above
            // answers the request.
            String answer = HttpClient.getInstance().execute(new OrderStateRequest(activity, "C1"));
            // The cut-off body is not passed on as it is; the answer carries code -1.
            assertEquals(-1, new JSONObject(answer).getInt("code"));
        }
    }

    @Test
    public void metaDataDropsTheFirstCharacterAndMissingReadsEmpty() {
        // The default game id comes from the meta-data the test setup provides.
        assertEquals("1001", ChannelMetaData.getOkGameId(activity));
        TestSupport.setMetaData("OK_GAME_ID", "x42");
        // "x42" reads as "42", because the first character is dropped whatever it is.
        assertEquals("42", ChannelMetaData.getOkGameId(activity));
        // A null value reads as a missing key does.
        TestSupport.setMetaData("OK_GAME_ID", null);
        // A missing value gives an empty string, not null.
        assertEquals("", ChannelMetaData.getOkGameId(activity));
    }

    @Test
    public void eachPluginIsReachedByNameWithItsPriceConversion() {
        // Read as 2. GDT is expected to report 1200, which is 6 (6.5 with its fraction dropped)
        // times 100 times the weight 2. Baidu keeps the fraction: 6.5 × 100 = 650. The other three
        // get 6.
        TestSupport.setMetaData("GDT_PAY_WEIGHTS", "_2");
        // Each row holds the plug-in name as set in OK_ADSDK_NAME, the stub's log tag and the last
        // line expected under that tag.
        String[][] cases = {
                {"_GDTActionSDK", "GDTAction", "logAction PURCHASE {\"value\":1200}"},
                {"_BaiDuActionSDK", "BaiduAction", "logAction PURCHASE {\"purchase_money\":650}"},
                {"_KSActionSDK", "TurboAgent", "onPay 6"},
                // UC's init takes the Application from an Activity (the UC mend).
                {"_UcActionSDK", "GismSDK", "onEvent pay{isPaySuccess=true, payAmount=6}"},
                {"_TouTiaoActionSDK", "AppLog", "onEventPurchase null null null 1 null null true 6"}};
        for (String[] c : cases) {
            TestSupport.setMetaData("OK_ADSDK_NAME", c[0]);
            // init runs again with each new name, so the same singleton is expected to switch
            // plug-ins.
            CommonAdSdk.getInstance().init(activity);
            CommonAdSdk.getInstance().payEvent(activity, "{\"price\":6.5}");
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(c[1]);
            // The plug-in name is used as the failure message; an empty log compares as null, so a
            // silent plug-in fails the assertion instead of throwing on get.
            assertEquals(c[0], c[2], logs.isEmpty() ? null : logs.get(logs.size() - 1).msg);
        }
    }
}
