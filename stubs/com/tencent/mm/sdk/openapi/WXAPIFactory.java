// Stand-in for the old WeChat SDK's (com.tencent.mm.sdk) WXAPIFactory, which no registry serves.
// It makes the stand-in IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI();
    }
}
