/*
 * Adds a bounce over-scroll effect to a ScrollView and turns a long over-scroll drag into up or
 * down callbacks. The decorator attached in the constructor reports each over-scroll offset to
 * onOverScrollUpdate, which keeps the latest value. When the finger lifts, dispatchTouchEvent
 * compares that value with DISTANCE and calls the matching listener before passing the event on.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.cyvirel.baseframework.common.Platform;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

public class GroupScrollView extends ScrollView implements IOverScrollUpdateListener {
    /**
     * Latest over-scroll offset from the decorator; it is zero until the first update, and its
     * sign tells which end is being pulled.
     */
    private float offset = 0;
    public final int DISTANCE;

    private UpListener upListener;
    private DownListener downListener;

    public GroupScrollView(Context context) {
        this(context, null);
    }

    public GroupScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 50 dp converted to pixels; an offset must pass it to trigger a callback.
        DISTANCE = Platform.dip2px(context, 50);
        setOverScrollProperty(1);
    }

    @Override
    public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
        this.offset = offset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Uses the offset held at release. A positive offset beyond DISTANCE calls goUp, a
                // negative one beyond -DISTANCE calls goDown, and at most one of the two can
                // match.
                if (offset > DISTANCE && upListener != null) {
                    upListener.goUp();
                }
                if (offset < -DISTANCE && downListener != null) {
                    downListener.goDown();
                }
            default:
                break;
        }
        // Every event still goes to the ScrollView, so scrolling and the bounce work whether or
        // not a listener fired.
        return super.dispatchTouchEvent(ev);
    }

    public interface UpListener {
        void goUp();
    }

    public void setUpListener(UpListener upListener) {
        this.upListener = upListener;
    }

    public interface DownListener {
        void goDown();
    }

    public void setDownListener(DownListener downListener) {
        this.downListener = downListener;
    }

    private void setOverScrollProperty(float height) {
        // The adapter and decorator are not kept in fields; the decorator reports offsets to this
        // view through the listener set below.
        ScrollViewOverScrollDecorAdapter scrollViewOverScrollDecorAdapter = new ScrollViewOverScrollDecorAdapter(this);
        VerticalOverScrollBounceEffectDecorator verticalOverScrollBounceEffectDecorator = new VerticalOverScrollBounceEffectDecorator(scrollViewOverScrollDecorAdapter, 2, height, -1);
        verticalOverScrollBounceEffectDecorator.setOverScrollUpdateListener(this);
    }

}
