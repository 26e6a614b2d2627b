/*
 * Reserves and draws a horizontal divider strip under each row except the adapter's last one.
 * getItemOffsets adds the drawable's height below each qualifying row. onDraw then paints the
 * drawable into that strip. Both use the same "position < count - 1" test and the same height(),
 * so the painted strip matches the reserved gap.
 */
package com.cyvirel.baseframework.common.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws the given drawable as a horizontal divider below every row but the last. */
public class RecyclerItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public RecyclerItemDivider(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Gives 0 with no drawable, so no gap is reserved. Otherwise gives the intrinsic height raised
     * to at least 1, so a drawable that reports -1 (no intrinsic size) still gets a 1 px line.
     */
    private int height() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get the divider height as bottom offset and position 4
        // gets 0. With 0 items, count - 1 is -1 and no row gets a gap.
        outRect.set(0, 0, 0, position < count - 1 ? height() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last row so that nothing is drawn where getItemOffsets reserved no space.
            if (parent.getChildAdapterPosition(child) >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which is where the reserved offset begins.
            // The strip spans the parent's width inside its left and right padding.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height());
            divider.draw(c);
        }
    }
}
