/*
 * Sets each cell's offsets from its adapter position and the span count of a GridLayoutManager (1
 * for any other layout manager), splitting the horizontal gap in integer steps per column so every
 * column gives up the same total width.
 */
package com.calrezo.eabuyer.goods.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: hSpacing between columns, vSpacing between rows, and the
 * same gaps round the outside when includeEdge is set.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int hSpacing;
    private int vSpacing;
    private boolean includeEdge;

    public SpacingDecoration(int hSpacing, int vSpacing, boolean includeEdge) {
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position (-1) and get no offset
        // from this decoration.
        if (position < 0) {
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Position modulo span count gives the column from 0, e.g. position 5 with 3 spans is
        // column 2.
        int column = position % spanCount;
        if (includeEdge) {
            // Example with hSpacing 30 and 3 spans: columns get left/right 30/10, 20/20 and 10/30,
            // so each cell gives up 40 and each gap between neighbours is 10+20=30, equal to the
            // outer edges.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            // Only the first row gets a top gap, while every row gets a bottom one, so rows end up
            // one vSpacing apart with vSpacing above and below the grid.
            if (position < spanCount) {
                outRect.top = vSpacing;
            }
            outRect.bottom = vSpacing;
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0, so the outer columns sit
            // flush and each inner gap is still 30.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            // Every row but the first gets vSpacing above it, leaving the first and last rows
            // flush with the list.
            if (position >= spanCount) {
                outRect.top = vSpacing;
            }
        }
    }
}
