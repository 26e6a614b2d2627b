/*
 * Draws a cross-fade between two drawables of a list, driven by three setters: the list, the
 * current index and a degree from 0 to 1. onDraw paints the current drawable at alpha 1 - degree
 * and, when the degree is above zero, the next one over it at alpha degree. Each drawable is
 * stretched to the view's size. The setters do not call invalidate, so a caller must request a
 * redraw after changing them.
 */
package com.calrezo.buyer.gaminggoods.choose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The guide's background: the drawable of the current page, fading into the next page's drawable
 * as the pager scrolls (degree 0..1).
 */
public class BackGroundImage extends View {

    private List<Drawable> mDrawableLists;

    private int mPosition;

    private float mDegree;

    public BackGroundImage(Context context) {
        super(context);
    }

    public BackGroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDrawableLists(List<Drawable> drawableLists) {
        this.mDrawableLists = drawableLists;
    }

    public void setmPosition(int position) {
        this.mPosition = position;
    }

    public void setmDegree(float degree) {
        this.mDegree = degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawableLists == null || mDrawableLists.isEmpty()) {
            return;
        }
        // Example: position 2 with degree 0.25 draws drawable 2 at alpha 191 and drawable 3 at
        // alpha 63.
        draw(canvas, mPosition, 1f - mDegree);
        if (mDegree > 0f) {
            draw(canvas, mPosition + 1, mDegree);
        }
    }

    private void draw(Canvas canvas, int index, float alpha) {
        // An index past either end of the list is skipped, so a missing next page is simply not
        // drawn.
        if (index < 0 || index >= mDrawableLists.size()) {
            return;
        }
        // mutate keeps the alpha and bounds set here from leaking into other users of the
        // drawable's shared state.
        Drawable d = mDrawableLists.get(index).mutate();
        d.setBounds(0, 0, getWidth(), getHeight());
        d.setAlpha((int) (alpha * 255));
        d.draw(canvas);
    }
}
