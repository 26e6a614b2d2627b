// Stand-in for ShareSDK's QQ zone platform (QZone), which no registry serves. See Platform: every share
// and sign-in through it reports cancelled.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context, "com.tencent.mobileqq");
    }
}
