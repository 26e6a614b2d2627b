/*
 * Wraps one push SDK implementation behind a lazily created singleton and reports client-id
 * binding to a backend. Most methods forward straight to the SDK object. bindPush and bindOrUNBind
 * instead post a user mapping request, using the static CID field to drop repeated binds of the
 * same id while one is in flight. Results reach the single registered IBindOrUnBindCallBack
 * through onAction, which picks the bind or unbind callback from the action string.
 */
package com.calrezo.eacommonframework.push.untils;

import android.content.Context;
import android.text.TextUtils;

import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.http.CommonRetrofitSingleton;
import com.calrezo.eacommonframework.http.Response;
import com.calrezo.eacommonframework.http.rx.BuyerCommonResponseTransformer;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.push.pushInterface.IBindOrUnBindCallBack;
import com.calrezo.eacommonframework.push.pushInterface.IPushSdk;
import com.calrezo.eacommonframework.push.pushSdkImpl.GTPushSdkImpl;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushUtils {

    public static final String PUSH_CATEGORY = "YWD_V1";
    public static final String PAY_LOAD = "payload";
    public static final String MESSAGE_ID = "messageid";

    public static final String TASK_ID = "taskid";
    public static final String CLIENT_ID = "clientid";
    public static final String[] PLATFORMTYPE = {"1", "2"};
    public static final String BIND_ACTION = "1";
    public static final String UNBIND_ACTION = "2";
    public static final int ACTION_ID = 90001;
    /**
     * Only one listener is kept, so registering again replaces it; with none registered, results
     * are dropped.
     */
    public IBindOrUnBindCallBack mIBindOrUnBindCallBack;

    public void registerIBindOrUnBindCallBack(IBindOrUnBindCallBack iBindOrUnBindCallBack) {
        mIBindOrUnBindCallBack = iBindOrUnBindCallBack;
    }

    /**
     * Every forwarding method and the receiver's message handling use this one GTPushSdkImpl
     * instance.
     */
    private IPushSdk pushSdk = new GTPushSdkImpl();

    private static PushUtils intance;

    /**
     * Checks for null once without the lock and again inside it before creating the instance.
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

    public IPushSdk getPushSdkIntance() {
        return pushSdk;
    }

    public String getPushType() {
        return pushSdk.getPushType();
    }

    public String getRegistrationId(Context context) {
        return pushSdk.getRegistrationId(context);
    }

    public void registerPush(Context context) {
        pushSdk.registerPush(context);
    }

    public void unregisterPush(Context context) {
        pushSdk.unregisterPush(context);
    }

    public void subscribe(Context context, String[] topices, String category) {
        pushSdk.subscribe(context, topices, category);
    }

    public void unsubscribe(Context context, String[] topices, String category) {
        pushSdk.unsubscribe(context, topices, category);
    }

    public boolean setAlias(Context context, String alias, String cid) {
        return pushSdk.setAlias(context, alias, cid);
    }

    public boolean unsetAlias(Context context, String alias, String cid) {
        return pushSdk.unsetAlias(context, alias, cid);
    }

    /**
     * Hour and minute bounds are passed to the SDK unchecked, so the SDK applies any range rules.
     */
    public void setAcceptTime(Context context, int startH, int startM, int endH, int endM, String cid) {
        pushSdk.setAcceptTime(context, startH, startM, endH, endM, cid);
    }

    public void pausePush(Context context, String cid) {
        pushSdk.pausePush(context, cid);
    }

    public void resumePush(Context context, String cid) {
        pushSdk.resumePush(context, cid);
    }


    /**
     * Passes null, so bindPush stores null in CID and bindOrUNBind reports a failed bind to the
     * listener without sending anything.
     */
    public void getPushCid() {
        bindPush(null);
    }

    /**
     * Static state shared by every caller: it holds the id of the bind in progress, or "" or null
     * when none is pending.
     */
    public static String CID;

    public void bindPush(String cid) {

        // Skips the request when the same id (ignoring case) is already pending. CID is reset to
        // "" once a request finishes, or when nobody is logged in and nothing is sent, so a later
        // call with the same id sends again.
        if (TextUtils.isEmpty(CID) || !CID.equalsIgnoreCase(cid)) {
            CID = cid;
            bindOrUNBind(CID, BIND_ACTION);
            Logger.e("CID~~~" + CID);
        }

    }

    /**
     * Sends a bind or unbind mapping for the client id. An empty id reports failure at once. A
     * missing user or token clears CID and returns with no callback at all.
     */
    public void bindOrUNBind(final String cid, final String action) {
        if (TextUtils.isEmpty(cid)) {
            onAction(false, action);
            return;
        }
        User user = LoginCenter.INSTANCE.getUser();
        if (user == null || TextUtils.isEmpty(user.getToken())) {
            CID = "";
            return;
        }
        // Request body: platformtype is fixed at "1", clientid is the id, and status carries the
        // action, "1" for bind or "2" for unbind; for example bindPush("abc") sends
        // {platformtype=1, clientid=abc, status=1}.
        Map<String, String> params = new HashMap<>();
        params.put("platformtype", "1");
        params.put(PushUtils.CLIENT_ID, cid);
        params.put("status", action);
        CommonRetrofitSingleton.getInstance().getHttpApiService().mappingUser(params)
                .compose(new BuyerCommonResponseTransformer<Response<JSONObject>>(null)).subscribe(new BuyerCommonSubscriber<Response<JSONObject>>(null) {
            @Override
            public void onNext(@NonNull Response<JSONObject> jsonObjectResponse) {
                // CID is cleared before the callback, so a listener that binds the same id again
                // from inside the callback is not skipped as a duplicate.
                CID = "";
                onAction(true, action);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                CID = "";
                onAction(false, action);
            }
        });
    }

    /**
     * Maps BIND_ACTION to bindCallBack and UNBIND_ACTION to unBindCallBack; any other action
     * string gets no callback.
     */
    private void onAction(boolean result, String action) {
        switch (action) {
            case BIND_ACTION:
                if (mIBindOrUnBindCallBack != null) {
                    mIBindOrUnBindCallBack.bindCallBack(result);
                }
                break;
            case UNBIND_ACTION:
                if (mIBindOrUnBindCallBack != null) {
                    mIBindOrUnBindCallBack.unBindCallBack(result);
                }
                break;
        }
    }
}
