// Stand-in for ShareSDK's WeChat friends platform (Wechat), which no registry serves. See Platform: every share
// and sign-in through it reports cancelled.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, "com.tencent.mm");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
