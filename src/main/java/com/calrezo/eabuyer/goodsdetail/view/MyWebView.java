/*
 * Extends WebView so that one vertical drag is shared between the page and the scrolling parent
 * around it. onTouchEvent records where the finger went down and asks the parent not to intercept.
 * On each move it compares the current finger y with that down y, together with isTop and
 * isBottom, to decide whether to hand the gesture back to the parent. The isScroll flag set there
 * is what onInterceptTouchEvent returns.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {
    /**
     * Returned unchanged by onInterceptTouchEvent; reset to true on every down and changed again
     * on up and move.
     */
    private boolean isScroll = true;
    /**
     * Taken from isTop on down and up; while it is true, a downward drag gives the gesture back to
     * the parent.
     */
    private boolean isDownPullEnable;
    private static final String TAG = "MyWebView";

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


    PointF downP = new PointF();
    PointF curP = new PointF();

    private Context context;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eve = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下时的坐标
                isScroll = true;
                curP.x = event.getX();
                curP.y = event.getY();
                if (isTop()) {
                    isDownPullEnable = true;//当当前WebView已经滚动到最顶端，当向下滑动时，该webview不能在滚动，也需要把滚动事件交给parent view进行处理下拉
                } else {
                    isDownPullEnable = false;
                }
                // Keeps the parent from taking this gesture's move events until a move decides
                // otherwise.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "松手");
                isScroll = false;
                if (isTop()) {
                    isDownPullEnable = true;//当当前WebView已经滚动到最顶端，当向下滑动时，该webview不能在滚动，也需要把滚动事件交给parent view进行处理下拉
                } else {
                    isDownPullEnable = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses y of the highest-index pointer; curP is set only on down, so the difference
                // measures travel since the finger went down.
                float move_y = event.getY(event.getPointerCount() - 1);
                if (isDownPullEnable) {    // 当滑动到webview的顶端是，向上滑动就滑动本webview，而不是父View滚动
                    if (curP.y - move_y < 0) {   // curP.y - move_y < 0 表示向下滑动
                        getParent().requestDisallowInterceptTouchEvent(false);
                        Log.e(TAG, "isDownPullEnable");
                        // Returns false without passing the event to WebView, so the page itself
                        // does not scroll for this move.
                        return eve;
                    }
                }
                if (isBottom()) {
                    isScroll = false;    //当数值滚动到底部并且还在向底部滚动是设置为false，表示web不能滚动，接下来直接交给父view进行处理
                    Log.e(TAG, "isBottom");
                }
                if (isBottom() && (curP.y - move_y) < 0) {
                    isScroll = true;//如果滚动到底部时，想向上滚动，我们把他改成true
                    Log.e(TAG, "到达底部，但开始向上滚动，");
                }
                if (isTop()) {
                    isScroll = false;
                    Log.e(TAG, "滑到顶部不能再滑");
                }
                if ((curP.y - move_y) > 0) {
                    isDownPullEnable = false;
                    Log.e(TAG, "滑动到顶部，向下滑，可以滑动");
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        eve = super.onTouchEvent(event);
        return eve;
    }

    private boolean isBottom() {
        // Content height is scaled to view pixels: content 1000 at scale 2.0 gives 2000, and
        // height 800 plus scrollY 1200 leaves a gap of 0, which counts as bottom; scrollY 1199
        // leaves 1, which does not.
        float webViewContent = getContentHeight() * getScale();
        float webNow = (float) (getHeight() + getScrollY());
        return webViewContent - webNow < 1;//自身网页到达了最底端
    }

    private boolean isTop() {
        return getScrollY() == 0;
    }
}
