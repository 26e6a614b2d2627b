/*
 * Runs HttpConnection against a local JDK HttpServer on a free loopback port, so requests really
 * cross the network stack. The test waits for answers by idling the main looper. setUp installs a
 * NetWorkApiBuilder whose URL builder puts the server's address before every path and whose header
 * builder adds one appname header. The server records each body and appname header and answers
 * with the current status and reply. Tests cover a success split into code, data and header model;
 * a 500 and a stopping response filter, both reported as failures; and a request interceptor that
 * holds a call unless the request's CheckerAction lists it as passed.
 */
package com.cyvirel.baseframework.network.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.ServerError;
import com.cyvirel.baseframework.network.api.builder.NetWorkApiBuilder;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.control.NetWorkApiControlCenter;
import com.cyvirel.baseframework.network.api.interfaces.HttpConnectionCallBack;
import com.cyvirel.baseframework.network.api.interfaces.builder.IHeaderBuilder;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.network.api.interfaces.filter.ResponseFilter;
import com.cyvirel.baseframework.network.api.interfaces.interceptor.RequestInterceptor;
import com.cyvirel.baseframework.network.api.model.HeaderModel;
import com.cyvirel.baseframework.network.api.model.RequestInfo;
import com.cyvirel.baseframework.network.api.model.ResponseInfo;
import com.cyvirel.baseframework.network.api.model.action.CheckerAction;
import com.cyvirel.baseframework.network.api.model.action.InterceptAction;
import com.cyvirel.baseframework.network.api.volley.Request;
import com.cyvirel.baseframework.network.api.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpConnection.request posts the form with the common headers to the configured host and
 * answers onSuccess(code, data, header, model) or onFailure(error, model); interceptors gate it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpConnectionTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread appends to these lists while the test
     * thread reads them.
     */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> appnames = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the test thread writes these and the server thread reads them per exchange;
     * setting them before a request decides that request's answer.
     */
    private volatile int status = 200;
    private volatile String reply = "";
    private NetWorkApiBuilder builder;

    /**
     * Filled in by callBack. code is an Integer so null means no onSuccess yet, which awaitAnswer
     * polls for.
     */
    private Integer code;
    private JSONObject data;
    private HeaderModel header;
    private VolleyError error;
    private HttpRequestModel answeredModel;

    private final HttpConnectionCallBack callBack = new HttpConnectionCallBack() {
        @Override
        public void onSuccess(int requestCode, JSONObject d, HeaderModel h, HttpRequestModel model) {
            code = requestCode;
            data = d;
            header = h;
            answeredModel = model;
        }

        @Override
        public void onFailure(VolleyError e, HttpRequestModel model) {
            error = e;
            answeredModel = model;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // For each exchange: record the body and appname header, then answer with status and reply
        // as UTF-8, with the content length set to the byte count.
        server.createContext("/", exchange -> {
            bodies.add(read(exchange.getRequestBody()));
            appnames.add(exchange.getRequestHeaders().getFirst("appname"));
            byte[] bytes = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        final String host = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        builder = new NetWorkApiBuilder().setUrlBuilder(new IUrlBuilder() {
            @Override
            public String getUrl(String path, Constant.REQUEST_TYPE requestType) {
                // Every path goes to the local server whatever the request type: "/x.do" becomes
                // host + "/x.do".
                return host + path;
            }

            @Override
            public String getTargetHost(String hostKey) {
                return host;
            }

            @Override
            public String getTargetHost(String hostKey, int part) {
                return host;
            }
        }).setHeaderBuilder(new IHeaderBuilder() {
            @Override
            public Map<String, String> getHeaders(String contentType, Map<String, String> params) {
                // Ignores content type and params and returns the default set, so every request
                // carries appname.
                return getDefaultHeaders();
            }

            @Override
            public Map<String, String> getDefaultHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("appname", "EAYWD_BUYER_ANDROID_1.0");
                return headers;
            }
        });
        // A new builder is made in each setUp, and filters or interceptors are added to that
        // builder object.
        NetWorkApiControlCenter.instance.init(RuntimeEnvironment.getApplication());
        NetWorkApiControlCenter.instance.setNetWorkApiBuilder(builder);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        while ((n = in.read(b)) != -1) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Polls for up to 30 seconds, idling the main looper so answers posted there reach the
     * callback and sleeping 10 ms between rounds. Returns once code or error is set, or on timeout
     * without failing, leaving the assertions to report.
     */
    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (code == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A one-field form, so the server sees a body beginning with type=1.
     */
    private static Map<String, String> form() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        return params;
    }

    @Test
    public void replyDataAndStateGoToOnSuccess() throws Exception {
        reply = "{\"state\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}";
        HttpRequestModel model = new HttpRequestModel(7);
        // Request code 7 and the model come back unchanged in onSuccess. The reply's state and msg
        // go into the HeaderModel and its data object becomes data.
        new HttpConnection(callBack, model).request(7, Request.Method.POST, "/buyer/user/login.do", form(), Constant.REQUEST_TYPE.HTTPS);
        awaitAnswer();

        assertEquals(Integer.valueOf(7), code);
        assertEquals("t1", data.getString("token"));
        assertEquals(0, header.getState());
        assertEquals("ok", header.getMsg());
        assertEquals(model, answeredModel);
        // Only the start of the body is checked, so the form's first pair must be type=1.
        assertTrue(bodies.get(0).startsWith("type=1"));
        assertEquals("EAYWD_BUYER_ANDROID_1.0", appnames.get(0));
    }

    @Test
    public void serverErrorAndStoppingFilterGoToOnFailure() throws Exception {
        status = 500;
        new HttpConnection(callBack).request(1, Request.Method.POST, "/x.do", form());
        awaitAnswer();
        // A 500 arrives as a VolleyError whose cause is Volley's ServerError, and onSuccess is not
        // called.
        assertTrue(error.getCause() instanceof ServerError);
        assertNull(code);

        status = 200;
        // error is reset so awaitAnswer waits for the second call instead of returning at once.
        error = null;
        reply = "{\"state\":3820114,\"msg\":\"not logged in\",\"data\":{}}";
        builder.addResponseFilter(new ResponseFilter() {
            @Override
            public boolean onFilter(ResponseInfo responseInfo, RequestInfo requestInfo) {
                // Stops any response whose state is not 0, here 3820114. Although the HTTP status
                // is 200, the connection then reports failure with getStopReason as the error
                // message.
                return responseInfo.getHeaderModel().getState() != 0;
            }

            @Override
            public int uniqueKey() {
                return 2001;
            }

            @Override
            public String getStopReason() {
                return "stopped";
            }

            @Override
            public String getStopReasonKey() {
                return "3820114";
            }
        });
        new HttpConnection(callBack).request(1, Request.Method.POST, "/x.do", form());
        awaitAnswer();
        assertEquals("stopped", error.getMessage());
        assertNull(code);
    }

    @Test
    public void interceptorHoldsRequestUnlessPassed() throws Exception {
        reply = "{\"state\":0,\"msg\":\"\",\"data\":{}}";
        final List<RequestInfo> held = new ArrayList<>();
        RequestInterceptor login = new RequestInterceptor() {
            @Override
            public boolean onIntercept(RequestInfo requestInfo) {
                held.add(requestInfo);
                return true;
            }

            @Override
            public int uniqueKey() {
                return 1001;
            }
        };
        builder.addRequestInterceptor(login);

        new HttpConnection(callBack).request(3, Request.Method.POST, "/buyer/cart.do", form());
        // The interceptor runs inside request, before any network call, so held has the entry
        // right away with the path and request code 3. Returning true holds the request, which
        // never reaches the server.
        assertEquals(1, held.size());
        assertEquals("/buyer/cart.do", held.get(0).getUrl());
        assertEquals(3, held.get(0).getRequestCode());

        InterceptAction action = new InterceptAction();
        action.setPassInterceptors(new RequestInterceptor[]{login});
        // Listing login as passed in the InterceptAction makes this request skip it: held stays at
        // 1 and the answer comes back with code 4. The server saw exactly one body in all, so the
        // earlier held request was never sent.
        new HttpConnection(callBack).request(4, Request.Method.POST, "/buyer/user/otherlogin4wap.do", form(), Constant.REQUEST_TYPE.HTTPS, new CheckerAction(action));
        awaitAnswer();
        assertEquals(1, held.size());
        assertEquals(Integer.valueOf(4), code);
        assertEquals(1, bodies.size());
    }
}
