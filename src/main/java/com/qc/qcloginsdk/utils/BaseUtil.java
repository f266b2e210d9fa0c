package com.qc.qcloginsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.reported.util.HashUtil;
import com.qc.qcsmallsdk.QcSdkInfo;
import com.qc.qcsmallsdk.small.Constant;

/**
 * 基础工具类
 *
 */
public class BaseUtil {
	private static final String DEFAULT_MSG = "The message is null!";
	private static final String DEFAULT_TAG = "BaseUtil";
	private static final int FAST_CLICK_DELAY_TIME = 1000;
	private static long lastClickTime;
	/**
	 * Only configLog() sets this, and it has no effect on whether anything is logged.
	 */
	private static boolean inited;
	/**
	 * Every logging method returns without output until setDebug(true) is called.
	 */
	private static boolean DEBUG = false;

	/**
	 * Configuration log.
	 */
	public static void configLog() {
		inited = true;
	}

	/**
	 * Log a debug message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void d(final String tag, final String msg) {
		log(Log.DEBUG, tag, msg, false, null);
	}

	/**
	 * Log a debug message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void d(final String tag, final String msg, final Throwable tr) {
		// A stack trace is logged only when tr is non-null.
		log(Log.DEBUG, tag, msg, null != tr, tr);
	}

	/**
	 * Log a debug message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void d(final String tag, final String msg, final boolean withStackTraceString) {
		log(Log.DEBUG, tag, msg, withStackTraceString, null);
	}

	/**
	 * Log an error message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(final String tag, final String msg) {
		log(Log.ERROR, tag, msg, false, null);
	}

	/**
	 * Log an error message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(final String tag, final String msg, final Throwable tr) {
		log(Log.ERROR, tag, msg, null != tr, tr);
	}

	/**
	 * Log an error message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(final String tag, final String msg, final boolean withStackTraceString) {
		log(Log.ERROR, tag, msg, withStackTraceString, null);
	}

	/**
	 * Log an info message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(final String tag, final String msg) {
		log(Log.INFO, tag, msg, false, null);
	}

	/**
	 * Log an info message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(final String tag, final String msg, final Throwable tr) {
		log(Log.INFO, tag, msg, null != tr, tr);
	}

	/**
	 * Log an info message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(final String tag, final String msg, final boolean withStackTraceString) {
		log(Log.INFO, tag, msg, withStackTraceString, null);
	}

	/**
	 * 防止快速点击
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		boolean isClick;
		if (time - lastClickTime >= FAST_CLICK_DELAY_TIME) {
			lastClickTime = time;
			isClick = false;
		} else {
			isClick = true;
		}
		return isClick;
	}

	/**
	 *
	 * @param level
	 *            1.VERBOSE=2; 2.DEBUG=3; 3.INFO=4; 4.WARN=5; 5.ERROR=6;
	 *            6.ASSERT=7.
	 * @param tag
	 *            Used to identify the source of a log message. It usually
	 *            identifies the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	private static void log(final int level, final String tag, final String msg, final boolean withStackTraceString,
			final Throwable tr) {
		// Level values are those of android.util.Log. Levels not listed below are dropped without
		// output.
		if (!inited) {
			configLog();
		}
		if (!DEBUG) {
			return;
		}
		String _tag = tag;
		String _msg = msg;
		if (_tag == null) {
			_tag = DEFAULT_TAG;
		}
		if (_msg == null) {
			_msg = DEFAULT_MSG;
		}
		switch (level) {
			case Log.VERBOSE:
				if (withStackTraceString) {
					// When a trace is requested but no Throwable is given, a new one is logged so
					// the trace shows where the call came from.
					Log.v(_tag, _msg, null == tr ? new Throwable() : tr);
				} else {
					Log.v(_tag, _msg);
				}
				break;
			case Log.DEBUG:
				if (withStackTraceString) {
					Log.d(_tag, _msg, null == tr ? new Throwable() : tr);
				} else {
					Log.d(_tag, _msg);
				}
				break;
			case Log.INFO:
				if (withStackTraceString) {
					Log.i(_tag, _msg, null == tr ? new Throwable() : tr);
				} else {
					Log.i(_tag, _msg);
				}
				break;
			case Log.WARN:
				if (withStackTraceString) {
					Log.w(_tag, _msg, null == tr ? new Throwable() : tr);
				} else {
					Log.w(_tag, _msg);
				}
				break;
			case Log.ERROR:
			// ASSERT messages are written at error level.
			case Log.ASSERT:
				if (withStackTraceString) {
					Log.e(_tag, _msg, null == tr ? new Throwable() : tr);
				} else {
					Log.e(_tag, _msg);
				}
				break;
			default:
		}
	}

	/**
	 * Log a debug message.
	 *
	 */
	public static void logDebugMsg(final String tag, final String msg) {
		d(tag, msg);
	}

	/**
	 * Log a debug message.
	 *
	 */
	public static void logDebugMsg(final String tag, final String msg, final Exception e) {
		d(tag, msg, e);
	}

	/**
	 * Log an error message.
	 *
	 */
	public static void logErrorMsg(final String tag, final String msg) {
		e(tag, msg);
	}

	/**
	 * Log an error message.
	 *
	 */
	public static void logErrorMsg(final String tag, final String msg, final Exception e) {
		e(tag, msg, e);
	}

	/**
	 * Set the setting of debug mode.
	 *
	 * @param debug
	 *            Use the values to set.
	 */
	public static void setDebug(final boolean debug) {
		DEBUG = debug;
	}

	/**
	 * Log a warning message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(final String tag, final String msg) {
		log(Log.WARN, tag, msg, false, null);
	}

	/**
	 * Log a warning message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(final String tag, final String msg, final Throwable tr) {
		log(Log.WARN, tag, msg, null != tr, tr);
	}

	/**
	 * Log a warning message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(final String tag, final String msg, final boolean withStackTraceString) {
		log(Log.WARN, tag, msg, withStackTraceString, null);
	}

	/**
	 * 用外部浏览器打开链接
	 * @param context 上下文
	 * @param targetedLink 浏览器目标地址
	 */
	public static void gotoBrowser(Activity context, String targetedLink) {
		try {
			// A malformed link or no app able to open it is caught and only printed.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetedLink));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动其他APP页面:QQ聊天
	 * @param context 上下文
	 * @param QQNumber QQ号码
	 */
	public static void startQQ(Activity context, String QQNumber){
		try {
			// An empty number returns silently. A null one throws inside the try and is only
			// printed.
			if(QQNumber.equals("")){
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + QQNumber));
			// When no installed app handles the mqqwpa scheme, a toast is shown instead.
			if(intent.resolveActivity(context.getPackageManager()) != null){
				context.startActivity(intent);
			}else{
				ToastUtils.show(context,"无法拉起客服QQ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动其他APP页面：加入QQ群
	 * @param context 上下文
	 * @param key QQ群key
	 */
	public static void joinQQGroup(Activity context, String key) {
		try {
			// An empty or null key, and any other failure, ends silently with nothing shown.
			if(key.equals("")){
				return;
			}
			Intent intent = new Intent();
			intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
			if(intent.resolveActivity(context.getPackageManager()) != null){
				context.startActivity(intent);
			}else{
				ToastUtils.show(context,"无法拉起QQ");
			}
			return;
		} catch (Exception e) {
		}
	}

	/**
	 * 获取隐私协议链接
	 */
	public static String getPrivacyUrl() {
		// With no project id, the fixed privacy URL is used. Otherwise a per-project page under
		// URL_HTTP_BASE is used. In both cases sign is HashUtil.md5 of the app id followed by the
		// app secret. For example, id "10" and secret "xy" hash the string "10xy".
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
	 * 获取用户协议链接
	 */
	public static String getUserUrl() {
		// Follows the same rule as getPrivacyUrl, with URL_AGREEMENT or
		// /user/<projectId>_user_agreement.html.
		String projectId = QcSdkInfo.getProjectId();
		if (TextUtils.isEmpty(projectId)) {
			return String.format(Constant.URL_AGREEMENT + "?appid=%s&sign=%s", QcSdkInfo.getAppId(),
					HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		} else {
			return String.format(Constant.URL_HTTP_BASE + "/user/%s_user_agreement.html?appid=%s&sign=%s",
					projectId, QcSdkInfo.getAppId(), HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		}
	}

	/**
	 * 获取儿童保护指引链接
	 */
	public static String getChildrenUrl() {
		// Follows the same rule as getPrivacyUrl, with URL_CHILDREN or
		// /children/<projectId>_privacy_guide_children.html.
		String projectId = QcSdkInfo.getProjectId();
		if (TextUtils.isEmpty(projectId)) {
			return String.format(Constant.URL_CHILDREN + "?appid=%s&sign=%s",
					QcSdkInfo.getAppId(), HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		} else {
			return String.format(Constant.URL_HTTP_BASE + "/children/%s_privacy_guide_children.html?appid=%s&sign=%s",
					projectId, QcSdkInfo.getAppId(), HashUtil.md5(QcSdkInfo.getAppId() + QcSdkInfo.getAppSecret()));
		}
	}
}
