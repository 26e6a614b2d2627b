// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) IWXAPI, which no registry serves. There
// is no WeChat app to talk to here: registering and sending fail, and an intent handed back is
// answered as a cancelled sign-in.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class IWXAPI {

    IWXAPI() {
    }

    /** False: there is no WeChat app on this device. */
    public boolean isWXAppInstalled() {
        return false;
    }

    /** False: there is no WeChat app to take the API. */
    public boolean isWXAppSupportAPI() {
        return false;
    }

    /** False: no WeChat app took the registration. */
    public boolean registerApp(String appId) {
        return false;
    }

    /** False: no WeChat app received the request. */
    public boolean sendReq(BaseReq req) {
        return false;
    }

    /** Answers the handler with a sign-in that the user cancelled. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        handler.onResp(resp);
        return true;
    }
}
