/*
 * Role report response whose data is not read; after a successful parse the base class calls
 * parseData, which only logs.
 */
package com.sdk.reported.entity.response;

import com.sdk.reported.request.ResponseListener;
import com.sdk.reported.util.Logger;

import org.json.JSONObject;

public class ResponseSendRole extends ResponseBase {
	public ResponseSendRole(ResponseListener listener, String result) {
		super(listener, result);
	}

	@Override
	protected void parseData(JSONObject dataJSON) {
		Logger.debug("send role success");
	}
}
