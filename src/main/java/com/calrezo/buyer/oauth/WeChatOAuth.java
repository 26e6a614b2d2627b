/*
 * Runs WeChat login in two ways: authorize sends a SendAuth request through the shared
 * BuyerApplication.API, while startOAuth drives the ShareSDK Wechat platform with this object as
 * its listener. The listener callbacks react only to the user-info action and post a message code
 * through UIHandler back to handleMessage. handleMessage then updates or dismisses the progress
 * bar held statically on BuyerApplication and shows toasts, so that bar and the API must exist
 * before any of these run.
 */
package com.calrezo.buyer.oauth;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.BuyerApplication;
import com.calrezo.buyer.common.view.MyToast;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.Date;
import java.util.HashMap;

public class WeChatOAuth implements BaseOAuth, Handler.Callback, PlatformActionListener {
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    /**
     * Codes 3 to 5 are posted by onCancel, onError and onComplete respectively.
     */
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    private Context mContext;

    public WeChatOAuth(Context context) {
        mContext = context;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void authorize(Uri uri) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current epoch time in milliseconds as a decimal string, for example
        // "1234567890123".
        req.state = "" + new Date().getTime();
        BuyerApplication.API.sendReq(req);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String text;
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                text = mContext.getString(R.string.userid_found);
                // Text is set only while the bar is visible; if it is hidden, the message changes
                // nothing.
                if (BuyerApplication.mProgressBar.isShowing()) {
                    BuyerApplication.mProgressBar.setText(text);
                }
            }
            break;
            case MSG_LOGIN: {
                // msg.obj is passed as the format argument of the logining string.
                text = mContext.getString(R.string.logining, msg.obj);

                if (BuyerApplication.mProgressBar.isShowing()) {
                    BuyerApplication.mProgressBar.setText(text);
                }
            }
            break;
            // 取消授权
            case MSG_AUTH_CANCEL: {
                text = mContext.getString(R.string.auth_cancel);

                // Cancel and error both close the bar and report through a toast instead.
                if (BuyerApplication.mProgressBar.isShowing()) {
                    BuyerApplication.mProgressBar.dismiss();
                }
                MyToast.show(mContext, text);
            }
            break;
            // 授权失败
            case MSG_AUTH_ERROR: {
                text = mContext.getString(R.string.auth_error);

                if (BuyerApplication.mProgressBar.isShowing()) {
                    BuyerApplication.mProgressBar.dismiss();
                }
                MyToast.show(mContext, text);

            }
            break;
            // 授权成功
            case MSG_AUTH_COMPLETE: {
                text = mContext.getString(R.string.auth_complete);

                if (BuyerApplication.mProgressBar.isShowing()) {
                    BuyerApplication.mProgressBar.setText(text);
                }
            }
            break;
            default:
                break;
        }
        // Returning false tells the Handler the message was not consumed, so its own handleMessage
        // still runs.
        return false;

    }

    /**
     * 微信授权成功的回调
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only ACTION_USER_INFOR results are reported; completions of other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            // Shows the full result map as text in a toast.
            MyToast.show(mContext, "res" + res.toString());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, not only user-info.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    public void startOAuth() {
        Platform wechatSDK = new Wechat(mContext);
        // 设置授权监听
        wechatSDK.setPlatformActionListener(this);
        // 如果是false是客户端授权，如果是true是SSO授权
        wechatSDK.SSOSetting(true);
        wechatSDK.showUser(null);
        wechatSDK.authorize();
    }
}
