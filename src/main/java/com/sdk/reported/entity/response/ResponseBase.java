/*
 * Parses a server reply of the form {code, msg, data} during construction and reports the result
 * to an optional listener. On code 0 it keeps time and sign from data, passes data to the
 * subclass's parseData and then calls onResponse. On any other code it prefers sub_code and
 * sub_msg and calls onError. Parsing runs inside the super constructor, so a subclass's parseData
 * and the listener both run before the subclass's own field initializers and constructor body.
 */
package com.sdk.reported.entity.response;

import android.text.TextUtils;

import com.sdk.reported.entity.RequestMap;
import com.sdk.reported.request.ResponseListener;
import com.sdk.reported.util.HashUtil;
import com.sdk.reported.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseBase {

	private final ResponseListener mListener;

	/**
	 * Stays -1 when nothing is parsed, for example when the result is null or is not valid JSON.
	 */
	private int mCode = -1;
	private String mMsg;
	private String mTime;
	private String mSign;
	private JSONObject mDataJson;

	public ResponseBase(ResponseListener listener, String result) {
		mListener = listener;
		// A null result skips parsing entirely, so no listener callback fires and every field
		// keeps its default.
		if (result != null) {
			parseRawResponse(result);
		}
	}

	public int getCode() {
		return mCode;
	}

	public String getMsg() {
		return mMsg;
	}

	public String getTime() {
		return mTime;
	}

	protected abstract void parseData(JSONObject dataJSON);

	public JSONObject getDataJson() {
		return mDataJson;
	}

	@Deprecated
	public String getSign() {
		return mSign;
	}

	/**
	 * 本方法用来校验服务器响应的签名
	 * 注意：这个方法获取的sign字段是服务器返回的sign字段
	 */
	@Deprecated
	public boolean validateSign() {
		if (null == mDataJson) {
			Logger.error("the data of response is null, so no need to validate sign");
			return true; // 没有data数据也算校验成功了
		}

		if (TextUtils.isEmpty(mSign)) {
			return false;
		}

		// Every data field except sign is taken as a string, the keys are sorted, only the values
		// are joined in key order, the literal suffix is appended and the whole is hashed with
		// HashUtil.md5. Example: data {b:"2", a:"1", sign:"x"} hashes "12" followed by the suffix.
		Iterator<String> keys = mDataJson.keys();
		RequestMap signMap = new RequestMap();
		while (keys.hasNext()) {
			String key = keys.next();
			if (!"sign".equals(key)) {
				signMap.putParameter(key, mDataJson.optString(key, ""));
			}
		}

		List<String> keySet = new ArrayList<>(signMap.keySet());
		// Sorting by natural String order makes the result independent of the field order in the
		// JSON.
		Collections.sort(keySet);

		StringBuilder rawParamBuilder = new StringBuilder();
		for (String key : keySet) {
			rawParamBuilder.append(signMap.get(key)); // 这里只对参数值做md5加密
		}
		rawParamBuilder.append("REQUEST_SIGN_KEY");
		final String localSign = HashUtil.md5(rawParamBuilder.toString());
		// The comparison is exact and case-sensitive.
		final boolean signEqual = mSign.equals(localSign);
		if (signEqual) {
			Logger.debug("validate sign successfully");
		} else {
			Logger.debug("validate sign failed");
		}
		return signEqual;
	}

	private void parseRawResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// RESPONSE: {"code":0, "msg":"ok", "data":{}};
			// DATA:     {},data中的内容在Response类中解析
			mCode = json.optInt("code", -1);
			mMsg = json.optString("msg");
			mDataJson = json.optJSONObject("data");
			// The listener gets onResponse on code 0 even when data is missing; in that case time,
			// sign and all subclass fields stay unset.
			if (0 == mCode) {
				if (null != mDataJson) {
					mTime = mDataJson.optString("time");
					mSign = mDataJson.optString("sign");
					parseData(mDataJson);
				} else {
					Logger.error("ResponseData  mDataJSON is null ");
				}
				if (mListener != null) {
					mListener.onResponse(this);
				}
			} else {
				// 存在 sub_msg 和 sub_code 时优先使用
				String msg = json.optString("sub_msg");
				// A sub_code of -1 counts as absent. Example:
				// {"code":1001,"msg":"a","sub_code":2,"sub_msg":"b"} gives onError("code:2   msg:b
				// ").
				int code =json.optInt("sub_code", -1);
				if(!TextUtils.isEmpty(msg)){
					mMsg = msg;
				}
				if(-1 != code){
					mCode = code;
				}
				if (mListener != null) {
					mListener.onError(String.format("code:%s   msg:%s ", mCode, mMsg));
				}
			}
		} catch (Exception e) {
			// Text that is not JSON ends in onError, so the caller still gets an answer. Any other
			// exception, such as one thrown by a listener, is only printed.
			e.printStackTrace();
			if (e instanceof JSONException && mListener != null) {
				mListener.onError(String.format("code:%s   msg:%s ", mCode, e.getLocalizedMessage()));
			}
		}
	}

}
