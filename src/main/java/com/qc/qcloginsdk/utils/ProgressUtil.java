package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, with a tip text. Call on the main thread.
 */
public class ProgressUtil {
	private static ProgressDialog sDialog;

	/**
	 * Closes a tip still showing, then shows a new one that cannot be cancelled by the user.
	 */
	public static void showTip(Activity activity, String tip) {
		dismiss();
		sDialog = new ProgressDialog(activity);
		sDialog.setMessage(tip);
		sDialog.setCancelable(false);
		sDialog.show();
	}

	/**
	 * Does nothing when no tip is showing.
	 */
	public static void dismiss() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}
}
