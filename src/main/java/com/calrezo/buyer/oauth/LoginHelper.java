/*
 * Each login is a single https form request, answered in onSuccess or onFailure on this helper.
 * The request code filters out replies that are not to a login. A success stores the token in
 * memory and in preferences before it posts the events and binds push, so later requests send it
 * in their header.
 */
package com.calrezo.buyer.oauth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.utils.SharePreferenceUtils;
import com.calrezo.buyer.common.utils.VolleyErrorUtil;
import com.calrezo.buyer.common.view.CustomDialog;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.http.HttpConnection;
import com.calrezo.buyer.http.HttpConnectionCallBack;
import com.calrezo.buyer.personal.model.User;
import com.calrezo.buyer.personal.model.UserInfo;
import com.calrezo.buyer.push.untils.PushUtils;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Logs in with phone and (MD5) password: /buyer/user/login.do over https. On success it keeps the
 * session as registering does (prefs "token", "ud", "login_phone"; sticky User; UserInfo; push
 * binding) and goes on to the screen the login was opened for (the bundle's
 * "logined.forward.fragment", through BaseActivity.startContent). A refused login shows the
 * server's message. The third-party dialog and its bundle are kept for the sign-in that continues
 * from it.
 */
public class LoginHelper implements HttpConnectionCallBack {

    /**
     * Used both as the request code and as the model tag, and onSuccess ignores every other code.
     */
    private static final int REQ_LOGIN = 3001;

    /**
     * Replaced by each requestLogin, so the preferences and the forward use the latest activity.
     */
    private Activity mActivity;

    private Bundle mBundle;

    private OAuthDialog mDialog;

    /**
     * Stored as "login_phone" only after a successful login.
     */
    private String mPhone;

    public LoginHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Must come before requestLogin in the third-party flow; requestLogin then replaces the bundle
     * with its own argument.
     */
    public void setProperty(OAuthDialog dialog, Bundle bundle) {
        this.mDialog = dialog;
        this.mBundle = bundle;
    }

    public void requestLogin(Activity activity, String phone, String pwd, Bundle bundle) {
        this.mActivity = activity;
        this.mBundle = bundle;
        this.mPhone = phone;
        HttpRequestModel model = new HttpRequestModel();
        model.setRequestTag(REQ_LOGIN);
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        new HttpConnection(this, model).request(activity, REQ_LOGIN, 1, "/buyer/user/login.do", params, "https://");
    }

    @Override
    public void onSuccess(int code, JSONObject result, HeaderModel header, HttpRequestModel requestModel) {
        // Closes the application-wide progress bar on both paths, whether or not it was shown for
        // this request.
        dismissProgress();
        if (code != REQ_LOGIN || header == null) {
            return;
        }
        // Success needs state 0 and a non-empty token; state 0 without a token falls to the
        // message branch, which shows nothing when "msg" is empty.
        if (header.getState() == 0 && result != null && !TextUtils.isEmpty(result.optString("token"))) {
            String token = result.optString("token");
            // Set in memory first, so the header built for the next request carries it at once.
            BuyerApplication.token = token;
            SharePreferenceUtils.setValue(mActivity, "login_phone", mPhone);
            SharePreferenceUtils.setValue(mActivity, "token", token);
            SharePreferenceUtils.setValue(mActivity, "ud", result.optString("ud"));
            // Posted sticky, so a subscriber that registers later still receives the login.
            EventBus.getDefault().postSticky(new User());
            EventBus.getDefault().post(new UserInfo());
            // With no push client id yet, the push SDK is initialized; otherwise the known id is
            // bound with "1".
            if (TextUtils.isEmpty(PushUtils.CID)) {
                PushManager.getInstance().initialize(mActivity.getApplicationContext());
            } else {
                PushUtils.getIntance().bindOrUNBind(mActivity.getApplicationContext(), PushUtils.CID, "1");
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Only a BaseActivity can forward to the requested screen; any other activity stays
            // where it is.
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).startContent(mBundle);
            }
        } else if (!TextUtils.isEmpty(header.getMsg())) {
            CustomDialog.showDialog(mActivity, header.getMsg());
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel requestModel) {
        dismissProgress();
        // A failed request only reports the error and keeps no session.
        VolleyErrorUtil.showError(mActivity, error);
    }

    private void dismissProgress() {
        if (BuyerApplication.mProgressBar != null) {
            BuyerApplication.mProgressBar.dismiss();
        }
    }
}
