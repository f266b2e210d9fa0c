/*
 * Login response: when the base class parses a successful reply, parseData copies the user fields
 * from data, with an empty string or 0 as the default for each, and the getters and setters expose
 * them. The isnew and isrt flags count as true only when they equal "1".
 */
package com.sdk.reported.entity.response;

import android.text.TextUtils;

import com.sdk.reported.request.ResponseListener;

import org.json.JSONObject;

public class ResponseLogin extends ResponseBase {

	/**
	 * These fields have no initializers because parseData runs from the super constructor, and an
	 * initializer would run afterwards and overwrite the parsed value.
	 */
	private String mToken;
	private String mUid;
	private String mVsign;
	private String mIsNew;
	@Deprecated
	private String mIsRt;
	private String mUserType;
	private String mPhone;
	private int mAge;
	private String mUsername;

	public ResponseLogin(ResponseListener listener, String result) {
		super(listener, result);
	}


	@Override
	protected void parseData(JSONObject dataJSON) {

		mToken    = dataJSON.optString("token", "");
		// The uid is read from the rid key.
		mUid      = dataJSON.optString("rid", "");
		mUsername = dataJSON.optString("username", "");
		mVsign    = dataJSON.optString("vsign", "");
		mIsNew    = dataJSON.optString("isnew", "");

		mPhone    = dataJSON.optString("phone", "");
		mIsRt    = dataJSON.optString("isrt", "");

		mUserType = dataJSON.optString("login_refer", "");
		// Defaults to 0 when age is absent or not a number.
		mAge = dataJSON.optInt("age", 0);

		// 未返回token时使用默认值 "1"
		if (TextUtils.isEmpty(mToken)) {
			mToken = "1";
		}
	}

	public boolean isRt(){
		return "1".equals(mIsRt);
	}

	public String getLoginToken() {
		return mToken;
	}

	public void setLoginToken(String mToken) {
		this.mToken = mToken;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String mUid) {
		this.mUid = mUid;
	}

	public String getUserName() {
		return mUsername;
	}

	public void setUserName(String mUsername) {
		this.mUsername = mUsername;
	}

	public String getVsign() {
		return mVsign;
	}

	public String getUserType() {
		return mUserType;
	}

	public boolean isNew() {
		return "1".equals(mIsNew);
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public int getAge() {
		return mAge;
	}

	public void setAge(int mAge) {
		this.mAge = mAge;
	}
}
