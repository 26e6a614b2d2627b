/*
 * Sends one HTTP request repeatedly through its own Volley queue and hands each parsed reply to a
 * ResultListener. startPull stores the URL, code, params, method and interval, then fires the
 * first request. Each reply that has "state" and "data" calls onComplete, then posts a Handler
 * message that sends the next request after the interval. Polling ends on stopPull, on a network
 * or parse error, or when the app is not in the foreground at send time.
 */
package com.calrezo.buyer.gaminggoods.common.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.RequestQueue;
import com.calrezo.buyer.common.volley.Response;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.common.volley.toolbox.JsonObjectRequest;
import com.calrezo.buyer.common.volley.toolbox.Volley;
import com.calrezo.buyer.gaminggoods.common.listener.ResultListener;
import com.calrezo.buyer.http.HttpConnection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>处理轮询</h1>
 */

public class PullHelper {


    /**
     * 轮询
     */
    private static final int WHAT = 1;

    /**
     * 请求频率默认为5秒
     */
    public static final int delayTime = 5000;


    /**
     * 地址
     */
    private String mUrl;

    /**
     * 请求码
     */
    private int mRequestCode;

    /**
     * 请求的参数
     */
    private Map<String, String> mParams;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 请求的队列
     */
    private RequestQueue mRequestQueue;

    /**
     * 是不是循环 不是循环的话，依然请求一次，但是不会一直请求
     */
    private boolean mCancel;

    /**
     * While true, startPull accepts new settings and starts a request. It is cleared after the
     * first start and set again on stop, on a failed poll, or when the app is not in front.
     */
    private boolean isFirst = true;

    /**
     * This listener gets onComplete for each good reply and onError on failure. When it is null,
     * replies are dropped and no next poll is scheduled, because rescheduling happens only inside
     * the listener check.
     */
    private ResultListener mListener;

    /**
     * This is the delay in milliseconds between a reply arriving and the next request being sent.
     */
    private long mIntervalTime;

    /**
     * This is the method code handed to JsonObjectRequest. The shorter startPull overloads pass 1.
     */
    private int mMethod;


    /**
     * Each WHAT message sends the next request. stopPull removes pending ones, so a scheduled poll
     * does not fire after a stop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT) {
                start();
            }
        }
    };

    /**
     * isRun is set when a request is queued. It is cleared on stop, on an error, or when start
     * finds the app in the background.
     */
    private boolean isRun = false;


    /**
     * 轮询的网络请求
     */
    public PullHelper(Context context, ResultListener listener) {
        // 初始化请求队列
        mRequestQueue = Volley.newRequestQueue(context);
        mListener = listener;
        this.mContext = context;
    }

    public boolean isRunning() {
        return isRun;
    }

    /**
     * 停止轮询
     */
    public void stopPull() {
        // mCancel is set first so that a reply already in flight neither reports nor reschedules.
        // The queue is stopped last, and startPull starts it again.
        mCancel = true;
        isFirst = true;
        isRun = false;
        mHandler.removeMessages(WHAT);
        mRequestQueue.cancelAll(mContext);
        mRequestQueue.stop();
    }

    /**
     * 开始轮询
     *
     * @param url         地址
     * @param requestCode 请求码
     */
    public void startPull(String url, int requestCode) {

        // With no params, getParams returns null for every request.
        startPull(url, requestCode, null);
    }

    /**
     * @param url         地址
     * @param requestCode 请求码
     * @param params      请求的参数 默认轮询时间为5秒
     */
    public void startPull(String url, int requestCode, Map<String, String> params) {

        startPull(url, requestCode, params, delayTime);
    }

    /**
     * @param url          地址
     * @param requestCode  请求码
     * @param params       请求的参数
     * @param pullTimeTime 轮询的时间 单位毫秒
     */
    public void startPull(String url, int requestCode, Map<String, String> params, long pullTimeTime) {

        startPull(url, requestCode, params, pullTimeTime, 1);

    }

    /**
     * @param url          地址
     * @param requestCode  请求码
     * @param params       请求的参数
     * @param pullTimeTime 轮询的时间 单位毫秒
     * @param method       请求方式
     */
    public void startPull(String url, int requestCode, Map<String, String> params, long pullTimeTime, int method) {

        // While a poll is active, further startPull calls are ignored and the stored settings stay
        // unchanged. To change the URL or interval, call stopPull first.
        if (isFirst) {
            this.mUrl = url;
            this.mRequestCode = requestCode;
            this.mParams = params;
            this.mMethod = method;
            this.mIntervalTime = pullTimeTime;
            // The queue must be restarted here because stopPull stops it.
            mRequestQueue.start();
            start();
            isFirst = false;
            mCancel = false;
        }

    }


    /**
     * 开始轮询
     */
    private void start() {
        // The foreground check runs before every send. A poll that reaches the background ends
        // itself and needs a new startPull.
        if (mContext != null && isTopActivity()) {
            isRun = true;
            JsonObjectRequest request = new JsonObjectRequest(mContext, mMethod,
                    HttpConnection.getUrl(mUrl, "https://"), new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        getResponse(response, mRequestCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure after stopPull is swallowed. Otherwise the flags are
                        // reset and the JSONException is reported wrapped in a VolleyError.
                        if (!mCancel) {
                            isRun = false;
                            isFirst = true;
                            if (mListener != null) {
                                mListener.onError(new VolleyError(e));
                            }
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error resets the flags and reports without checking mCancel, so it
                    // can still reach the listener after a stop.
                    isRun = false;
                    isFirst = true;
                    if (mListener != null) {
                        mListener.onError(error);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Headers are rebuilt for each request, so a token change is picked up on the
                    // next poll.
                    return initHeader();
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Every poll sends the same params map. Changes made to that map between polls
                    // are sent too.
                    return mParams;
                }

            };

            // This runs before add so the new request is not cancelled along with older ones.
            mRequestQueue.cancelAll(mContext);

            mRequestQueue.add(request);
        } else {
            isRun = false;
            isFirst = true;
        }


    }

    /**
     * 初始化header
     */
    private Map<String, String> initHeader() {
        Map<String, String> head = new HashMap<String, String>();
        // The app name is a fixed prefix followed by the version name read from Platform.
        head.put("appname", "EAYWD_BUYER_ANDROID_"
                + Platform.getVersionName(mContext));
        head.put("OS", Platform.OS);
        head.put("DVUA", Platform.DVUA);
        head.put("NT", Platform.getNetWorkTypeName(mContext));
        String token = BuyerApplication.getToken();
        // When the in-memory token is empty, the "token" entry in shared preferences is used
        // instead.
        if (TextUtils.isEmpty(token)) {
            token = SharePreferenceUtils.getString(mContext, "token");
        }

        head.put("Token", token);
        head.put("DVID", Platform.getEquipmentId(mContext));

        return head;
    }


    /**
     * 处理返回的数据
     *
     * @throws JSONException
     */
    private void getResponse(JSONObject response, final int requestCode)
            throws JSONException {

        // A missing "state" or "data" throws here. onComplete is then skipped and no next poll
        // is scheduled.
        int state = response.getInt("state");

        // If "state" is present but "data" is missing, this throws too, so onComplete is skipped
        // even though state was read.
        JSONObject data = response.getJSONObject("data");

        if (mListener != null && !mCancel) {
            mListener.onComplete(requestCode, state, data);
            // The interval counts from when a response arrives. With the default 5000 ms, the next
            // request goes out about 5 s after the last answer. A stopPull from onComplete
            // schedules none.
            if (!mCancel) {
                mHandler.sendEmptyMessageDelayed(WHAT, mIntervalTime);
            }
        }


    }


    /**
     * 判断当前应用是否处在前台
     */
    private boolean isTopActivity() {
        // The result is true only when a foreground-importance process has this package's name. An
        // empty process list gives false.
        boolean isTop = false;
        ActivityManager am = (ActivityManager) mContext.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list.size() == 0)
            return isTop;
        for (ActivityManager.RunningAppProcessInfo process : list) {

            // Background and visible processes are skipped, so even a process of this app that is
            // not foreground does not count.
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }

            if (process.processName.equals(mContext.getPackageName())) {
                isTop = true;
                break;
            }
        }

        return isTop;
    }

}
