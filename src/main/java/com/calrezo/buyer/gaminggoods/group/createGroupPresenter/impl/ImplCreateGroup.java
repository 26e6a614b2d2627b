/*
 * Sends the create-group request. The entered digits are joined into one string and the current
 * coordinates from LocationUtils are added. HttpConnection then sends them to
 * /buyer/bet/creategroup.do under request tag 9001 and reports to the caller's callback.
 */
package com.calrezo.buyer.gaminggoods.group.createGroupPresenter.impl;

import android.content.Context;

import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.LocationUtils;
import com.calrezo.buyer.gaminggoods.common.untils.GamingHelper;
import com.calrezo.buyer.gaminggoods.group.createGroupPresenter.interfaces.ICreateGroup;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

public class ImplCreateGroup implements ICreateGroup {
	@Override
	public void requestCreateGroup(Context mContext, int[] pwds,
			int[] pwdIds, HttpConnectionCallBack callBack) {

		// Each digit is appended as text, so {1, 2, 0, 7} becomes "1207"; an empty array gives an
		// empty string.
		StringBuilder pwdSb = new StringBuilder();
		for (Integer pwd : pwds) {
			pwdSb.append("" + pwd);
		}

		HttpRequestModel httpRequestModel = new HttpRequestModel();
		httpRequestModel.setRequestTag(9001);
		httpRequestModel.setShowProgress(true);
		// pwdIds are not sent as parameters; they travel on the request model as its tag.
		httpRequestModel.setTag(pwdIds);

		Map<String, String> params = new HashMap<String, String>();
		params.put("pwd", pwdSb.toString());
		params.put("longitude", LocationUtils.getIntance().getCoordinate(mContext)[0]);
		params.put("latitude", LocationUtils.getIntance().getCoordinate(mContext)[1]);

		if(GamingHelper.getIntance().isDebug()){
			Logger.e("","pwd:"+pwdSb.toString()+"|longitude="+params.get("longitude")
					+ "|latitude=" + params.get("latitude"));
		}

		// The callback passed in gets the outcome of this request; the 9001 here matches the tag
		// set on the model.
		HttpConnection connection = new HttpConnection(callBack, httpRequestModel);
        connection.request(mContext, 9001,
                1, "/buyer/bet/creategroup.do", params);
	}
}
