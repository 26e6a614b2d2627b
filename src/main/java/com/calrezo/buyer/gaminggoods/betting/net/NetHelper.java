/*
 * Gives the bet screens static entry points for their network calls. Each method returns at once,
 * sending nothing and never calling back, when a required argument is empty. Otherwise it builds
 * an HttpRequestModel with the progress flag and wraps it with the callback in a new
 * HttpConnection. It then puts the arguments into a string map and hands it to
 * HttpConnection.request with a REQ code and the matching URL path. betSubmitNew differs: it sends
 * the same submit fields through HttpPost as a form body and answers through IHttpPostCallback.
 */
package com.calrezo.buyer.gaminggoods.betting.net;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class NetHelper {

    /**
     * Each code is passed only by the method using the matching URL path; keep any new code
     * distinct from the existing eight.
     */
    public static class REQ {
        public static final int MODIFY_GROUP_REQ = 0x23001;
        public static final int BET_DETAIL_REQ = 0x23002;
        public static final int BET_PROGRESS_REQ = 0x23003;
        public static final int BET_LIST_REQ = 0x23004;
        public static final int BET_LUCK_NUM_REQ = 0x23005;
        public static final int BET_JOIN_GROUP_REQ = 0x23006;
        public static final int BET_REMAIN_NUM_REQ = 0x23007;
        public static final int BET_SUBMIT_REQ = 0x23008;
    }

    public static class URL {
        public static final String MODIFY_GROUP_URL = "/buyer/bet/groupnameedit.do";
        public static final String BET_DETAIL_URL = "/buyer/bet/betdetails.do";
        public static final String BET_PROGRESS_URL = "/buyer/bet/betproginfo.do";
        public static final String BET_LIST_URL = "/buyer/bet/betrecordlist.do";
        public static final String BET_LUCK_NUM_URL = "/buyer/bet/mybetluckynumbers.do";
        public static final String BET_JOIN_GROUP_URL = "/buyer/bet/joingroup.do";
        public static final String BET_REMAIN_NUM_URL = "/buyer/bet/remainfraction.do";
        public static final String BET_SUBMIT_URL = "/buyer/bet/betsubmit.do";
    }

    /**
     * Both qcode and qname are required; if either is null or empty, the method returns and the
     * callback never fires.
     */
    public static void modifyGroupName(Context cxt, HttpConnectionCallBack mCallback,
                                       String qcode, String qname, boolean isShowProgress) {
        if (TextUtils.isEmpty(qcode) || TextUtils.isEmpty(qname)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        // A new HashMap per call, so concurrent requests share no parameter state.
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("qcode", qcode);
        paramsmap.put("qname", qname);
        mHttpConnection.request(cxt, REQ.MODIFY_GROUP_REQ,
                1, URL.MODIFY_GROUP_URL,
                paramsmap, "http://", true);
    }

    /**
     * Same shape as getBetProgress, needing only a non-empty actionid; the two differ only in REQ
     * code and path.
     */
    public static void getBetDetail(Context cxt, HttpConnectionCallBack mCallback,
                                    String actionid, boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("actionid", actionid);
        mHttpConnection.request(cxt, REQ.BET_DETAIL_REQ,
                1, URL.BET_DETAIL_URL,
                paramsmap, "http://", true);
    }

    public static void getBetProgress(Context cxt, HttpConnectionCallBack mCallback,
                                      String actionid, boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("actionid", actionid);
        mHttpConnection.request(cxt, REQ.BET_PROGRESS_REQ,
                1, URL.BET_PROGRESS_URL,
                paramsmap, "http://", true);
    }

    /**
     * Paging values pass through as given. A blank pagesize or pagenum aborts silently, but
     * nothing checks that they are numeric or positive, so pagenum "0" is sent unchanged.
     */
    public static void getPeopleList(Context cxt, HttpConnectionCallBack mCallback,
                                     String actionid, String pagesize,
                                     String pagenum, boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid) || TextUtils.isEmpty(pagenum) || TextUtils.isEmpty(pagesize)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("actionid", actionid);
        paramsmap.put("pagesize", pagesize);
        paramsmap.put("pagenum", pagenum);
        mHttpConnection.request(cxt, REQ.BET_LIST_REQ,
                1, URL.BET_LIST_URL,
                paramsmap, "http://", true);
    }

    /**
     * Same checks and parameter names as getPeopleList; only the REQ code and path differ.
     */
    public static void getLuckyList(Context cxt, HttpConnectionCallBack mCallback,
                                    String actionid, String pagesize,
                                    String pagenum, boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid) || TextUtils.isEmpty(pagenum) || TextUtils.isEmpty(pagesize)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("actionid", actionid);
        paramsmap.put("pagesize", pagesize);
        paramsmap.put("pagenum", pagenum);
        mHttpConnection.request(cxt, REQ.BET_LUCK_NUM_REQ,
                1, URL.BET_LUCK_NUM_URL,
                paramsmap, "http://", true);
    }

    /**
     * Requires a non-empty sc; empty input returns without a request or callback.
     */
    public static void joinGroup(Context cxt, HttpConnectionCallBack mCallback,
                                 String sc, boolean isShowProgress) {
        if (TextUtils.isEmpty(sc)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("sc", sc);
        mHttpConnection.request(cxt, REQ.BET_JOIN_GROUP_REQ,
                1, URL.BET_JOIN_GROUP_URL,
                paramsmap, "http://", true);
    }

    public static void betSubmit(Context cxt, HttpConnectionCallBack mCallback,
                                 String actionid, String count, String paytype,
                                 boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid) || TextUtils.isEmpty(count) || TextUtils.isEmpty(paytype)) {
            return;
        }
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection mHttpConnection = new HttpConnection(mCallback, httpRequestModel);
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("actionid", actionid);
        paramsmap.put("count", count);
        paramsmap.put("paytype", paytype);
        mHttpConnection.request(cxt, REQ.BET_SUBMIT_REQ,
                1, URL.BET_SUBMIT_URL,
                paramsmap, "http://", true);
    }

    /**
     * Reports through IHttpPostCallback rather than HttpConnectionCallBack. The HttpPost is local
     * to each call, so its stored callback cannot be replaced by another submit.
     */
    public static void betSubmitNew(Context cxt, IHttpPostCallback iHttpPostCallback,
                                    String actionid, String count, String paytype,
                                    boolean isShowProgress) {
        if (TextUtils.isEmpty(actionid) || TextUtils.isEmpty(count) || TextUtils.isEmpty(paytype)) {
            return;
        }
        // Must be called on a Looper thread, normally the main thread, because HttpPost creates
        // its Handler in the constructor and delivers results there.
        HttpPost httpPost = new HttpPost(cxt);
        // FormEncodingBuilder URL-encodes the fields as application/x-www-form-urlencoded;
        // actionid 7, count 2 and paytype 1 become actionid=7&count=2&paytype=1.
        RequestBody body = new FormEncodingBuilder()
                .add("actionid", actionid)
                .add("count", count)
                .add("paytype", paytype)
                .build();
        httpPost.doPayPost(iHttpPostCallback, body, URL.BET_SUBMIT_URL, isShowProgress);
    }
}
