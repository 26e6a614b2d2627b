/*
 * Draws the theme's listDivider after each child of a RecyclerView and reserves room for it.
 * getItemOffsets adds the divider's intrinsic height below each item, or its width to the right.
 * onDraw paints the divider in that space across the list's padded width or height. With no
 * listDivider in the theme, both methods do nothing.
 */
package com.calrezo.buyer.shoppingcart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A line between the rows of a vertical list (orientation 1) or the columns of a horizontal one (0). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any value other than 1 is treated as horizontal.
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only attached children are visited, and each one, the last included, gets a line after
        // it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 1) {
                // Example: child bottom 200, bottom margin 8, divider height 2 gives bounds from
                // 208 to 210.
                int top = child.getBottom() + p.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + p.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == 1) {
            // Reserves exactly the space onDraw fills; the two must stay in step or lines overlap
            // items.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
