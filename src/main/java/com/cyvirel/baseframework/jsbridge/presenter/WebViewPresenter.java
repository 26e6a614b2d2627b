/*
 * Keeps three pieces of state for the bridge: handlers by name, reply callbacks by generated id,
 * and a startup list that is non-null only until the first page finishes. Every outgoing message,
 * whether from send or from a handler's reply, goes through queueMessage, which checks that list
 * to either hold the message or send it at once. releasePresenter empties the maps and drops the
 * web view, so sends and page replies after it reach nothing.
 */
package com.cyvirel.baseframework.jsbridge.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.jsbridge.interfaces.BridgeHandler;
import com.cyvirel.baseframework.jsbridge.interfaces.CallBackFunction;
import com.cyvirel.baseframework.jsbridge.interfaces.IFlushJsMessageQueue;
import com.cyvirel.baseframework.jsbridge.interfaces.IOnPageFinished;
import com.cyvirel.baseframework.jsbridge.untils.BridgeControlCenter;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native end of the page bridge (WebViewJavascriptBridge protocol).
 * <p>
 * When a page has loaded, the bridge script (assets/WebViewJavascriptBridge.js) is run in it.
 * The page queues its messages and loads wvjbscheme://__WVJB_QUEUE_MESSAGE__; the web view client
 * then calls flushJsMessageQueue, which fetches the queue (WebViewJavascriptBridge._fetchQueue()).
 * A message {"handlerName","data","callbackId"} runs the registered handler, whose reply goes back
 * as {"responseId","responseData"}; a message {"responseId","responseData"} answers an earlier
 * send. Native messages go in through WebViewJavascriptBridge._handleMessageFromObjC(json); those
 * sent before the script is in the page wait and go out after it.
 */
public class WebViewPresenter implements IOnPageFinished, IFlushJsMessageQueue {

    public static final String BRIDGE_JS_ASSET = "WebViewJavascriptBridge.js";
    private static final String FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    private static final String HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromObjC(%s);";

    private WebView webView;
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Stays null after the first onPageFinished or after releasePresenter, and then queueMessage
     * sends at once; so only messages sent before the first load are held, and they are replayed
     * in the order they were sent.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Makes each callbackId distinct within this presenter; the current time is appended to the id
     * as well.
     */
    private long uniqueId;

    public WebViewPresenter(WebView webView) {
        this.webView = webView;
    }

    /**
     * A later registration under the same name replaces the earlier handler; a null name or a null
     * handler is ignored.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /** Calls the page's handler with no data and no reply wanted. */
    public void send(String handlerName) {
        send(null, null, handlerName);
    }

    /** Calls the page's handler with data, no reply wanted. */
    public void send(Object data, String handlerName) {
        send(data, null, handlerName);
    }

    /** Calls the page's handler with data; the page's reply goes to responseCallback. */
    public void send(Object data, CallBackFunction responseCallback, String handlerName) {
        try {
            JSONObject message = new JSONObject();
            if (data != null) {
                // The parser's JSON text is turned back into a JSON value so that the page gets an
                // object rather than a quoted string. With CommonJsonParser, a map {a=1} becomes
                // data {"a":1}, while a plain String "hi" stays the string "hi".
                message.put("data", toJsonValue(BridgeControlCenter.INSTANCE.getJsonParser().toJSONString(data)));
            }
            if (responseCallback != null) {
                // For example, the first send with a callback gets java_cb_1_ followed by the time
                // in ms. The callback waits in responseCallbacks until a message with that
                // responseId arrives or releasePresenter clears the map.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (!TextUtils.isEmpty(handlerName)) {
                message.put("handlerName", handlerName);
            }
            queueMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the handlers, pending replies and the web view. */
    public void releasePresenter() {
        messageHandlers.clear();
        responseCallbacks.clear();
        // Null here also makes queueMessage dispatch directly, and dispatchMessage then drops the
        // message because webView is null.
        startupMessages = null;
        webView = null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webView == null) {
            return;
        }
        // The script is read from assets on every page load, so each new page gets the bridge. If
        // reading fails, nothing is injected, but held messages are still dispatched.
        String script = bridgeScript();
        if (script != null) {
            webView.evaluateJavascript(script, null);
        }
        // Taking the list and nulling it before dispatching means later loads find nothing to
        // replay, and every new message goes out directly.
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    @Override
    public void flushJsMessageQueue() {
        if (webView == null) {
            return;
        }
        // The queue comes back asynchronously through this callback, as the JSON encoding of the
        // script's result.
        webView.evaluateJavascript(FETCH_QUEUE, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleQueue(value);
            }
        });
    }

    /**
     * Handles what _fetchQueue returned: a JSON array of messages, possibly wrapped as a JS string.
     */
    void handleQueue(String value) {
        // "null" is what the web view gives when the script's result is null or undefined.
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return;
        }
        try {
            Object parsed = new JSONTokener(value).nextValue();
            // A queue that the script returned as JSON text arrives as a quoted string, e.g.
            // "[{\"handlerName\":\"a\"}]", so it is parsed a second time to reach the array.
            if (parsed instanceof String) {
                parsed = new JSONTokener((String) parsed).nextValue();
            }
            if (!(parsed instanceof JSONArray)) {
                return;
            }
            JSONArray messages = (JSONArray) parsed;
            // An element that is not an object throws, and through the catch this skips the rest
            // of the batch.
            for (int i = 0; i < messages.length(); i++) {
                handleMessage(messages.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = message.optString("responseId", null);
        if (!TextUtils.isEmpty(responseId)) {
            // remove makes each callback run at most once; an unknown or already answered id is
            // ignored.
            CallBackFunction callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onCallBack(asString(message.opt("responseData")));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responder;
        if (!TextUtils.isEmpty(callbackId)) {
            responder = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    try {
                        JSONObject response = new JSONObject();
                        response.put("responseId", callbackId);
                        if (data != null) {
                            response.put("responseData", toJsonValue(data));
                        }
                        queueMessage(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            // Without a callbackId the page wants no reply, so the handler still gets a responder
            // but its answer is dropped.
            responder = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            };
        }
        // A message that names no registered handler is dropped and gets no reply, even when it
        // has a callbackId.
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler != null) {
            handler.handle(asString(message.opt("data")), responder);
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        if (webView == null) {
            return;
        }
        // quote turns the message into a JS string literal, e.g. {"responseId":"x"} becomes
        // "{\"responseId\":\"x\"}", so the page receives text that it parses itself.
        webView.evaluateJavascript(String.format(HANDLE_MESSAGE, JSONObject.quote(message.toString())), null);
    }

    private String bridgeScript() {
        try {
            return new String(FileUtils.streamToJson(webView.getContext().getAssets().open(BRIDGE_JS_ASSET)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A JSON object or array text becomes that value; any other text stays a string. */
    private static Object toJsonValue(String text) {
        if (text == null) {
            return JSONObject.NULL;
        }
        String t = text.trim();
        // Only text starting with a brace or bracket is parsed. If parsing fails, e.g. on "{oops",
        // the untrimmed original text is sent as a string.
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return new JSONTokener(t).nextValue();
            } catch (Exception ignored) {
            }
        }
        return text;
    }

    private static String asString(Object value) {
        // JSON null and absent fields both give null; objects and arrays give their JSON text, and
        // numbers give their decimal form.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }
}
