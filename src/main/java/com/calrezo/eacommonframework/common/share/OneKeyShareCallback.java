package com.calrezo.eacommonframework.common.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvirel.baseframework.common.view.MyToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Tells the user how a share ended: done, failed or cancelled. The share SDK may report on its
 * own thread, so the toast is posted to the main thread.
 */
public class OneKeyShareCallback implements PlatformActionListener {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OneKeyShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        show("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        show("分享已取消");
    }

    private void show(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.show(context, msg);
            }
        });
    }
}
