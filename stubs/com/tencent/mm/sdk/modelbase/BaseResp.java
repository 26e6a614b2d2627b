// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) BaseResp, which no registry serves: the
// WeChat app's answer, with its result code.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
