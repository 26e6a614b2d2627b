/*
 * A text view used as a floating window. It tells a drag from a tap by how far the finger travels.
 * On a drag it moves its window by changing the shared WindowManager params and calling
 * updateViewLayout. On a tap it calls the static click listener. setParams must pass the params
 * the window was added with, or drags do nothing.
 */
package com.cyvirel.baseframework.common.console.xuanfu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvirel.baseframework.common.console.xuanfu.interfaces.IOnClickXuanFu;

/**
 * The floating console button: drag it to move it, tap it to open the console.
 */
public class FloatWindowSmallView extends TextView {
    /**
     * Static, so one listener serves every instance. It must be set before a tap, or taps are
     * ignored.
     */
    private static IOnClickXuanFu onClickXuanFu;

    private final WindowManager windowManager;
    private WindowManager.LayoutParams params;
    /**
     * Raw touch point and window position when the finger went down. Moves are measured from
     * these.
     */
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean moved;

    public FloatWindowSmallView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setText("LOG");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC333333);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public static void setOnClickXuanFu(IOnClickXuanFu listener) {
        onClickXuanFu = listener;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Without params, positions count from 0 and the window is never moved.
                downX = params != null ? params.x : 0;
                downY = params != null ? params.y : 0;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts once either axis passes 10 px from the down point. It stays a drag
                // until the next down. Example: down at raw (100, 200) with window at (0, 400),
                // move to (105, 230): dy = 30, so the window moves to (5, 430).
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    moved = true;
                }
                if (moved && params != null) {
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a click only if the finger never passed the 10 px threshold.
                if (!moved && onClickXuanFu != null) {
                    onClickXuanFu.onClick();
                }
                return true;
            default:
                // Other actions, such as cancel or extra pointers, take the default handling. They
                // produce no click.
                return super.onTouchEvent(event);
        }
    }
}
