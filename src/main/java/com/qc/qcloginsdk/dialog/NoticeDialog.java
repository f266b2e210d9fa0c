package com.qc.qcloginsdk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qc.qcbasecompose.utils.UIManager;

/**
 * Shows a notice text with one button (notice_close) that closes it and answers "close". It
 * cannot be cancelled, so the answer always comes.
 */
public class NoticeDialog {
	private final SystemBaseDialog mDialog;
	private final Activity mActivity;
	private TextView mTextView;
	private Callable mCallback;

	public NoticeDialog(Activity activity) {
		mActivity = activity;
		mDialog = new SystemBaseDialog.Builder(mActivity).setContentView("notice_dialog", true).setCanceled(false)
				.setOnCreateViewListener(new SystemBaseDialog.IOnCreateViewListener() {
					@Override
					public void setViewAction(View dialogLayout, int dialogId) {
						mTextView = (TextView) dialogLayout.findViewById(UIManager.getID(mActivity, "notice_text"));
						dialogLayout.findViewById(UIManager.getID(mActivity, "notice_close"))
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dismiss();
										mCallback.call("close");
									}
								});
					}
				}).build();
	}

	/**
	 * The first show() builds the view, so the text is set after it; a later show() of the same
	 * dialog replaces the text and the Callable.
	 */
	public void show(String text, Callable callable) {
		mCallback = callable;
		mDialog.show();
		mTextView.setText(text);
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
