/*
 * Runs as a started service that puts one floating button window over other apps. It builds
 * overlay layout params and hands the same params object to the view, so the view's drags move the
 * window. It adds the view once, stops itself if adding fails, and removes the view when
 * destroyed.
 */
package com.cyvirel.baseframework.common.console.xuanfu;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Shows the floating console button over other apps while it runs (needs the overlay
 * permission; without it the service stops).
 */
public class FloatWindowService extends Service {
    private FloatWindowSmallView smallView;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound, only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands find smallView set and add no second button.
        if (smallView == null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Uses TYPE_APPLICATION_OVERLAY on Android O and later and TYPE_PHONE before.
            // FLAG_NOT_FOCUSABLE leaves key input with the app beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.TOP;
            // Places the button at the left edge, a third of the screen height down.
            params.y = getResources().getDisplayMetrics().heightPixels / 3;
            FloatWindowSmallView view = new FloatWindowSmallView(this);
            view.setParams(params);
            // addView throws when the window may not be added, for instance without overlay
            // permission. smallView is then left null and the service stops itself.
            try {
                windowManager.addView(view, params);
                smallView = view;
            } catch (Exception e) {
                stopSelf();
            }
        }
        // START_STICKY asks the system to restart the service after it is killed. The guard above
        // then adds the button again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the view only if addView succeeded, since smallView is set only after that.
        if (smallView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(smallView);
            smallView = null;
        }
        super.onDestroy();
    }
}
