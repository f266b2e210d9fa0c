package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.view.View;

import com.qc.qcbasecompose.utils.UIManager;

/**
 * First-run privacy guide. Its three links open the privacy policy (type 1), the terms of service
 * (type 2) and the children's privacy guide (type 3) above it; its two buttons close it and answer
 * "agree" (guide_agree) or "not_use" (guide_not_use). It cannot be cancelled, so one answer always
 * comes.
 */
public class GuideDialog {
	private final SystemBaseDialog mDialog;
	private final Activity mActivity;
	private Callable mCallback;

	public GuideDialog(Activity activity) {
		mActivity = activity;
		mDialog = new SystemBaseDialog.Builder(mActivity).setContentView("guide_dialog", true).setCanceled(false)
				.setOnCreateViewListener(new SystemBaseDialog.IOnCreateViewListener() {
					@Override
					public void setViewAction(View dialogLayout, int dialogId) {
						bindLink(dialogLayout, "guide_privacy", 1);
						bindLink(dialogLayout, "guide_agreement", 2);
						bindLink(dialogLayout, "guide_children", 3);
						bindAnswer(dialogLayout, "guide_agree", "agree");
						bindAnswer(dialogLayout, "guide_not_use", "not_use");
					}
				}).build();
	}

	/**
	 * A click opens the page of the given type in a new PrivacyPolicyDialog with its back button;
	 * the guide stays open underneath.
	 */
	private void bindLink(View view, String idName, final int type) {
		view.findViewById(UIManager.getID(mActivity, idName)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PrivacyPolicyDialog(mActivity).show(false, type, null);
			}
		});
	}

	/**
	 * A click closes the guide, then hands the answer to the Callable of the latest show().
	 */
	private void bindAnswer(View view, String idName, final String answer) {
		view.findViewById(UIManager.getID(mActivity, idName)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				mCallback.call(answer);
			}
		});
	}

	public void show(Callable callable) {
		mCallback = callable;
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
