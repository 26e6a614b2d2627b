/*
 * Each call opens one connection, copies the request's headers and body onto it, and reads the
 * whole reply into memory. It then wraps status, bytes, elapsed time and headers in a
 * NetworkResponse, or throws the matching Volley error; the connection is closed in every case.
 */
package com.cyvirel.baseframework.network.api.control;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cyvirel.baseframework.websource.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volley Network over HttpURLConnection, mapping failures to Volley's errors (timeout,
 * no connection, 4xx client error, 5xx server error). It keeps the queue clear of Volley's
 * legacy Apache-HttpClient adapters, which are not on every runtime's class path.
 */
class UrlConnectionNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // The request's single timeout is used for connecting and again for reading.
            int timeout = request.getTimeoutMs();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestMethod(methodName(request.getMethod()));
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                // A Content-Type that the request already set as a header wins over
                // getBodyContentType.
                if (connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Error bodies come from getErrorStream, which can be null; in that case an empty byte
            // array is used instead of failing.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = in == null ? new byte[0] : FileUtils.streamToJson(in);
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // The status line is listed under a null key and is left out of the headers.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        headers.add(new Header(entry.getKey(), value));
                    }
                }
            }
            // Elapsed time covers connecting, sending and reading, in milliseconds; notModified is
            // passed as false.
            NetworkResponse response = new NetworkResponse(status, data, false, System.currentTimeMillis() - start, headers);
            // The checks run in this order, e.g. 403 gives AuthFailureError, 404 ClientError and
            // 503 ServerError; anything below 400, such as 204 or 304, is returned.
            if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            }
            if (status >= 400 && status < 500) {
                throw new ClientError(response);
            }
            if (status >= 500) {
                throw new ServerError(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Volley's POST, and any value not listed here, including DEPRECATED_GET_OR_POST, map to
     * "POST".
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
            default:
                return "POST";
        }
    }
}
