/*
 * Builds the full address from the protocol and path, can show a loading dialog, and queues a
 * JsonObjectRequest on one Volley queue shared by every instance. The response listener splits the
 * JSON into "state", "msg" and "data" before calling back, and the error listener logs the error
 * and passes it on. Both paths close the dialog first. Headers are rebuilt for each request, with
 * the token read from the application and then from preferences. An ICancelOutSide must be
 * registered before request(), because it is only handed to a dialog that request() creates.
 */
package com.calrezo.buyer.http;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.log.Logger;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.RequestQueue;
import com.calrezo.buyer.common.volley.Response;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.volley.toolbox.JsonObjectRequest;
import com.calrezo.buyer.common.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one form request to the app's server and answers the callback: onSuccess with the request
 * code, the "data" object and a HeaderModel of "state"/"msg"; onFailure with the request error.
 * The host comes from {@link Constants} by protocol ("http://" or "https://").
 */
public class HttpConnection {

    private static final String TAG = "HttpConnection";

    /**
     * Created lazily in queue() from the application context, so the shared queue holds no
     * activity.
     */
    private static RequestQueue sQueue;

    private final HttpConnectionCallBack mCallBack;

    /**
     * Null when the one-argument constructor is used: then no dialog is shown and the callbacks
     * get a null model.
     */
    private final HttpRequestModel mRequestModel;

    private ICancelOutSide mICancelOutSide;

    /**
     * Holds the dialog of the latest request that showed one; dismissProgress closes that one.
     */
    private NetProgressBar mProgressBar;

    public HttpConnection(HttpConnectionCallBack callBack) {
        this(callBack, null);
    }

    public HttpConnection(HttpConnectionCallBack callBack, HttpRequestModel requestModel) {
        this.mCallBack = callBack;
        this.mRequestModel = requestModel;
    }

    /** Told when the user cancels the loading dialog with the back key. */
    public interface ICancelOutSide extends NetProgressBar.ICancelOutSide {
    }

    public void registerICancelOutSide(ICancelOutSide cancelOutSide) {
        this.mICancelOutSide = cancelOutSide;
    }

    public static String getUrl(String url, String protocol) {
        StringBuilder sb = new StringBuilder();
        if ("https://".equals(protocol)) {
            sb.append(Constants.HOST_HTTPS);
        } else {
            sb.append(Constants.HOST_HTTP);
        }
        sb.append(url);
        return sb.toString();
    }

    /**
     * Defaults to plain http and a cancelable dialog.
     */
    public void request(Context context, int requestCode, int method, String url, Map<String, String> params) {
        request(context, requestCode, method, url, params, "http://");
    }

    public void request(Context context, int requestCode, int method, String url, Map<String, String> params,
                        String protocol) {
        request(context, requestCode, method, url, params, protocol, true);
    }

    /**
     * @param cancelable whether the back key may cancel the loading dialog (shown when the request
     *                   model asks for progress); a cancel reaches the registered ICancelOutSide
     */
    public void request(final Context context, final int requestCode, int method, String url,
                        final Map<String, String> params, String protocol, boolean cancelable) {
        final String fullUrl = getUrl(url, protocol);
        Logger.i(TAG, "request " + requestCode + " " + fullUrl + " " + params);
        // A dialog needs a context, so a null context skips it even when the model asks for
        // progress.
        if (mRequestModel != null && mRequestModel.isShowProgress() && context != null) {
            mProgressBar = new NetProgressBar(context);
            if (mICancelOutSide != null) {
                mProgressBar.registerICancelOutSide(mICancelOutSide);
            }
            mProgressBar.show(null, cancelable);
        }
        JsonObjectRequest request = new JsonObjectRequest(context, method, fullUrl,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissProgress();
                        HeaderModel header = new HeaderModel();
                        // A missing "state" reads as -1, so callers that test for 0 never take a
                        // reply without it as success.
                        header.setState(response.optInt("state", -1));
                        header.setMsg(response.optString("msg"));
                        // Null when "data" is absent or is not an object, so callbacks must handle
                        // a null data argument.
                        JSONObject data = response.optJSONObject("data");
                        if (mCallBack != null) {
                            mCallBack.onSuccess(requestCode, data, header, mRequestModel);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                Logger.e(TAG, "failure " + requestCode + " " + fullUrl + " " + error);
                if (mCallBack != null) {
                    mCallBack.onFailure(error, mRequestModel);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built again for each request, so a token saved after login is sent by the next
                // request.
                return initHeader(context);
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map is sent as an empty form.
                return params == null ? new HashMap<String, String>() : params;
            }
        };
        // The first request needs a non-null context, since queue() takes its application context.
        queue(context).add(request);
    }

    private void dismissProgress() {
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * Synchronized so that two threads cannot each create a queue.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sQueue;
    }

    /** The same headers as the polling requests of PullHelper. */
    private static Map<String, String> initHeader(Context context) {
        Map<String, String> head = new HashMap<String, String>();
        head.put("appname", "EAYWD_BUYER_ANDROID_" + Platform.getVersionName(context));
        head.put("OS", Platform.OS);
        head.put("DVUA", Platform.DVUA);
        head.put("NT", Platform.getNetWorkTypeName(context));
        String token = BuyerApplication.getToken();
        // Falls back to the "token" preference, which LoginHelper writes, when the application has
        // no token in memory.
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(context, "token");
        }
        head.put("Token", token);
        head.put("DVID", Platform.getEquipmentId(context));
        return head;
    }
}
