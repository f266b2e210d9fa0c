/*
 * Shows a message as a short toast over the given activity.
 */
package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

	public static void show(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
