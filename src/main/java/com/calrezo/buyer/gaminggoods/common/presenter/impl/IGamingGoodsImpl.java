/*
 * Sends group HTTP requests through HttpConnection. Each method builds an HttpRequestModel with a
 * request tag and progress display, fills a form map keyed like Group's JSON, and posts to a
 * "/buyer/bet/" path. The given callback receives the reply.
 */
package com.calrezo.buyer.gaminggoods.common.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.gaminggoods.common.presenter.interfaces.IGamingGoods;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

public class IGamingGoodsImpl implements IGamingGoods {

    @Override
    public void requestChangeNameOfGroup(Context context, String newGroupName, String groupID
            , HttpConnectionCallBack mHttpConnectionCallBack) {
        // If either value is null or empty, nothing is sent and the callback is never called.
        if(!TextUtils.isEmpty(newGroupName) && !TextUtils.isEmpty(groupID)) {
            HttpRequestModel httpRequestModel = new HttpRequestModel();
            // 9003 is also passed as the request id below, so the tag and the request agree.
            httpRequestModel.setRequestTag(9003);
            httpRequestModel.setShowProgress(true);
            Map<String, String> maps = new HashMap<>();
            // The keys "qname" and "qcode" match the names Group uses for its name and id.
            maps.put("qname", newGroupName);
            maps.put("qcode", groupID);
            HttpConnection httpConnection = new HttpConnection(mHttpConnectionCallBack, httpRequestModel);
            httpConnection.request(context, 9003, 1, "/buyer/bet/groupnameedit.do", maps);
        }
    }

    @Override
    public void checkActionForPlayAgain(Context context, String groupID, HttpConnectionCallBack mHttpConnectionCallBack) {
        // No empty check here: a null or empty groupID is still sent.
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setRequestTag(9004);
        // The group id travels on the model so the callback can tell which group the reply is for.
        httpRequestModel.setTag(groupID);
        httpRequestModel.setShowProgress(true);
        Map<String, String> maps = new HashMap<>();
        maps.put("qcode", groupID);
        HttpConnection httpConnection = new HttpConnection(mHttpConnectionCallBack, httpRequestModel);
        // Same tag 9004 and endpoint as GamingHelper's jump request; only the tag object and
        // parameters differ.
        httpConnection.request(context, 9004, 1, "/buyer/bet/checkgroupstatus.do", maps);
    }

}
