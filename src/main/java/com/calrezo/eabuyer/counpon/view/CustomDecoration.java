/*
 * Draws a divider beneath each child or to the right of each. getItemOffsets reserves the
 * drawable's intrinsic height or width for every item, so the line is painted into that gap rather
 * than over the item.
 */
package com.calrezo.eabuyer.counpon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines drawn from a drawable between the rows of a list (orientation 1, vertical) or
 * between its columns (orientation 0), indented from the start by leftMargin pixels.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;
    private int mOrientation;
    /**
     * Inset in pixels from the start edge. In column mode it shortens the divider from the top
     * instead of the left.
     */
    private int mLeftMargin;

    public CustomDecoration(Context context, int orientation, int drawableId, int leftMargin) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
        mLeftMargin = leftMargin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Any orientation other than 1 takes the column branch.
        if (mOrientation == VERTICAL_LIST) {
            int left = parent.getPaddingLeft() + mLeftMargin;
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Every child, the last included, gets a divider starting just below its bottom
                // margin. With intrinsic height 1 and no padding, a child ending at y 120 with no
                // margin gets a line from y 120 to 121, running from x = leftMargin to the right
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop() + mLeftMargin;
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Each item gets this space below it or to its right, matching the area onDraw paints.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
