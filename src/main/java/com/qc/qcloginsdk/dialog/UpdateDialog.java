package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qc.qcbasecompose.utils.UIManager;

/**
 * New-version dialog: shows the update content and two buttons that close it and answer
 * "download" (update_download) or "exit" (update_exit). It cannot be cancelled. The dialog does
 * not open downloadUrl itself; the caller does that on "download".
 */
public class UpdateDialog {
	private final SystemBaseDialog mDialog;
	private final Activity mActivity;
	private final String mContent;
	private Callable mCallback;

	public UpdateDialog(String downloadUrl, String content, Activity activity) {
		mActivity = activity;
		mContent = content;
		mDialog = new SystemBaseDialog.Builder(mActivity).setContentView("update_dialog", true).setCanceled(false)
				.setOnCreateViewListener(new SystemBaseDialog.IOnCreateViewListener() {
					@Override
					public void setViewAction(View dialogLayout, int dialogId) {
						TextView text = (TextView) dialogLayout.findViewById(UIManager.getID(mActivity, "update_content"));
						text.setText(mContent);
						bindAnswer(dialogLayout, "update_download", "download");
						bindAnswer(dialogLayout, "update_exit", "exit");
					}
				}).build();
	}

	/**
	 * A click closes the dialog, then hands the answer to the Callable of the latest show().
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
