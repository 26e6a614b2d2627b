package com.cyvirel.baseframework.common.view.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter of groups and their children, shown through the adapter that
 * RecyclerViewExpandableItemManager.createWrappedAdapter makes from it. notifyDataSetChanged on
 * this adapter refreshes the wrapped one.
 */
public abstract class AbstractExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract long getGroupId(int groupPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int groupPosition, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition, int viewType);

    /** Whether a tap at (x, y) on the group's view may expand (expand true) or collapse it. */
    public abstract boolean onCheckCanExpandOrCollapseGroup(GVH holder, int groupPosition, int x, int y, boolean expand);

    // The rows are laid out by the wrapper; this adapter is never set on a RecyclerView itself.

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("use RecyclerViewExpandableItemManager.createWrappedAdapter");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
