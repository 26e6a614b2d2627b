// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) IWXAPIEventHandler, which no registry
// serves: it receives what the WeChat app sends back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
