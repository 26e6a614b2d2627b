/*
 * setViewPager drives the setup. It clears any old tabs, moves the internal page listener from the
 * old pager to the new one, builds one tab per adapter page and marks the pager's current page.
 * From then on, InternalViewPagerListener keeps the strip's indicator, scroll position, selected
 * state and sort arrows in step with the pager. It also forwards each pager event to the listener
 * given through setOnPageChangeListener. Each tab's tag holds its sort order, ASC or DESC.
 * TabClickListener either flips that tag or moves the pager, so the tags and tabViews are the
 * state the listeners share.
 */
package com.calrezo.eabuyer.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs bound to a ViewPager: one tab per page title, the selected one follows the pager. A tap
 * on the tab of the current page flips its sort order (ascending / descending) and reports it to
 * the OnSortClickListener; the tab set with setDisableSortItem never sorts and shows no arrow.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * These are the values kept in each tab's tag and passed to onSortClick.
     */
    public static final int ASC = 0;
    public static final int DESC = 1;

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface OnSortClickListener {
        void onSortClick(View view, int sortType);
    }

    /**
     * This gap, in dp, is left to the left of the selected tab when the strip scrolls to it.
     */
    private static final int TITLE_OFFSET_DIPS = 24;

    private final int titleOffset;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private InternalViewPagerListener internalPageChangeListener;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private OnSortClickListener onSortClickListener;
    /**
     * -1 matches no tab index, so by default every tab sorts.
     */
    private int disableSortItem = -1;
    /**
     * Tabs are kept in page order, so a tab's index here equals its page index; TabClickListener
     * depends on this through indexOf.
     */
    private final List<View> tabViews = new ArrayList<>();
    private final SlidingTabStrip_new tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Converts the dp offset to pixels; for example, a density of 3 gives 72 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip_new(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adapts the public TabColorizer to the type SlidingTabStrip_new takes; each call forwards to
     * the given colorizer.
     */
    public void setCustomTabColorizer(final TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(new SlidingTabLayout_new.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return tabColorizer.getIndicatorColor(position);
            }

            @Override
            public int getDividerColor(int position) {
                return tabColorizer.getDividerColor(position);
            }
        });
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * The listener is only stored, not added to the pager. The internal listener calls it after
     * its own work, so it keeps firing after setViewPager swaps pagers.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    /**
     * Takes effect at the next updateSortIcons call, on a page change or a tap; arrows already
     * shown are not redrawn here.
     */
    public void setDisableSortItem(int disableSortItem) {
        this.disableSortItem = disableSortItem;
    }

    /**
     * Must be called before setViewPager; tabs that are already built keep the layout they were
     * built with.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public List<View> getTabViews() {
        return tabViews;
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        tabViews.clear();
        // Detaching from the old pager stops it driving this strip. Passing null clears the tabs
        // and leaves no pager.
        if (this.viewPager != null && internalPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            internalPageChangeListener = new InternalViewPagerListener();
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gets no tabs. Pages added later appear only when setViewPager is
        // called again.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                tabView = textView;
            }
            // If the title id is not found in the custom layout but the root is a TextView, the
            // root takes the title.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            // Every tab starts at DESC, so the first tap on the current tab switches it to ASC.
            tabView.setTag(Integer.valueOf(DESC));
            tabView.setOnClickListener(new TabClickListener());
            tabViews.add(tabView);
            tabStrip.addView(tabView);
        }
        // The pager's current page is marked here because onPageSelected fires only on later
        // changes.
        int current = viewPager.getCurrentItem();
        selectTab(current);
        updateSortIcons(current);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == index);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest keeps a scroll of 0. Any other tab sits titleOffset px in from
            // the edge; for example, a tab whose left is 400 with an offset of 72 gives a scroll
            // of 328.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * The current tab shows its order's arrow, the others a neutral arrow, the disabled tab none.
     */
    private void updateSortIcons(int index) {
        for (int j = 0; j < tabViews.size(); j++) {
            View v = tabViews.get(j);
            // Finds the TextView that carries the arrow, using the same lookup as
            // populateTabStrip; a tab with no TextView gets no arrow.
            View title = tabViewLayoutId != 0 ? v.findViewById(tabViewTextViewId) : null;
            if (title == null) {
                title = v;
            }
            if (!(title instanceof TextView)) {
                continue;
            }
            TextView tv = (TextView) title;
            if (j == disableSortItem) {
                tv.setCompoundDrawables(null, null, null, null);
                continue;
            }
            int res;
            if (j == index) {
                res = ((Integer) v.getTag()) == ASC ? R.drawable.common_arrow_sort_up : R.drawable.common_arrow_sort_down;
            } else {
                res = R.drawable.common_arrow_sort_n;
            }
            // setCompoundDrawables draws with the bounds as set, so they are set first, to the
            // drawable's minimum size.
            Drawable d = getResources().getDrawable(res);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Holds the latest state from onPageScrollStateChanged; onPageSelected reads it.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // positionOffset is the fraction of the way to the next page. For example, 0.5 on a
            // 200 px tab adds 100 px, so the strip follows the swipe.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the indicator. Only a
            // selection made while idle places the indicator here, at offset 0.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            selectTab(position);
            updateSortIcons(position);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // A view that is not in tabViews is ignored.
            int index = tabViews.indexOf(v);
            if (index < 0) {
                return;
            }
            // A tap on any other tab only moves the pager, so changing that tab's order takes a
            // second tap once its page is current.
            boolean wasCurrent = viewPager.getCurrentItem() == index;
            if (wasCurrent && index != disableSortItem) {
                // The order flips: ASC becomes DESC and DESC becomes ASC, and the new value is
                // stored back in the tag.
                int type = ((Integer) v.getTag()) == ASC ? DESC : ASC;
                v.setTag(Integer.valueOf(type));
                // Arrows are redrawn before the listener runs, so they already show the new order.
                updateSortIcons(index);
                if (onSortClickListener != null) {
                    onSortClickListener.onSortClick(v, type);
                }
            } else {
                viewPager.setCurrentItem(index);
            }
        }
    }
}
