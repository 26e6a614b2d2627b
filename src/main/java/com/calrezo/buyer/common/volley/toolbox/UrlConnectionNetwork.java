/*
 * Does the HTTP exchange for a Volley request: it opens a connection to the request URL, applies
 * the timeout and headers, and writes the body for POST. It then reads the whole answer into
 * memory with its headers and elapsed time and returns it as a NetworkResponse. The Volley errors
 * thrown for error statuses are not IOExceptions, so they pass the catch blocks unchanged, and the
 * connection is disconnected in every case.
 */
package com.calrezo.buyer.common.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Performs a Volley request over HttpURLConnection. (Volley's own HurlStack is typed against the
 * legacy Apache HTTP classes, which this runtime does not have.) 401/403 answer AuthFailureError,
 * other 4xx ClientError, 5xx ServerError; a timeout TimeoutError; no connection NoConnectionError.
 */
class UrlConnectionNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Start time for the network time recorded in the response.
        long start = System.currentTimeMillis();
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The request's current timeout, used both for connecting and for each read.
            int timeout = request.getTimeoutMs();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setUseCaches(false);
            c.setDoInput(true);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                // Headers with a null value are skipped.
                if (h.getValue() != null) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            byte[] body = request.getBody();
            // POST for Method.POST, and for DEPRECATED_GET_OR_POST only when there is a body;
            // every other method is sent as GET.
            boolean post = request.getMethod() == Request.Method.POST
                    || (request.getMethod() == Request.Method.DEPRECATED_GET_OR_POST && body != null);
            c.setRequestMethod(post ? "POST" : "GET");
            // A POST without a body writes nothing; the body must be written before
            // getResponseCode, which sends the request.
            if (post && body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = c.getResponseCode();
            // For error statuses the body is on the error stream, which may be null; read turns
            // null into an empty array.
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] data = read(in);
            // Case-insensitive, so a lookup of content-type finds Content-Type.
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                // The status line appears under a null key and is skipped; only the first value of
                // a repeated header is kept.
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            NetworkResponse response = new NetworkResponse(status, data, headers, false, System.currentTimeMillis() - start);
            // Each error carries the full response; every status below 400 is returned as a normal
            // response.
            if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            } else if (status >= 400 && status < 500) {
                throw new ClientError(response);
            } else if (status >= 500) {
                throw new ServerError(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            // Runs on success and on every thrown error.
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Reads to end of stream in 4 KB chunks, then closes the stream.
     */
    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
