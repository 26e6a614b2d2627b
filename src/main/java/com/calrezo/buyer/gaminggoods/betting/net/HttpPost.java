/*
 * Sends a form POST over HTTPS with OkHttp and returns the result to an IHttpPostCallback on the
 * thread that built the object. doPayPost picks the host for BuyerApplication.ENV, adds the common
 * headers, can show a cancellable progress dialog, and enqueues the call. OkHttp's worker
 * callbacks turn the JSON envelope into a Bundle and post it to mHandler, and handleMsg then
 * builds a HeaderModel and calls onSuccess or onFailure. The callback, progress bar and Call are
 * fields shared by doPayPost and those callbacks, so each instance should carry one request at a
 * time.
 */
package com.calrezo.buyer.gaminggoods.betting.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.constant.Constants;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.view.NetProgressBar;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPost {

    /**
     * Message codes for mHandler; only a what equal to SUCCESS counts as success, and any other
     * value takes the failure branch.
     */
    private final int SUCCESS = 0x1001;
    private final int FAILURE = 0x1002;
    private Context context;
    private IHttpPostCallback iHttpPostCallback;
    private Handler mHandler;
    private NetProgressBar netProgressBar;
    private Call call;

    @SuppressLint("HandlerLeak")
    public HttpPost(Context ctx) {
        this.context = ctx;
        // The no-argument Handler binds to the Looper of the constructing thread. The constructor
        // must therefore run on a Looper thread, normally the main thread, and both callbacks
        // arrive there rather than on OkHttp's worker.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                if (SUCCESS == msg.what) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        handleMsg(SUCCESS, bundle);
                    }
                } else {
                    handleMsg(FAILURE, null);
                }
            }
        };
    }

    /**
     * Rebuilds the envelope from the Bundle: state defaults to 1 when absent, msg may be null, and
     * data is parsed only when present.
     */
    private void handleMsg(int result, Bundle bundle) {
        switch (result) {
            case SUCCESS:
                // Example: a body of {"state":0,"msg":"ok","data":{"id":5}} arrives here as state
                // 0, msg "ok" and data text {"id":5}, which becomes the JSONObject given to
                // onSuccess.
                int state = bundle.getInt("state", 1);
                String mesg = bundle.getString("msg");
                String data = bundle.getString("data");
                HeaderModel model = new HeaderModel();
                model.setState(state);
                model.setMsg(mesg);
                JSONObject jsonObject = null;
                // When the envelope had no data field, optString stored an empty string, which
                // fails to parse and also gives a null object. Treat jsonObject as nullable even
                // on success.
                if (data != null) {
                    try {
                        jsonObject = new JSONObject(data);
                    } catch (JSONException e) {
                        // malformed data: the callback gets a null object
                    }
                }
                // onSuccess also fires for an unreadable envelope, which arrives with state 1 and
                // an error message, so callers must decide on the state value.
                if (iHttpPostCallback != null) {
                    iHttpPostCallback.onSuccess(jsonObject, model);
                }
                break;
            case FAILURE:
                if (iHttpPostCallback != null) {
                    iHttpPostCallback.onFailure();
                }
                break;
        }
    }

    /**
     * Stores the callback before the network check. With no network it only shows a toast: nothing
     * is enqueued and neither callback method is ever called.
     */
    public void doPayPost(IHttpPostCallback iHttpPostCallback, RequestBody body, String url, boolean isShowProgress) {
        this.iHttpPostCallback = iHttpPostCallback;
        if (!Platform.isNetworkAvailable(context)) {
            MyToast.show(context, "没有网络连接，请检查您的网络");
        } else {
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
            // With retry off, a failed connect goes straight to onFailure instead of OkHttp
            // attempting it again, so the submit is not resent silently.
            okHttpClient.setRetryOnConnectionFailure(false);
            // The path is appended to HOST_HTTPS with no separator added, e.g.
            // "/buyer/bet/betsubmit.do" goes directly after the host.
            url = getUrl(url, "https://");
            // 构造Headers，添加公共数据标识
            Headers headers = getHeaders(context);
            Request request = new Request.Builder()
                    .url(url)
                    .headers(headers)
                    .post(body)
                    .build();
            if (isShowProgress) {
                netProgressBar = new NetProgressBar(context);
                netProgressBar.show(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Back dismisses the dialog and cancels the call, and OkHttp reports the
                        // cancelled call through onFailure, which reaches the caller's onFailure.
                        // Returning false leaves the key event unconsumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            call.cancel();
                        }
                        return false;
                    }
                }, true);
            }
            call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    dismiss(netProgressBar);
                    mHandler.sendEmptyMessage(FAILURE);

                }

                @Override
                public void onResponse(Response response) throws IOException {
                    dismiss(netProgressBar);
                    if (response.isSuccessful()) {
                        String data = response.body().string();
                        if (!TextUtils.isEmpty(data)) {
                            Message message = mHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            try {
                                // getInt and getString throw when state or msg is missing or of
                                // the wrong type, which lands in the catch. data is optional
                                // through optString and travels as its JSON text for handleMsg to
                                // parse again.
                                JSONObject jsonObject = new JSONObject(data);
                                int state = jsonObject.getInt("state");
                                String msg = jsonObject.getString("msg");
                                bundle.putInt("state", state);
                                bundle.putString("msg", msg);
                                bundle.putSerializable("data",
                                        jsonObject.optString("data"));
                            } catch (JSONException e) {
                                // A body that is not a valid envelope is still sent as SUCCESS,
                                // with state 1, a message saying the returned data format is
                                // wrong, and no data.
                                bundle.putInt("state", 1);
                                bundle.putString("msg", "返回的数据格式有误");
                            }
                            message.setData(bundle);
                            message.what = SUCCESS;
                            mHandler.sendMessage(message);
                        } else {
                            mHandler.sendEmptyMessage(FAILURE);
                            MyToast.show(context, "服务器没有返回任何数据");
                        }
                    } else {
                        // The unread body is closed to release the connection; then failure is
                        // signalled and the code and reason are shown, e.g. "404：Not Found".
                        response.body().close();
                        mHandler.sendEmptyMessage(FAILURE);
                        MyToast.show(context, response.code() + "：" + response.message());
                    }

                }
            });
        }
    }

    /**
     * Skipped when the bar was never created or is already closed, e.g. after the back key
     * dismissed it.
     */
    private void dismiss(NetProgressBar netProgressBar) {
        if (netProgressBar != null && netProgressBar.isShowing()) {
            netProgressBar.dismiss();
        }
    }

    /**
     * 构建公共请求头
     */
    private Headers getHeaders(Context ctx) {
        String contentType = "application/x-www-form-urlencoded";
        Headers.Builder builder = new Headers.Builder();
        // 请求类型为JSON时需要添加头标识
        if (!TextUtils.isEmpty(contentType)
                && "application/x-www-form-urlencoded".equals("application/json")) {
            builder.add("Accept", "application/json");
            builder.add("Content-Type", "application/json; charset=UTF-8");
        }
        // 公共参数标识
        addParams(builder, "appname",
                "EAYWD_" + "BUYER_" + "ANDROID_" + Platform.getVersionName(ctx));
        addParams(builder, "OS", Platform.OS);
        addParams(builder, "DVUA", Platform.DVUA);
        addParams(builder, "NT", Platform.getNetWorkTypeName(ctx));
        // Prefers the in-memory token and falls back to the "token" value in shared preferences;
        // if both are empty, addParams sends no Token header.
        String token = BuyerApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(ctx,"token");
        }
        addParams(builder, "Token", token);
        addParams(builder, "DVID", Platform.getEquipmentId(ctx));
        addParams(builder, "ChannelId", Platform.getChannelId());
        return builder.build();
    }

    private void addParams(Headers.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.add(key, value);
        }
    }

    private String getUrl(String url, String requestType) {
        initEnvUrl();
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(requestType)) {
            if ("https://".equals(requestType)) {
                sb.append(Constants.HOST_HTTPS);
            } else {
                sb.append(Constants.HOST_HTTP);
            }
            sb.append(url);
        }
        return sb.toString();
    }

    /**
     * Overwrites the shared Constants host fields for ENV 0, 1, 3 and 4; any other value, 2
     * included, leaves them as they were. The fields are static, so this also changes the hosts
     * seen by all other code reading Constants.
     */
    private void initEnvUrl() {
        // 按环境设置url
        switch (BuyerApplication.ENV) {
            case 0: // 测试环境1
                // url
                Constants.HOST_HTTP = "http://203.0.113.10:8005";
                Constants.HOST_HTTPS = "https://203.0.113.10:443";
                Constants.HOST_UPLOAD = "http://203.0.113.10:8007/upload/file/multiUpload";
                // wap url
                Constants.HOST_WAP = "http://wap.test.example";
                Constants.HOST_DOWNLOAD = "http://wap.test.example/appdownload/app.html";
                break;
            case 1: // 测试环境2
                // url
                Constants.HOST_HTTP = "http://172.29.7.162:28080";
                Constants.HOST_HTTPS = "https://172.29.7.162:28443";
                Constants.HOST_UPLOAD = "http://172.29.7.162:19080/upload/file/multiUpload";
                // wap url
                Constants.HOST_WAP = "http://share.test.example";
                Constants.HOST_DOWNLOAD = "http://share.test.example/eawx/appdownload/app.html";
                break;
            case 3: // 生产环境
                // url
                Constants.HOST_HTTP = "http://api.shop.example";
                Constants.HOST_HTTPS = "https://api.shop.example";
                Constants.HOST_UPLOAD = "http://upload.shop.example/upload/file/multiUpload";
                // wap url
                Constants.HOST_WAP = "http://wap.shop.example";
                Constants.HOST_DOWNLOAD = "http://m.shop.example/appdownload/app4buyer.html";
                break;
            case 4: // 测试发布环境
                // url
                Constants.HOST_HTTP = "http://api-beta.shop.example";
                Constants.HOST_HTTPS = "https://api-beta.shop.example";
                Constants.HOST_UPLOAD = "http://172.30.3.119:80/upload/file/multiUpload";
                // wap url
                Constants.HOST_WAP = "http://wap-beta.shop.example";
                Constants.HOST_DOWNLOAD = "http://m.shop.example/appdownload/app4buyer.html";
                break;
            default:
                break;
        }
    }

}
