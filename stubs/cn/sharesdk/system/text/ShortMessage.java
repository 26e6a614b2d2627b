// Stand-in for ShareSDK's text message platform (ShortMessage), which no registry serves. See Platform: every share
// and sign-in through it reports cancelled.
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    public ShortMessage(Context context) {
        super(context, null);
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
