/*
 * Registers a ContentObserver on the external image store. On each change it queries the newest
 * image and calls the listener with that image's path if two checks pass: the image was added no
 * earlier than one second before listening began, and its lowercased path contains a screenshot
 * keyword. startListen records the start time and registers the observer; stopListen unregisters
 * it.
 */
package com.calrezo.eabuyer.order.qrcodepay.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the image store while the payment code is shown and reports a new picture whose path
 * or name says "screenshot", so the screen can react to a screenshot of the code.
 */
public class ScreenShotListenManager {

    /**
     * Receives the full path of the matching image.
     */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Matched as substrings against the lowercased path, so "Screenshots/Screenshot_1.png" matches
     * "screenshot".
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"};

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * Wall-clock milliseconds taken when startListen is called; images added more than one second
     * earlier are ignored.
     */
    private long startTime;

    private ScreenShotListenManager(Context context) {
        // Only the application context is kept, so the manager does not hold on to a passed-in
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        startTime = System.currentTimeMillis();
        // Because the Handler uses the main looper, onChange, and with it the query and the
        // listener call, runs on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                handleChange(uri);
            }
        };
        // Descendant notification is on, so changes to single image URIs under the collection are
        // reported too.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange(Uri uri) {
        Cursor cursor = null;
        try {
            // A null URI falls back to the whole collection. The descending DATE_ADDED sort puts
            // the newest image in the first row.
            cursor = context.getContentResolver().query(uri == null ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED}, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds and startTime is in milliseconds, so the value is scaled by
            // 1000.
            long added = cursor.getLong(1) * 1000L;
            // The one-second allowance covers the rounding of DATE_ADDED to whole seconds. For
            // example, with startTime 10 500 ms, an image stamped 10 s becomes 10 000 ms, which is
            // at least 9 500, so it passes.
            if (path != null && added >= startTime - 1000L && isScreenShot(path) && listener != null) {
                listener.onShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return and the error case.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Lowercases the whole path before matching, so the check ignores letter case.
     */
    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
