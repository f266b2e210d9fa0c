/*
 * Displays one policy page in a full-screen WebView dialog and reports the user's answer when
 * buttons are requested. The constructor builds a SystemBaseDialog on the "privacy_policy" layout
 * and routes its view callback into initViewAction. show() stores the callback, button flag and
 * page type, then opens the dialog and stretches its window. initViewAction reads those fields to
 * choose the title and BaseUtil URL and to wire either the back button or the answer buttons.
 * dismiss() closes the dialog and clears the WebView.
 */
package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.reported.util.HashUtil;
import com.qc.qcloginsdk.utils.BaseUtil;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcbasecompose.utils.UIManager;
import com.qc.qcsmallsdk.small.Constant;

/**
 * Full-screen dialog that shows one policy page in a WebView. Type 1 is the privacy policy, 2 the
 * terms of service and 3 the children's privacy guide. With showBtn it has no back button but
 * agree and not_use buttons that answer the Callable of show().
 */
public class PrivacyPolicyDialog {
	private final SystemBaseDialog mDialog;
	private final Activity mActivity;
	private WebView mWebView;
	private TextView title;
	private ImageView backBtn;
	private LinearLayout buttonPanel;
	private String channelNo;
	private Callable mCallback;
	/**
	 * Page type: 1, 2 or 3 select a page; the field defaults to 1 until show() sets it.
	 */
	private int mType = 1;
	private boolean mShowBtn = false;

	public PrivacyPolicyDialog(Activity activity) {
		mActivity = activity;
		mDialog = new SystemBaseDialog.Builder(mActivity).setContentView("privacy_policy", false).setCanceled(false)
				.setOnCreateViewListener(new SystemBaseDialog.IOnCreateViewListener() {
					@Override
					public void setViewAction(View dialogLayout, int dialogId) {
						initViewAction(dialogLayout, dialogId);
					}
				}).build();
	}

	/**
	 * Builds the same privacy URL as BaseUtil.getPrivacyUrl: the fixed privacy address when the
	 * project id is empty, otherwise a per-project page, each signed with the MD5 of the app id
	 * followed by the app secret.
	 */
	private String getPrivacyUrl() {
		String projectId = QcSdkInfo.getProjectId();
		if (TextUtils.isEmpty(projectId)) {
			return String.format(Constant.URL_PRIVACY + "?appid=%s&sign=%s", QcSdkInfo.getAppId(),
					HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		} else {
			return String.format(Constant.URL_HTTP_BASE + "/privacy/%s_privacy_policy.html?appid=%s&sign=%s",
					projectId, QcSdkInfo.getAppId(), HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		}
	}

	/**
	 * Builds the view from mType and mShowBtn, so show() assigns both before calling
	 * mDialog.show().
	 */
	private void initViewAction(View view, int dialogId) {
		title = view.findViewById(UIManager.getID(mActivity, "title_text"));
		backBtn = view.findViewById(UIManager.getID(mActivity, "back_image"));
		mWebView = view.findViewById(UIManager.getID(mActivity, "webview"));
		buttonPanel = view.findViewById(UIManager.getID(mActivity, "button_panel"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// For a type other than 1, 2 or 3, no branch runs, so the title keeps its layout text and
		// url stays empty.
		String url = "";
		if (mType == 1) {
			title.setText("用户隐私协议");
			url = BaseUtil.getPrivacyUrl();
			Log.i("PrivacyPolicyDialog", "url==" + url);
		} else if (mType == 2) {
			title.setText("服务条款");
			url = BaseUtil.getUserUrl();
		} else if (mType == 3) {
			title.setText("儿童隐私保护指引");
			url = BaseUtil.getChildrenUrl();
		}
		mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mWebView.loadUrl(url);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(false);
		// A plain WebViewClient makes links open inside this WebView instead of being handed to
		// another app.
		mWebView.setWebViewClient(new WebViewClient());
		if (mShowBtn) {
			backBtn.setVisibility(View.INVISIBLE);
			buttonPanel.setVisibility(View.VISIBLE);
			// The panel's buttons close the page and hand "agree" or "not_use" to the Callable of show().
			for (final String answer : new String[] {"agree", "not_use"}) {
				view.findViewById(UIManager.getID(mActivity, "policy_" + answer)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog closes before the answer is delivered, and mCallback is used
						// without a null check, so show() must receive a non-null Callable
						// whenever showBtn is true.
						dismiss();
						mCallback.call(answer);
					}
				});
			}
		} else {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			buttonPanel.setVisibility(View.GONE);
		}
	}

	public void dismiss() {
		if (mDialog != null)
			mDialog.dismiss();
		// mWebView is null until initViewAction has run, so dismiss() before the views exist only
		// closes the dialog.
		if (mWebView != null) {
			mWebView.clearView();
			mWebView.removeAllViews();
		}
	}

	public void show(boolean showBtn, int type, Callable callable) {
		mCallback = callable;
		mShowBtn = showBtn;
		mType = type;
		mDialog.show();
		// The window is resized after show(), giving the shown dialog the full width and height of
		// the screen.
		mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}
}
