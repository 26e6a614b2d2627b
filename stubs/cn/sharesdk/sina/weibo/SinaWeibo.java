// Stand-in for ShareSDK's Sina Weibo platform (SinaWeibo), which no registry serves. See Platform: every share
// and sign-in through it reports cancelled.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context, "com.sina.weibo");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
