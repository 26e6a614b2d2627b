// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) BaseReq, which no registry serves; the
// newer com.tencent.mm.opensdk is a different API. A request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
