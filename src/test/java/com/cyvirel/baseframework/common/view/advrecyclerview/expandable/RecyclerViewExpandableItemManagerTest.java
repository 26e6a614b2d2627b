/*
 * Checks how the wrapped adapter from RecyclerViewExpandableItemManager flattens groups and
 * children into rows. Three groups have 2, 0 and 1 children. With every group expanded they give
 * six rows, each group followed by its children, and flatPosition maps a group and child to its
 * row. With the default state only the three group rows appear. Each bind is appended to one
 * shared list so the bind order can be compared as a single string.
 */
package com.cyvirel.baseframework.common.view.advrecyclerview.expandable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.baseframework.common.view.advrecyclerview.utils.AbstractExpandableItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewExpandableItemManagerTest {

    /**
     * A view holder over a bare view; rows are bound by hand and never displayed.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder() {
            super(new View(RuntimeEnvironment.getApplication()));
        }
    }

    final List<String> bound = new ArrayList<>();

    class Groups extends AbstractExpandableItemAdapter<Holder, Holder> {
        /**
         * Child counts per group. Group 1 has none, so it is followed directly by group 2.
         */
        final int[] children = {2, 0, 1};

        public int getGroupCount() { return children.length; }
        public int getChildCount(int g) { return children[g]; }
        public long getGroupId(int g) { return g; }
        public long getChildId(int g, int c) { return c; }
        public Holder onCreateGroupViewHolder(ViewGroup p, int t) { return new Holder(); }
        public Holder onCreateChildViewHolder(ViewGroup p, int t) { return new Holder(); }
        public void onBindGroupViewHolder(Holder h, int g, int t) { bound.add("g" + g); }
        public void onBindChildViewHolder(Holder h, int g, int c, int t) { bound.add("g" + g + "c" + c); }
        public boolean onCheckCanExpandOrCollapseGroup(Holder h, int g, int x, int y, boolean e) { return false; }
    }

    @Test
    public void expandedGroupsAreFollowedByTheirChildren() {
        RecyclerViewExpandableItemManager manager = new RecyclerViewExpandableItemManager(null);
        manager.setDefaultGroupsExpandedState(true);
        Groups groups = new Groups();
        RecyclerView.Adapter wrapped = manager.createWrappedAdapter(groups);
        assertEquals(6, wrapped.getItemCount());
        for (int i = 0; i < 6; i++) {
            // Each row is created and bound by hand with the type the wrapped adapter reports for
            // that position. No RecyclerView is involved, so the parent passed is null.
            RecyclerView.ViewHolder holder = wrapped.onCreateViewHolder(null, wrapped.getItemViewType(i));
            wrapped.onBindViewHolder(holder, i);
        }
        assertEquals("[g0, g0c0, g0c1, g1, g2, g2c0]", bound.toString());
        // Rows are g0 (0), g0c0 (1), g0c1 (2), g1 (3), g2 (4), g2c0 (5), so group 2 child 0 is row
        // 5.
        assertEquals(5, manager.flatPosition(2, 0));

        RecyclerViewExpandableItemManager collapsed = new RecyclerViewExpandableItemManager(null);
        // Without setDefaultGroupsExpandedState(true), groups start collapsed and only the 3 group
        // rows are counted.
        assertEquals(3, collapsed.createWrappedAdapter(new Groups()).getItemCount());
    }
}
