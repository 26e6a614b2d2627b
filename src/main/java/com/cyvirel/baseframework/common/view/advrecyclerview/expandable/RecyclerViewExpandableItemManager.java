/*
 * Flattens groups and children into the positions a RecyclerView sees. The wrapper adapter handles
 * count, view type, creation and binding by mapping each flat position back to (group, child) with
 * locate and delegating to the inner adapter. flatPosition does the reverse for the notify
 * methods. Expansion is kept as a default plus a set of toggled group ids, and a gesture detector
 * turns single taps on group rows into toggles. createWrappedAdapter must run first, because
 * handleTap checks the adapter and the notify methods check the wrapper it sets.
 */
package com.cyvirel.baseframework.common.view.advrecyclerview.expandable;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.baseframework.common.view.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays a group/child adapter out as one list: each group row followed, while the group is
 * expanded, by its child rows. Groups start expanded or collapsed as setDefaultGroupsExpandedState
 * says; a tap on a group row toggles it when the adapter allows. The notify methods refresh single
 * rows by group / child position.
 */
public class RecyclerViewExpandableItemManager {

    /**
     * Bit 30 marks child view types, so a group type and a child type with the same adapter value
     * (both default to 0) stay distinct. The inner adapter's own types must leave this bit clear.
     */
    private static final int CHILD_FLAG = 0x40000000;

    private boolean defaultExpanded;
    /** Group ids whose state differs from the default. */
    private final Set<Long> toggledGroups = new HashSet<>();
    private AbstractExpandableItemAdapter adapter;
    private WrapperAdapter wrapper;
    private RecyclerView recyclerView;

    public RecyclerViewExpandableItemManager(Parcelable savedState) {
    }

    public void setDefaultGroupsExpandedState(boolean expanded) {
        this.defaultExpanded = expanded;
    }

    public RecyclerView.Adapter createWrappedAdapter(AbstractExpandableItemAdapter adapter) {
        this.adapter = adapter;
        this.wrapper = new WrapperAdapter();
        // A full change on the inner adapter becomes a full change of the wrapper, which then
        // recounts its rows through getItemCount.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        return wrapper;
    }

    public void attachRecyclerView(final RecyclerView rv) {
        this.recyclerView = rv;
        final GestureDetector detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(e);
                return false;
            }
        });
        // Returning false never takes over the touch stream, so scrolling and the rows' own clicks
        // keep working while the detector only watches.
        rv.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleTap(MotionEvent e) {
        if (recyclerView == null || adapter == null) return;
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int flat = holder.getAdapterPosition();
        if (flat == RecyclerView.NO_POSITION) return;
        long packed = locate(flat);
        int group = (int) (packed >> 32);
        int childPos = (int) packed;
        if (childPos != -1) return;
        boolean expand = !isGroupExpanded(group);
        // Tap coordinates are made relative to the tapped row's top-left corner.
        int x = (int) (e.getX() - child.getLeft());
        int y = (int) (e.getY() - child.getTop());
        if (adapter.onCheckCanExpandOrCollapseGroup(holder, group, x, y, expand)) {
            long id = adapter.getGroupId(group);
            // If the id was present, removing it flips the group back to the default; otherwise
            // the id is added. The row count changes, so the whole list is refreshed.
            if (!toggledGroups.remove(id)) toggledGroups.add(id);
            wrapper.notifyDataSetChanged();
        }
    }

    public boolean isGroupExpanded(int groupPosition) {
        // State is the default XOR membership: with the default expanded, a group whose id is in
        // the set is collapsed. Keying by id keeps the state with the group when positions shift,
        // and groups that share an id share it.
        return defaultExpanded != toggledGroups.contains(adapter.getGroupId(groupPosition));
    }

    private int visibleChildCount(int group) {
        return isGroupExpanded(group) ? adapter.getChildCount(group) : 0;
    }

    /** Flat position of a group row, or of its child row (child -1 for the group itself). */
    int flatPosition(int group, int child) {
        // Example with g0 expanded (2 children), g1 collapsed and g2 expanded (1 child):
        // flatPosition(2, 0) = 3 + 1 + 1 + 0 = 5.
        int pos = 0;
        for (int g = 0; g < group; g++) {
            pos += 1 + visibleChildCount(g);
        }
        return pos + 1 + child;
    }

    /** (group << 32) | (child & 0xffffffff); child -1 for a group row. */
    long locate(int flat) {
        // Walks the groups from the start. With the layout above, locate(2) stops at g0 because 2
        // <= 0 + 2, giving child 1. locate(3) hits g1's row, and locate(5) gives g2 child 0. A
        // position past the last row returns -1.
        int pos = 0;
        int groups = adapter.getGroupCount();
        for (int g = 0; g < groups; g++) {
            // The low 32 bits hold the child as an int, so 0xffffffff reads back as -1.
            if (flat == pos) return ((long) g << 32) | 0xffffffffL;
            int children = visibleChildCount(g);
            if (flat <= pos + children) return ((long) g << 32) | ((flat - pos - 1) & 0xffffffffL);
            pos += 1 + children;
        }
        return -1;
    }

    public void notifyGroupItemChanged(int groupPosition) {
        if (wrapper != null) wrapper.notifyItemChanged(flatPosition(groupPosition, -1));
    }

    public void notifyChildItemChanged(int groupPosition, int childPosition) {
        // A child of a collapsed group has no row, so nothing is notified.
        if (wrapper != null && isGroupExpanded(groupPosition)) {
            wrapper.notifyItemChanged(flatPosition(groupPosition, childPosition));
        }
    }

    public void notifyChildrenOfGroupItemChanged(int groupPosition) {
        if (wrapper != null && isGroupExpanded(groupPosition)) {
            int count = adapter.getChildCount(groupPosition);
            // Children of an expanded group sit together right after its row, so one range
            // notification covers them.
            if (count > 0) wrapper.notifyItemRangeChanged(flatPosition(groupPosition, 0), count);
        }
    }

    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            if (adapter == null) return 0;
            int count = 0;
            int groups = adapter.getGroupCount();
            for (int g = 0; g < groups; g++) {
                count += 1 + visibleChildCount(g);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            long packed = locate(position);
            int group = (int) (packed >> 32);
            int child = (int) packed;
            return child == -1 ? adapter.getGroupItemViewType(group)
                    : adapter.getChildItemViewType(group, child) | CHILD_FLAG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Strips the flag before handing the type back, so the inner adapter sees its own
            // values.
            if ((viewType & CHILD_FLAG) != 0) {
                return adapter.onCreateChildViewHolder(parent, viewType & ~CHILD_FLAG);
            }
            return adapter.onCreateGroupViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            long packed = locate(position);
            int group = (int) (packed >> 32);
            int child = (int) packed;
            int viewType = holder.getItemViewType();
            if (child == -1) {
                adapter.onBindGroupViewHolder(holder, group, viewType);
            } else {
                adapter.onBindChildViewHolder(holder, group, child, viewType & ~CHILD_FLAG);
            }
        }
    }
}
