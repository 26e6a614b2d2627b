/*
 * Adapter positions run headers first (0 to H-1), then the inner rows shifted by H, then the
 * footers; every position check and the shift of inner positions follow from that order. Headers
 * and footers get their own view types, built from a base plus their index, and are created
 * straight from the stored View objects without binding. Inner data changes are forwarded through
 * an observer that is registered only while the wrapper is attached to a RecyclerView.
 */
package com.cyvirel.baseframework.common.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before and footer views after its rows. Headers and
 * footers take a full row in grid layouts. The inner adapter can be swapped (setInnerAdapter).
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 + index and footer types are 200000 + index. An inner view type that
     * falls in one of these ranges, below the header or footer count, is taken for a header or
     * footer.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private RecyclerView.Adapter innerAdapter;
    private RecyclerView recyclerView;

    /**
     * Re-reports the inner adapter's changes at wrapper positions by adding the header count. For
     * example, an insert at inner position 0 with 2 headers is reported at position 2.
     */
    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        // Returning for the same adapter keeps the observer from being registered twice. While
        // detached (recyclerView null), registration waits for onAttachedToRecyclerView.
        if (innerAdapter == adapter) {
            return;
        }
        if (innerAdapter != null && recyclerView != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (innerAdapter != null && recyclerView != null) {
            innerAdapter.registerAdapterDataObserver(innerObserver);
        }
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
        }
    }

    public void removeFooterView(View view) {
        footerViews.remove(view);
    }

    public void clearHeaderView() {
        headerViews.clear();
    }

    public void clearFooterView() {
        footerViews.clear();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    private int getRealItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position) {
        // With no inner adapter the real count is 0, so every position from H on is a footer.
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Example with 2 headers, 5 rows and 1 footer: position 1 gives 100001, position 7
            // gives 200000 + 7 - 2 - 5 = 200000, and position 4 asks the inner adapter for the
            // type of its row 2.
            return BASE_ITEM_TYPE_HEADER + position;
        } else if (isFooterPosition(position)) {
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are checked first because footer types also lie above the header base; the
        // header check is capped below the footer base for the same reason.
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType - BASE_ITEM_TYPE_FOOTER < footerViews.size()) {
            // detach drops the view from any earlier parent, such as a RecyclerView row it filled
            // before, since adding a View that still has a parent to another ViewGroup throws.
            return new FixedViewHolder(detach(footerViews.get(viewType - BASE_ITEM_TYPE_FOOTER)));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType < BASE_ITEM_TYPE_FOOTER
                && viewType - BASE_ITEM_TYPE_HEADER < headerViews.size()) {
            return new FixedViewHolder(detach(headerViews.get(viewType - BASE_ITEM_TYPE_HEADER)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as stored and need no binding.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (innerAdapter != null) {
            // Registering here, and unregistering in onDetachedFromRecyclerView, ties the
            // forwarding of inner changes to the time the wrapper is attached.
            innerAdapter.registerAdapterDataObserver(innerObserver);
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Wraps the lookup set before so that headers and footers take the whole row. Other
            // positions keep the earlier span size, or 1 when there was none.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so full width is set on the layout params of
            // each header or footer when it is attached.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
