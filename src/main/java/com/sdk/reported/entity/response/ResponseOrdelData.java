/*
 * Response to order creation: on a successful reply the base class calls parseData, which keeps
 * cno, price and productName from the data object as strings, each empty when absent.
 */
package com.sdk.reported.entity.response;

import com.sdk.reported.request.ResponseListener;
import com.sdk.reported.util.Logger;

import org.json.JSONObject;

/**
 * Description：创建订单请求返回参数
 */

public class ResponseOrdelData extends ResponseBase {

	private String mCno;
	private String mPrice;
	private String mProductName;

	public ResponseOrdelData(ResponseListener listener, String result) {
		super(listener, result);
	}

	@Override
	protected void parseData(JSONObject dataJSON) {
		Logger.debug("ordel success");
		mCno = dataJSON.optString("cno");
		// The price is kept as text and is not converted to a number.
		mPrice = dataJSON.optString("price");
		mProductName = dataJSON.optString("productName");

	}

	public String getCno() {
		return mCno;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getProductName() {
		return mProductName;
	}
}
