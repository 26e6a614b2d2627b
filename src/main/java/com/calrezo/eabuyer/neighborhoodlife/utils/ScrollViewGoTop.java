/*
 * Waits after each finger lift until a ScrollView stops moving, then reveals a given view once the
 * content is scrolled past 30 pixels or to the bottom. goToTop installs this watcher, and post
 * scrolls back to the top while showing the view. Neither path hides the view.
 */
package com.calrezo.eabuyer.neighborhoodlife.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.orhanobut.logger.Logger;

public class ScrollViewGoTop {

    private final String TAG = "ScrollViewGoTop %s";

    public ScrollViewGoTop(Context context) {
    }

    public void goToTop(final View contentView, final ScrollView scrollView, final View view) {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Kept across gestures, so the first check after a release compares against where the
            // last scroll stopped.
            private int lastY = 0;
            // Message code that marks the polling messages.
            private int touchEventId = -9983761;
            private int scrollY = 0;

            // Bound to the looper of the thread that calls goToTop, which runs these messages.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Two equal readings 5 ms apart mean scrolling has stopped; readings of
                        // 120, 240, 300, 300 stop on the second 300.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false lets the ScrollView still handle the touch and scroll.
                return false;
            }

            private void handleStop(Object obj) {
                Logger.i(TAG, "handleStop");
                ScrollView scroller = (ScrollView) obj;
                scrollY = scroller.getScrollY();
                doOnBorderListener(contentView, scrollView, view);
            }
        });
    }

    private void doOnBorderListener(View contentView, ScrollView scrollView, View view) {
        // Content 2000 high in an 800 viewport counts as the bottom once scrollY reaches 1200.
        if (contentView != null && contentView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            view.setVisibility(View.VISIBLE);
            Logger.i(TAG, "bottom");
        } else if (scrollView.getScrollY() == 0) {
            Logger.i(TAG, "top");
        } else if (scrollView.getScrollY() > 30) {
            view.setVisibility(View.VISIBLE);
            Logger.i(TAG, "test");
        }
    }

    public void post(final ScrollView scrollView, View views) {
        scrollView.post(new Runnable() {
            public void run() {
                // Posted so the scroll runs after pending layout; the view is shown at once,
                // before the scroll runs.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        views.setVisibility(View.VISIBLE);
    }
}
