/*
 * Exercises WebViewPresenter with Page, a WebView subclass. Page parses every
 * _handleMessageFromObjC script into a recorded JSON message and answers _fetchQueue() with its
 * queue string, which it then empties. Nothing reaches the page before onPageFinished: earlier
 * sends are held until then. The queue is read when BridgeWebViewClient sees the queue-message URL
 * or on flushJsMessageQueue. Handlers are matched by name, replies carry the page's callbackId as
 * responseId, and unregisterHandler or releasePresenter stop further delivery.
 */
package com.cyvirel.baseframework.jsbridge.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.webviewclient.BridgeWebViewClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge: a page's queued call (signalled to the web view client) reaches the
 * registered handler and the handler's reply goes back with the call's id; a native send reaches
 * the page and the page's reply comes back to the sender's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPresenterTest {
    /**
     * Start of the script native code runs to hand the page one message; Page strips it to reach
     * the quoted JSON argument.
     */
    private static final String PREFIX = "WebViewJavascriptBridge._handleMessageFromObjC(";

    /** The page: the messages native code hands it, and the queue it hands out on _fetchQueue(). */
    private static class Page extends WebView {
        final List<JSONObject> received = new ArrayList<>();
        String queue = "[]";

        Page() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            if (script.startsWith(PREFIX)) {
                try {
                    // For a script PREFIX + "\"{...}\");", dropping the prefix and the last two
                    // characters ");" leaves a JSON string literal. JSONTokener reads that as a
                    // String, which is then parsed as the message object. A malformed script fails
                    // the test at once.
                    String quoted = script.substring(PREFIX.length(), script.length() - 2);
                    received.add(new JSONObject((String) new JSONTokener(quoted).nextValue()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            } else if (script.equals("WebViewJavascriptBridge._fetchQueue();")) {
                String text = queue;
                // Emptied on each fetch, so one queued batch is handed out once and a later fetch
                // sees [].
                queue = "[]";
                // Quoted because evaluateJavascript hands back a string result in its JSON-quoted
                // form.
                callback.onReceiveValue(JSONObject.quote(text));
            }
        }
    }

    private Page page;
    private WebViewPresenter presenter;

    @Before
    public void setUp() {
        page = new Page();
        presenter = new WebViewPresenter(page);
    }

    @Test
    public void pageCallReachesHandlerAndReplyGoesBack() throws Exception {
        final List<String> handled = new ArrayList<>();
        presenter.registerHandler("appinfoHandler", new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                handled.add(data);
                function.onCallBack("{\"state\":0,\"data\":{\"token\":\"t1\"}}");
            }
        });
        presenter.onPageFinished(page, "https://h5.test/index.html");

        page.queue = "[{\"handlerName\":\"appinfoHandler\",\"data\":{\"apiName\":\"getUserInfo\"},\"callbackId\":\"cb_1\"}]";
        // The queue-message URL is consumed (true) and makes the presenter fetch and dispatch the
        // queue within this call, as the checks right after show.
        assertTrue(new BridgeWebViewClient(presenter).shouldOverrideUrlLoading(page, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));

        assertEquals(1, handled.size());
        assertEquals("getUserInfo", new JSONObject(handled.get(0)).getString("apiName"));
        // The reply is the latest message sent to the page. Its responseId is the call's
        // callbackId and responseData holds the handler's JSON.
        JSONObject reply = page.received.get(page.received.size() - 1);
        assertEquals("cb_1", reply.getString("responseId"));
        assertEquals("t1", reply.getJSONObject("responseData").getJSONObject("data").getString("token"));

        presenter.unregisterHandler("appinfoHandler");
        page.queue = "[{\"handlerName\":\"appinfoHandler\",\"data\":{},\"callbackId\":\"cb_2\"}]";
        // After unregistering, a queued call to the same name reaches no handler, so handled stays
        // at 1.
        presenter.flushJsMessageQueue();
        assertEquals(1, handled.size());
    }

    @Test
    public void nativeSendWaitsForThePageAndGetsItsReply() throws Exception {
        final List<String> replies = new ArrayList<>();
        JSONObject params = new JSONObject().put("apiName", "onStartMove");
        presenter.send(params, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                replies.add(data);
            }
        }, "refreshLoadingHandler");
        // Sending before onPageFinished delivers nothing yet; the message is held.
        assertTrue(page.received.isEmpty());

        // onPageFinished sends the held message, which carries a generated callbackId.
        presenter.onPageFinished(page, "https://h5.test/index.html");
        assertEquals(1, page.received.size());
        JSONObject message = page.received.get(0);
        assertEquals("refreshLoadingHandler", message.getString("handlerName"));
        assertEquals("onStartMove", message.getJSONObject("data").getString("apiName"));

        // The page answers by queueing a response whose responseId echoes that callbackId.
        // Flushing routes responseData to the send's callback.
        page.queue = "[{\"responseId\":" + JSONObject.quote(message.getString("callbackId"))
                + ",\"responseData\":{\"isLastPage\":1}}]";
        presenter.flushJsMessageQueue();
        assertEquals(1, replies.size());
        assertEquals(1, new JSONObject(replies.get(0)).getInt("isLastPage"));

        presenter.releasePresenter();
        // After releasePresenter, send no longer reaches the page, so there is still one message.
        presenter.send("topbarCallback");
        assertEquals(1, page.received.size());
    }
}
