/*
 * A WebView that shares vertical drags with a scrolling parent by toggling
 * requestDisallowInterceptTouchEvent. onTouchEvent records the down point, then on each move
 * compares the finger's y with it and checks isTop and isBottom. A downward drag that began at the
 * page top releases the gesture to the parent; otherwise the parent is kept from intercepting.
 * isScroll, set in onTouchEvent, is what onInterceptTouchEvent returns.
 */
package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    private static final String TAG = "MyWebView";
    private Context context;

    private boolean isScroll = true;
    /**
     * Set from isTop on down and up; when true, a downward drag hands the gesture to the parent.
     */
    private boolean isDownPullEnable;
    PointF curP = new PointF();
    PointF downP = new PointF();

    public MyWebView(Context context) {
        super(context);
    }


    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                isScroll = true;
                // curP is written only here, so every move is measured against the down position,
                // not the previous move.
                curP.x = event.getX();
                curP.y = event.getY();
                if (isTop()) {
                    isDownPullEnable = true;
                } else {
                    isDownPullEnable = false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:

                final float curY = event.getY(event.getPointerCount() - 1);
                // curP.y - curY < 0 means the finger is below its down point, which is a downward
                // drag. Returning early skips super.onTouchEvent, so the WebView does not handle
                // this move.
                if (isDownPullEnable && (curP.y - curY) < 0) { //在顶部向下滑，允许父view拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                    Log.e(TAG, "isDownPullEnable");
                    return result;


                }
                if (isBottom()) {
                    isScroll = false;
                    Log.e(TAG, "isBottom");
                }
                if (isBottom() && (curP.y - curY) < 0) {
                    isScroll = true;
                    Log.e(TAG, "到达底部，但开始向上滚动，");
                }
                if (isTop()) {
                    isScroll = false;
                    Log.e(TAG, "滑到顶部不能再滑");
                }
                if (curP.y - curY > 0) {
                    isDownPullEnable = false;
                    Log.e(TAG, "滑动到顶部，向下滑，可以滑动");
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "松手");
                isScroll = false;
                if (isTop()) {
                    isDownPullEnable = true;
                } else {
                    isDownPullEnable = false;
                }
                break;
        }
        result = super.onTouchEvent(event);
        return result;
    }


    /**
     * 判断webview是否滑到了底部
     */
    private boolean isBottom() {
        // getContentHeight is in CSS pixels, so it is scaled to screen pixels first. Example:
        // content 2000 at scale 1.5 gives 3000, and height 1000 plus scrollY 2000 also gives 3000,
        // so the distance is 0 and the bottom is reached.
        float contentHeight = getContentHeight() * getScale();
        float currentHeight = getHeight() + getScrollY();
        float dist_bottom = contentHeight - currentHeight;
        return dist_bottom < 1.0f;
    }


    private boolean isTop() {
        return getScrollY() == 0;
    }


}
