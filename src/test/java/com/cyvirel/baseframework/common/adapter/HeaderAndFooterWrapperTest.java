/*
 * Checks HeaderAndFooterWrapper, which shows header views, then the rows of an inner
 * RecyclerAdapter, then footer views, all in one adapter. The first test maps positions to view
 * types and holders, binds an inner row through the wrapper, and shows that setData on the inner
 * adapter writes into the list it was built with. The second sets the wrapper on a RecyclerView
 * and checks that change notifications from the inner adapter arrive shifted by the header count.
 */
package com.cyvirel.baseframework.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterWrapperTest {

    @Test
    public void rowsAreHeadersThenInnerRowsThenFooters() {
        final List<String> bound = new ArrayList<>();
        List<String> data = new ArrayList<>(Arrays.asList("a", "b"));
        // convert records each item it is handed, so the test can see which inner row a wrapper
        // position bound.
        RecyclerAdapter<String> inner = new RecyclerAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, data) {
            @Override
            public void convert(RecyclerViewHolder holder, String s) {
                bound.add(s);
            }
        };
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(inner);
        View header = new View(RuntimeEnvironment.getApplication());
        View footer = new View(RuntimeEnvironment.getApplication());
        wrapper.addHeaderView(header);
        wrapper.addFooterView(footer);
        // 1 header + 2 inner rows + 1 footer = 4.
        assertEquals(4, wrapper.getItemCount());
        assertEquals(1, wrapper.getHeadersCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 0 is the header; its holder wraps the added view itself, not a copy.
        assertSame(header, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(0)).itemView);
        assertSame(footer, wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(3)).itemView);
        // Position 2 minus one header is inner row 1, so binding it passes "b" to convert.
        wrapper.onBindViewHolder(wrapper.onCreateViewHolder(parent, wrapper.getItemViewType(2)), 2);
        assertEquals("[b]", bound.toString());

        inner.setData(Arrays.asList("c"));
        wrapper.clearFooterView();
        // With the footer cleared and one inner row left: 1 header + 1 row = 2.
        assertEquals(2, wrapper.getItemCount());
        // setData replaced the contents of the original list in place instead of swapping in a new
        // one.
        assertEquals(Arrays.asList("c"), data);
    }

    @Test
    public void innerRowChangesReachTheListAtTheirPlaceBelowTheHeaders() {
        RecyclerAdapter<String> inner = new RecyclerAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b"))) {
            @Override
            public void convert(RecyclerViewHolder holder, String s) {
            }
        };
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(inner);
        wrapper.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        // Set as a RecyclerView's adapter before the observer is added, so the inner notifications
        // pass through a wrapper that is in use.
        new RecyclerView(RuntimeEnvironment.getApplication()).setAdapter(wrapper);
        final List<String> seen = new ArrayList<>();
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                seen.add("changed " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                seen.add("removed " + positionStart);
            }
        });
        inner.notifyItemInserted(2);
        inner.notifyItemChanged(0);
        inner.notifyItemRemoved(1);
        // Each inner position is shifted by the single header: insert 2 becomes 3, change 0
        // becomes 1, remove 1 becomes 2.
        assertEquals("[inserted 3, changed 1, removed 2]", seen.toString());
    }
}
