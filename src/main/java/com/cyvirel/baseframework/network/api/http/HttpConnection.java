/*
 * Turns a request call into a queued Volley StringRequest and routes its outcome to this
 * instance's callback. The request overloads resolve the full URL through the control center's url
 * builder, pack the call into a RequestInfo and pass it to send. send runs the list from
 * interceptors, copies the non-null fields, moves GET fields into the query string and queues the
 * request; onReply then parses the envelope and runs the response filters. callBack and
 * requestModel are fixed per instance, so every request made through one connection shares them.
 */
package com.cyvirel.baseframework.network.api.http;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.toolbox.StringRequest;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.interfaces.filter.ResponseFilter;
import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.ResponseInfo;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.cyvirel.baseframework.network.api.model.action.InterceptAction;
import com.cyvirel.baseframework.network.api.volley.Request;
import com.cyvirel.baseframework.network.api.volley.VolleyError;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one form request through the app's Volley queue and answers its callback.
 * <p>
 * The path is put on the host the url builder gives for the request type (or host key); the
 * header builder adds the common headers. Before sending, the default interceptors (minus the
 * request's pass interceptors) and its custom ones may stop it. The reply
 * {"state":..,"msg":..,"data":{..}} goes through the response filters, then to
 * onSuccess(code, data, HeaderModel(state, msg), model); network and parse errors go to
 * onFailure(error, model), as does a reply a filter stops.
 */
public class HttpConnection {
    /**
     * Every RequestInfo built here carries this type, and getHeaders passes it on to the header
     * builder.
     */
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    /**
     * May be null; each answer path checks it, so a request then runs with nobody told of the
     * outcome.
     */
    private final HttpConnectionCallBack callBack;
    /**
     * Never null after construction: it is returned with every answer and supplies the queue tag.
     */
    private final HttpRequestModel requestModel;

    public HttpConnection(HttpConnectionCallBack callBack) {
        this(callBack, new HttpRequestModel());
    }

    public HttpConnection(HttpConnectionCallBack callBack, HttpRequestModel requestModel) {
        this.callBack = callBack;
        this.requestModel = requestModel != null ? requestModel : new HttpRequestModel();
    }

    public void request(int requestCode, int method, String path, Map<String, String> params) {
        request(requestCode, method, path, params, Constant.REQUEST_TYPE.HTTP, null);
    }

    public void request(int requestCode, int method, String path, Map<String, String> params, Constant.REQUEST_TYPE requestType) {
        request(requestCode, method, path, params, requestType, null);
    }

    public void request(int requestCode, int method, String path, Map<String, String> params, CheckerAction checkerAction) {
        request(requestCode, method, path, params, Constant.REQUEST_TYPE.HTTP, checkerAction);
    }

    /**
     * The url builder joins path and request type into the full URL, while RequestInfo keeps the
     * bare path; a null checkerAction means only the default interceptors run.
     */
    public void request(int requestCode, int method, String path, Map<String, String> params,
                        Constant.REQUEST_TYPE requestType, CheckerAction checkerAction) {
        NetWorkApiBuilder builder = NetWorkApiControlCenter.instance.getNetWorkApiBuilder();
        String url = builder.getUrlBuilder().getUrl(path, requestType);
        RequestInfo info = new RequestInfo(requestCode, method, path, params, requestType, CONTENT_TYPE_FORM, callBack, requestModel);
        send(info, url, checkerAction);
    }

    /** Sends the path to the host registered under hostKey (an ApiConstants key). */
    public void request(int requestCode, int method, String path, Map<String, String> params, String hostKey) {
        // Host and path are concatenated as they are, with no separator added, e.g. host "h/api"
        // and path "/list" give "h/api/list"; the request type is fixed to HTTP and no checker
        // action is used.
        NetWorkApiBuilder builder = NetWorkApiControlCenter.instance.getNetWorkApiBuilder();
        String url = builder.getUrlBuilder().getTargetHost(hostKey) + path;
        RequestInfo info = new RequestInfo(requestCode, method, path, params, Constant.REQUEST_TYPE.HTTP, CONTENT_TYPE_FORM, callBack, requestModel);
        send(info, url, null);
    }

    private void send(final RequestInfo info, String url, CheckerAction checkerAction) {
        final NetWorkApiBuilder builder = NetWorkApiControlCenter.instance.getNetWorkApiBuilder();
        // The first interceptor that returns true ends send: nothing is queued and no callback is
        // called here, so the interceptor's handling of the RequestInfo, which carries the
        // callback and model, is the only answer.
        for (RequestInterceptor interceptor : interceptors(builder, checkerAction)) {
            if (interceptor.onIntercept(info)) {
                return;
            }
        }
        // A value the caller left null (an unset filter such as a tag id) is not sent: Volley
        // cannot encode it.
        final Map<String, String> params = new HashMap<String, String>();
        // The caller's map is left as it is; only this copy is sent and given to the header
        // builder.
        if (info.getParams() != null) {
            for (Map.Entry<String, String> e : info.getParams().entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        final int method = info.getMethod();
        // GET fields go into the query string, encoded by Uri.Builder and appended after any query
        // the URL already has, in HashMap order, e.g. "h/list" with {page=2} becomes
        // "h/list?page=2".
        if (method == Request.Method.GET && !params.isEmpty()) {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) {
                uri.appendQueryParameter(e.getKey(), e.getValue());
            }
            url = uri.build().toString();
        }
        StringRequest request = new StringRequest(method, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onReply(info, response, builder);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        if (callBack != null) {
                            // Volley's error (timeout, no connection, error status) becomes the
                            // framework error with it as cause, so getMessage reads the original's
                            // message.
                            callBack.onFailure(new VolleyError(error), requestModel);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (builder.getHeaderBuilder() == null) {
                    return super.getHeaders();
                }
                // The builder gets the same filtered fields that go out, in the query for GET or
                // the body otherwise, so headers derived from them match what is sent.
                return builder.getHeaderBuilder().getHeaders(info.getContentType(), params);
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Null for GET keeps Volley from writing a body, since those fields are already in
                // the URL.
                return method == Request.Method.GET ? null : params;
            }
        };
        request.setShouldCache(false);
        // No response cache and a single attempt: a 15000 ms timeout with 0 retries, so a slow
        // server fails after one 15 s wait rather than getting the request twice.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The model's tag goes with the request; it is null when the model was made without one.
        NetWorkApiControlCenter.instance.getRequestQueueManager().addRequest(request, requestModel.getRequestTag());
    }

    /** Default interceptors whose kind is not passed, then the request's custom ones. */
    private List<RequestInterceptor> interceptors(NetWorkApiBuilder builder, CheckerAction checkerAction) {
        // Defaults come first in the builder's order, then the custom ones, so a default
        // interceptor always sees the request before a custom one; a custom interceptor whose kind
        // is passed is dropped as well.
        List<RequestInterceptor> result = new ArrayList<>();
        InterceptAction action = checkerAction != null ? checkerAction.getInterceptAction() : null;
        for (RequestInterceptor interceptor : builder.getRequestInterceptors()) {
            if (!isPassed(interceptor, action)) {
                result.add(interceptor);
            }
        }
        if (action != null) {
            for (RequestInterceptor interceptor : action.getCustomInterceptors()) {
                if (interceptor != null && !isPassed(interceptor, action)) {
                    result.add(interceptor);
                }
            }
        }
        return result;
    }

    private boolean isPassed(RequestInterceptor interceptor, InterceptAction action) {
        if (action == null) {
            return false;
        }
        for (RequestInterceptor pass : action.getPassInterceptors()) {
            // Kinds match by uniqueKey, not by instance: a pass entry with key 3 removes every
            // default or custom interceptor with key 3. Null pass entries are skipped.
            if (pass != null && pass.uniqueKey() == interceptor.uniqueKey()) {
                return true;
            }
        }
        return false;
    }

    private void onReply(RequestInfo info, String response, NetWorkApiBuilder builder) {
        HeaderModel headerModel;
        JSONObject data;
        try {
            JSONObject root = new JSONObject(response);
            // Text that is not a JSON object, or lacks a numeric state, fails as a ParseError; a
            // missing msg reads as empty text and a missing or non-object data as an empty object,
            // so onSuccess never gets null data.
            headerModel = new HeaderModel(root.getInt("state"), root.optString("msg"));
            data = root.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailure(new VolleyError(new ParseError(e)), requestModel);
            }
            return;
        }
        ResponseInfo responseInfo = new ResponseInfo(headerModel, data);
        // Filters run in the builder's order on every parsed reply, whatever its state; the first
        // that returns true ends in onFailure with its stop reason, so a nonzero state no filter
        // stops still reaches onSuccess.
        for (ResponseFilter filter : builder.getResponseFilters()) {
            if (filter.onFilter(responseInfo, info)) {
                if (callBack != null) {
                    callBack.onFailure(new VolleyError(filter.getStopReason()), requestModel);
                }
                return;
            }
        }
        if (callBack != null) {
            callBack.onSuccess(info.getRequestCode(), data, headerModel, requestModel);
        }
    }
}
