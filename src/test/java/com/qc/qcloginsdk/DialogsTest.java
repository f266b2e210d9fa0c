/*
 * Robolectric tests for the login SDK's dialogs, which work by clicking views and checking what
 * the dialogs hand back. Each test shows a dialog on a fresh Activity and picks it up with
 * ShadowDialog.getLatestDialog(). It then clicks views that TestSupport.id finds by resource name
 * and asserts on the shared answers list and on whether the dialog still shows. setUp calls
 * TestSupport.reset and QcSdkInfo.init before each test, because the page URLs checked here come
 * from QcSdkInfo's meta-data. The update test swaps in a SecurityManager so that the exit the
 * download button asks for becomes a catchable exception.
 */
package com.qc.qcloginsdk;

import static com.qc.TestSupport.app;
import static com.qc.TestSupport.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qc.TestSupport;
import com.qc.qcloginsdk.dialog.GuideDialog;
import com.qc.qcloginsdk.dialog.NoticeDialog;
import com.qc.qcloginsdk.dialog.PrivacyPolicyDialog;
import com.qc.qcloginsdk.widget.PopWindowTopTipsUtil;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.QcSmallApi;
import com.qc.qcsmallsdk.sdk.QdSDK;
import com.qc.qcsmallsdk.small.Constant;
import com.sdk.reported.util.HashUtil;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    /**
     * Collects every value the dialog callbacks pass, in order; the looping tests clear it each
     * round, so each round's assertion sees only its own answer.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        QcSdkInfo.init(app());
        // setup() takes the Activity through create, start and resume, so dialogs shown on it have
        // a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void guideAnswersAgreeOrNotUseAndCloses() {
        // Each pair is a button's resource name and the answer it must pass; for example, a click
        // on guide_agree must leave exactly ["agree"].
        for (String[] button : new String[][] {{"guide_agree", "agree"}, {"guide_not_use", "not_use"}}) {
            answers.clear();
            new GuideDialog(activity).show(answers::add);
            // This is the dialog shown most recently, which is the guide just opened in this
            // round.
            Dialog guide = ShadowDialog.getLatestDialog();
            guide.findViewById(id(button[0])).performClick();
            assertEquals(List.of(button[1]), answers);
            assertFalse(guide.isShowing());
        }
    }

    @Test
    public void guideLinksOpenPolicyPagesWithTitleAndBackButton() {
        // Every page URL must end with this query: appid 10086 and the MD5 hex of "10086" written
        // straight before "demo_secret".
        String sign = "?appid=10086&sign=" + HashUtil.md5("10086demo_secret");
        // Each row holds the link's resource name, the title the page must show and the full URL
        // it must load.
        String[][] pages = {
                {"guide_privacy", "用户隐私协议", Constant.URL_PRIVACY + sign},
                {"guide_agreement", "服务条款", Constant.URL_AGREEMENT + sign},
                {"guide_children", "儿童隐私保护指引", Constant.URL_CHILDREN + sign}};
        new GuideDialog(activity).show(answers::add);
        Dialog guide = ShadowDialog.getLatestDialog();
        // The guide stays open while each page opens and closes over it, so the one guide serves
        // all three links.
        for (String[] page : pages) {
            assertEquals(page[2], openPage(guide, page[0], page[1]));
        }
        // With a project id the page is the project's own.
        TestSupport.setMetaData("QC_PROJECT_ID", "77");
        // init runs again so QcSdkInfo picks up the changed meta-data; the privacy URL then puts
        // 77 in the file name, while the sign query stays the same.
        QcSdkInfo.init(app());
        assertEquals(Constant.URL_HTTP_BASE + "/privacy/77_privacy_policy.html" + sign,
                openPage(guide, "guide_privacy", "用户隐私协议"));
        // Opening and closing pages neither closes the guide nor passes any answer to its
        // callback.
        assertTrue(guide.isShowing());
        assertTrue(answers.isEmpty());
        // The project id is set back to empty and init runs again, so QcSdkInfo no longer holds 77
        // after this test.
        TestSupport.setMetaData("QC_PROJECT_ID", "");
        QcSdkInfo.init(app());
    }

    /** Clicks a guide link, checks the page's title and that back closes it; returns its URL. */
    private String openPage(Dialog guide, String link, String title) {
        guide.findViewById(id(link)).performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        // The page must be a new dialog, not the guide itself, and it must be showing.
        assertTrue(page != guide && page.isShowing());
        assertEquals(title, ((TextView) page.findViewById(id("title_text"))).getText().toString());
        // Robolectric's WebView shadow records the last URL given to loadUrl without loading
        // anything, so the URL can be compared as text.
        String url = shadowOf((WebView) page.findViewById(id("webview"))).getLastLoadedUrl();
        // Closing each page means that before the next link is clicked, only the guide is open.
        page.findViewById(id("back_image")).performClick();
        assertFalse(page.isShowing());
        return url;
    }

    @Test
    public void policyPageWithButtonsAnswersAgreeOrNotUseAndCloses() {
        for (String answer : new String[] {"agree", "not_use"}) {
            answers.clear();
            // Called with true and 1, the page is expected to hide back_image; INVISIBLE still
            // keeps its layout space, unlike GONE.
            new PrivacyPolicyDialog(activity).show(true, 1, answers::add);
            Dialog page = ShadowDialog.getLatestDialog();
            assertEquals(View.INVISIBLE, page.findViewById(id("back_image")).getVisibility());
            // Button ids follow policy_<answer>, so the loop value picks both the button and the
            // answer it must produce.
            page.findViewById(id("policy_" + answer)).performClick();
            assertEquals(List.of(answer), answers);
            assertFalse(page.isShowing());
        }
    }

    @Test
    public void noticeShowsItsTextAndCallsBackWhenClosed() {
        new NoticeDialog(activity).show("停服维护公告", answers::add);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("停服维护公告", ((TextView) notice.findViewById(id("notice_text"))).getText().toString());
        // Showing the notice must not fire the callback; it fires only on notice_close, with the
        // answer "close".
        assertTrue(answers.isEmpty());
        notice.findViewById(id("notice_close")).performClick();
        assertEquals(List.of("close"), answers);
        assertFalse(notice.isShowing());
    }

    @Test
    public void updateDownloadOpensDownloadUrlThenExits() {
        QdSDK qd = QdSDK.getInstance();
        // The test expects init to show the update dialog from these values on the QdSDK
        // singleton, with SHOW_POPUP set to 1 in the meta-data.
        qd.upVersion = "2";
        // This URL is only compared against the Intent's data; the test opens no connection to it.
        qd.upDownloadUrl = "http://127.0.0.1:18080/app.apk";
        qd.upContent = "新版本上线";
        TestSupport.setMetaData("SHOW_POPUP", "1");
        QcSmallApi.init(activity, (code, data) -> answers.add(code));
        TestSupport.idle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("新版本上线", ((TextView) update.findViewById(id("update_content"))).getText().toString());
        SecurityManager before = System.getSecurityManager();
        // This manager lets every permission check pass and turns System.exit into a
        // SecurityException that carries the status. That keeps the test JVM running and still
        // lets finally put the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            update.findViewById(id("update_download")).performClick();
            // Reached only if the click returns normally, which means no exit was requested.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // The message "exit 0" shows that the download button exits with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Runs on every path, so later tests get their usual SecurityManager back rather than
            // one that blocks exit.
            System.setSecurityManager(before);
        }
        assertFalse(update.isShowing());
        // The download is handed off as an ACTION_VIEW Intent on the update URL; Robolectric
        // records started activities instead of starting them.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:18080/app.apk"), intent.getData());
    }

    @Test
    public void topTipsShowAndGo() {
        PopWindowTopTipsUtil tips = new PopWindowTopTipsUtil(activity, "lr_top_tips");
        tips.showPop(activity.getWindow().getDecorView());
        // Robolectric's application shadow records the most recently shown PopupWindow, which is
        // the one showPop just opened.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // dismiss must hide the same popup that the shadow recorded.
        tips.dismiss();
        assertFalse(popup.isShowing());
    }
}
