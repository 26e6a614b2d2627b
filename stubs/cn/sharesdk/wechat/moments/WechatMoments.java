// Stand-in for ShareSDK's WeChat moments platform (WechatMoments), which no registry serves. See Platform: every share
// and sign-in through it reports cancelled.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context, "com.tencent.mm");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
