/*
 * Keeps one shared push helper that forwards registration, tag, alias, quiet-hours and pause calls
 * to a GTPushSdkImpl, and binds the device's push client id to the user on the server. bindPush
 * compares the client id carried by an intent with the static CID, and when it differs calls
 * bindOrUNBind, which posts the platform type, client id and a status to a mapping endpoint. The
 * outcome goes to the single registered IBindOrUnBindCallBack, routed by that status, and any
 * failure or nonzero state empties CID so the next bindPush binds again. Register the callback
 * before binding, or the result is not reported.
 */
package com.calrezo.buyer.push.untils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.push.pushInterface.IBindOrUnBindCallBack;
import com.calrezo.buyer.push.pushInterface.IPushSdk;
import com.calrezo.buyer.push.pushSdkImpl.GTPushSdkImpl;
import com.calrezo.eacommonframework.common.http.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushUtils {

    //push action
    public static final String PAY_LOAD = "payload";
    public static final String TASK_ID = "taskid";
    public static final String CLIENT_ID = "clientid";
    public static final String MESSAGE_ID = "messageid";
    public static final int ACTION_ID = 90001;
    /**
     * Last client id sent for binding; being static, it is shared across calls and instances.
     * Empty means nothing is bound, and it is reset to empty whenever a bind or unbind request
     * fails or returns a nonzero state.
     */
    public static String CID = "";
    public static final String BIND_ACTION = "1"; //绑定push
    public static final String UNBIND_ACTION = "2"; //解绑push
    public static final String PUSH_CATEGORY = "YWD_V1";
    public static final String[] PLATFORMTYPE = {"1", "2"};
    private static PushUtils intance;
    /**
     * Every delegating method below, and the platformtype parameter of the mapping request, go
     * through this one GTPushSdkImpl instance.
     */
    private IPushSdk pushSdk = new GTPushSdkImpl();
    /**
     * Single listener for bind and unbind results; registering replaces any earlier one, and while
     * it is null results are simply not reported.
     */
    public IBindOrUnBindCallBack mIBindOrUnBindCallBack;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static PushUtils getIntance() {
        if (intance == null) {
            synchronized (PushUtils.class) {
                if (intance == null) {
                    intance = new PushUtils();
                }
            }
        }
        return intance;
    }

    //注册IBindOrUnBindCallBack回调接口
    public void registerIBindOrUnBindCallBack(IBindOrUnBindCallBack mIBindOrUnBindCallBack) {
        this.mIBindOrUnBindCallBack = mIBindOrUnBindCallBack;
    }

    /**
     * 获取pushSdk的实例对象
     */
    public IPushSdk getPushSdkIntance() {
        return pushSdk;
    }

    /**
     * 获取推送服务类型
     */
    public String getPushType() {
        return pushSdk.getPushType();
    }

    /**
     * 获取绑定客户端Id
     */
    public String getRegistrationId(Context context) {
        return pushSdk.getRegistrationId(context);
    }

    /**
     * 注册push服务
     */
    public void registerPush(Context context) {
        pushSdk.registerPush(context);
    }

    /**
     * 销毁push服务
     */
    public void unregisterPush(Context context) {
        pushSdk.unregisterPush(context);
    }

    /**
     * 注册tag
     */
    public void subscribe(Context context, String[] topics, String category) {
        pushSdk.subscribe(context, topics, category);
    }

    /**
     * 注销tag
     */
    public void unsubscribe(Context context, String[] topics, String category) {
        pushSdk.unsubscribe(context, topics, category);
    }

    /**
     * 设置别名
     */
    public boolean setAlias(Context context, String alias, String category) {
        return pushSdk.setAlias(context, alias, category);
    }

    /**
     * 取消别名
     */
    public boolean unsetAlias(Context context, String alias, String category) {
        return pushSdk.unsetAlias(context, alias, category);
    }

    /**
     * 接受指定时间的消息推送
     */
    public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        pushSdk.setAcceptTime(context, startHour, startMin, endHour, endMin, category);
    }

    /**
     * 暂停推送
     */
    public void pausePush(Context context, String category) {
        pushSdk.pausePush(context, category);
    }

    /**
     * 恢复推送
     */
    public void resumePush(Context context, String category) {
        pushSdk.resumePush(context, category);
    }

    /**
     * clientid变化时绑定push
     *
     * @param context
     * @param intent  当前的intent
     */
    public void bindPush(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Proceeds when nothing is bound yet or the id differs, ignoring case: with CID "abc", an
        // extra of "ABC" does nothing while "abd" rebinds; a missing extra reads as null, which
        // never matches, so it proceeds too.
        if (TextUtils.isEmpty(CID) || !CID.equalsIgnoreCase(bundle.getString(PushUtils.CLIENT_ID))) {
            // The "" default means a missing id is stored as empty, and bindOrUNBind then sends no
            // request.
            CID = bundle.getString(PushUtils.CLIENT_ID, "");
            bindOrUNBind(context, CID, PushUtils.BIND_ACTION);
            Log.e(CID, CID);
        }
    }

    /**
     * Posts a bind ("1") or unbind ("2") status for the client id rid; an empty or null rid sends
     * nothing and reports nothing to the listener. The status is captured by the anonymous
     * callback to route the result.
     */
    public void bindOrUNBind(Context context, String rid, final String bindOrUnBind) {
        if (!TextUtils.isEmpty(rid)) {
            final HttpRequestModel httpRequestModel = new HttpRequestModel();
            httpRequestModel.setRequestTag(Constants.PUSH.Command.REQ_PUSH_MAPPING);
            httpRequestModel.setShowProgress(false);
            Map<String, String> params = new HashMap<String, String>();
            // platformtype is whatever the SDK reports as its push type.
            params.put("platformtype", pushSdk.getPushType());
            params.put("clientid", rid);
            params.put("status", bindOrUnBind);
            HttpConnection connection = new HttpConnection(new HttpConnectionCallBack() {
                @Override
                public void onSuccess(int requestcode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
                    int iCode = headerModel.getState();
                    // The listener gets true only when the state is 0.
                    boolean result = iCode == 0; //接口返回成功
                    // Emptying CID makes the next bindPush pass its check and retry, even for the
                    // same client id.
                    if (iCode != 0) {
                        CID = "";
                    }
                    // The status chosen at call time picks the listener method; a status other
                    // than BIND_ACTION or UNBIND_ACTION reports nothing.
                    switch (bindOrUnBind) {
                        case PushUtils.BIND_ACTION: {
                            if (mIBindOrUnBindCallBack != null) {
                                mIBindOrUnBindCallBack.bindCallBack(result);
                            }
                        }
                        break;
                        case PushUtils.UNBIND_ACTION: {
                            if (mIBindOrUnBindCallBack != null) {
                                mIBindOrUnBindCallBack.unBindCallBack(result);
                            }
                        }
                        break;
                    }
                }

                @Override
                public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
                    // A failed request clears CID for the same retry reason as a nonzero state,
                    // and the listener gets false.
                    CID = "";
                    boolean result = false; //接口请求失败
                    switch (bindOrUnBind) {
                        case PushUtils.BIND_ACTION: {
                            if (mIBindOrUnBindCallBack != null) {
                                mIBindOrUnBindCallBack.bindCallBack(result);
                            }
                        }
                        break;
                        case PushUtils.UNBIND_ACTION: {
                            if (mIBindOrUnBindCallBack != null) {
                                mIBindOrUnBindCallBack.unBindCallBack(result);
                            }
                        }
                        break;
                    }
                }
            }, httpRequestModel);
            // The request code repeats the tag set above; the last argument is true only when
            // BuyerApplication.token is non-empty.
            connection.request(context, Constants.PUSH.Command.REQ_PUSH_MAPPING, 1, "/buyer/mymsg/updatemsgusermapping.do", params, "https://", !TextUtils.isEmpty(BuyerApplication.token));
        }
    }
}
