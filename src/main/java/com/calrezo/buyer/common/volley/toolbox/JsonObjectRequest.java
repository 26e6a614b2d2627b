/*
 * Keeps a request's tag, Volley method constant, URL and two listeners; toVolleyRequest builds a
 * fresh Volley request that calls back into this object. Headers and form parameters are read
 * through overridable methods, and the body is parsed as JSON in the response's charset. Volley's
 * errors are mapped to this app's error types before the error listener sees them. Each call
 * builds a new, uncached request.
 */
package com.calrezo.buyer.common.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.Response;
import com.calrezo.buyer.common.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose form parameters come from {@link #getParams()} and whose answer is a JSON object.
 * The tag (the caller's Context) lets {@code RequestQueue.cancelAll(tag)} drop it. The work is done by
 * a request of the served com.android.volley built in {@link #toVolleyRequest()}.
 */
public class JsonObjectRequest {

    private final Object tag;
    /**
     * One of Volley's Request.Method constants.
     */
    private final int method;
    private final String url;
    private final Response.Listener<JSONObject> listener;
    private final Response.ErrorListener errorListener;

    public JsonObjectRequest(Object tag, int method, String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        this.tag = tag;
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Override to add headers; a null return is sent as no headers.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * Override to send form parameters; Volley encodes a non-empty map as the body, and null means
     * no body.
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public Request<JSONObject> toVolleyRequest() {
        Request<JSONObject> r = new Request<JSONObject>(method, url, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (errorListener != null) {
                    // Types are mapped by VolleyError.from; a parse failure below arrives here as
                    // ParseError.
                    errorListener.onErrorResponse(VolleyError.from(error));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                try {
                    Map<String, String> h = JsonObjectRequest.this.getHeaders();
                    return h == null ? Collections.<String, String>emptyMap() : h;
                } catch (AuthFailureError e) {
                    // Converted to Volley's type, which is the one the overridden method may
                    // throw.
                    throw new com.android.volley.AuthFailureError(e.getMessage());
                }
            }

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                try {
                    return JsonObjectRequest.this.getParams();
                } catch (AuthFailureError e) {
                    throw new com.android.volley.AuthFailureError(e.getMessage());
                }
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset is taken from the Content-Type header, with UTF-8 used when none
                    // is named; for example, text/plain; charset=ISO-8859-1 decodes as ISO-8859-1.
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    return com.android.volley.Response.success(new JSONObject(json),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    // Both failures become Volley's ParseError, which reaches the error listener
                    // as this package's ParseError.
                    return com.android.volley.Response.error(new com.android.volley.ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                // With a null listener the answer is dropped.
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        };
        // The tag is what lets RequestQueue.cancelAll drop this request.
        r.setTag(tag);
        // Volley neither reads nor stores a cached answer for this request.
        r.setShouldCache(false);
        return r;
    }
}
