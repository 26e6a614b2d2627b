/*
 * Sends three bet-related requests: draw results, participation records, and a support or oppose
 * judgement. Each static helper builds an HttpRequestModel with the caller's progress flag and a
 * numeric tag, wraps the caller's callback in a new HttpConnection, fills a parameter map, and
 * starts the request. The helpers return void, so any result must arrive through the callback
 * handed to HttpConnection.
 */
package com.calrezo.buyer.gaminggoods.draw.network;

import android.content.Context;

import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;

import java.util.HashMap;
import java.util.Map;

public class NetWorkHelper {
    /**
     * Parameter names used as keys in the request map.
     */
    private final static String ACTIONID = "actionid";
    private final static String PAGENUM = "pagenum";
    private final static String PAGESIZE = "pagesize";
    private final static String JUDGESTATE = "judgestate";

    /**
     * 抽奖结果接口
     */
    public static void lotteryHelper(Context context, HttpConnectionCallBack httpConnectionCallBack, String actionid, boolean isShowProgress) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        // The same tag, 10002, goes to setRequestTag and to request below; each helper keeps these
        // two numbers equal, using 10001 for records and 10004 for judgements.
        httpRequestModel.setRequestTag(10002);
        HttpConnection httpConnection = new HttpConnection(httpConnectionCallBack, httpRequestModel);
        Map<String, String> map = new HashMap<>();
        map.put(ACTIONID, actionid);
        Logger.e("TAG", "~~~~~~~state~~~sssssss~qqqqqqqqqqqqqqqqqq~~~");
        httpConnection.request(context, 10002, 1, "/buyer/bet/betresult.do", map, "http://", true);
    }

    /**
     * 参与记录接口
     */
    public static void playListHelper(Context context, HttpConnectionCallBack httpConnectionCallBack, String actionid, String pagenum, String pagesize, boolean isShowProgress) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        httpRequestModel.setRequestTag(10001);
        HttpConnection httpConnection = new HttpConnection(httpConnectionCallBack, httpRequestModel);
        Map<String, String> map = new HashMap<>();
        map.put(ACTIONID, actionid);
        // pagenum is already a String; the concatenation turns a null into the text null, while
        // pagesize is put as given.
        map.put(PAGENUM, "" + pagenum);
        map.put(PAGESIZE, pagesize);
        // Passes false as the last argument, where the other two helpers pass true.
        httpConnection.request(context, 10001, 1, "/buyer/bet/betrecordlist.do", map, "http://", false);
    }

    /**
     * 支持。不支持接口
     */
    public static void adapterHelper(Context context, HttpConnectionCallBack httpConnectionCallBack, String judgestate, String actionid, boolean isShowProgress) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        httpRequestModel.setRequestTag(10004);
        HttpConnection httpConnection = new HttpConnection(httpConnectionCallBack, httpRequestModel);
        Map<String, String> map = new HashMap<>();
        map.put(ACTIONID, actionid);
        // judgestate is sent exactly as the caller gives it; no value is checked here.
        map.put(JUDGESTATE, judgestate);
        httpConnection.request(context, 10004, 1, "/buyer/bet/judge.do", map, "http://", true);
    }


}
