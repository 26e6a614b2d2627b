/*
 * Turns the three end states of a share into short toasts, each posted to the main looper.
 */
package com.calrezo.buyer.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/** Tells the user how a share ended: done, failed or cancelled (a toast on the main thread). */
public class OneKeyShareCallback implements PlatformActionListener {

    private final Context mContext;

    /**
     * Bound to the main looper, so the toast shows on the main thread whichever thread the share
     * callback runs on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OneKeyShareCallback(Context context) {
        // Keeps the application context, so pending toasts hold no activity.
        this.mContext = context.getApplicationContext();
    }

    private void toast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }
}
