/*
 * Builds a horizontally scrolling row whose weighted left part is a strip of tabs made from a
 * ViewPager's adapter, and whose right part may hold two toggle views. setViewPager registers an
 * internal page listener, rebuilds the tabs and adds the toggles. From then on, page scrolls and
 * selections move the strip's indicator and selected state before being passed to any listener set
 * with setOnPageChangeListener. The colour setters write straight into the strip and redraw it.
 * setCustomTabView must be called before setViewPager, since tabs are built only there.
 */
package com.calrezo.buyer.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs over a ViewPager: one tab per page titled by the adapter's page title, an indicator under the
 * selected tab and dividers between tabs. With sort and display shown, two more views follow the
 * tabs: a price sort toggle (tag "0"/"1") and a list/grid display toggle (tag "0"/"1"); each tap flips
 * the tag and tells its listener.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colours of the indicator and the divider per tab position. */
    public interface TabColorizer {
        /**
         * Called on every draw for the tab under the indicator, which during a scroll is the page
         * the scroll starts from, not the one being scrolled to.
         */
        int getIndicatorColor(int position);

        /**
         * Called on every draw once for each tab but the last; the divider sits at the right edge
         * of the tab at position.
         */
        int getDividerColor(int position);
    }

    public interface OnPriceSortClickListener {
        /**
         * Receives the toggle after its tag has been flipped, so reading the tag gives the new
         * state.
         */
        void onPriceSortClick(View priceSortView);
    }

    public interface OnDisplayClickListener {
        /**
         * Receives the toggle after its tag and label have been switched; tag "1" goes with the
         * second label.
         */
        void onDisplayClick(View displayView);
    }

    /**
     * Holds one child per adapter page, and takes whatever width the toggles leave through its
     * layout weight of 1 inside mRow.
     */
    private final TabStrip mTabStrip;

    /**
     * The scroll view's single child: the tab strip first, then the toggles appended by
     * addSortAndDisplay.
     */
    private final LinearLayout mRow;

    /**
     * Null until setViewPager; tab clicks and populateTabStrip read it.
     */
    private ViewPager mViewPager;

    /**
     * 0 means no custom layout, so populateTabStrip builds default text tabs.
     */
    private int mTabViewLayoutId;

    private int mTabViewTextViewId;

    /**
     * Optional outside listener; the internal listener updates the tabs first and then forwards
     * each callback here.
     */
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    /**
     * A single kept instance, so setViewPager can remove exactly this listener from the old pager
     * before adding it to the new one.
     */
    private final InternalViewPagerListener mInternalPageListener = new InternalViewPagerListener();

    private OnPriceSortClickListener mOnPriceSortClickListener;

    private OnDisplayClickListener mOnDisplayClickListener;

    /**
     * Kept so that a value set before the toggles exist is applied when addSortAndDisplay creates
     * them.
     */
    private boolean mShowSortAndDisplay = true;

    /**
     * Null until the first setViewPager call and set together with mDisplay, so a null check on
     * this field covers both.
     */
    private TextView mPriceSort;

    private TextView mDisplay;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets mRow stretch to the scroll view's width when the tabs are narrower, so the weighted
        // strip can spread them out.
        setFillViewport(true);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        mTabStrip = new TabStrip(context);
        // Width 0 with weight 1 makes the strip fill whatever the wrap-content toggles leave.
        mRow.addView(mTabStrip, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * A colorizer takes precedence over the colour arrays in TabStrip until one of the array
     * setters clears it.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.mCustomTabColorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    /**
     * Colours repeat by position modulo the array length; with two colours, tab 2 takes the first.
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.mCustomTabColorizer = null;
        mTabStrip.mIndicatorColors = colors;
        mTabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        mTabStrip.mCustomTabColorizer = null;
        mTabStrip.mDividerColors = colors;
        mTabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    /**
     * Read only when tabs are built. textViewId is looked up in each inflated tab to receive the
     * page title.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /**
     * The toggles exist only after setViewPager, so before that only the flag is stored.
     */
    public void setShowSortAndDisplay(boolean show) {
        mShowSortAndDisplay = show;
        if (mPriceSort != null) {
            mPriceSort.setVisibility(show ? VISIBLE : GONE);
            mDisplay.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setOnPriceSortClickListener(OnPriceSortClickListener listener) {
        mOnPriceSortClickListener = listener;
    }

    public void setOnDisplayClickListener(OnDisplayClickListener listener) {
        mOnDisplayClickListener = listener;
    }

    /**
     * Can be called again: old tabs are removed and the listener moves to the new pager. Passing
     * null leaves an empty strip but still adds the toggles.
     */
    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mInternalPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mInternalPageListener);
            populateTabStrip();
        }
        addSortAndDisplay();
    }

    /**
     * The early return keeps repeated setViewPager calls from appending second copies of the
     * toggles to mRow.
     */
    private void addSortAndDisplay() {
        if (mPriceSort != null) {
            return;
        }
        mPriceSort = toggle("价格", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternates the tag between "0" and "1", starting from the "0" set in toggle.
                v.setTag("0".equals(v.getTag()) ? "1" : "0");
                if (mOnPriceSortClickListener != null) {
                    mOnPriceSortClickListener.onPriceSortClick(v);
                }
            }
        });
        mDisplay = toggle("列表", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag of "0" before the tap means switching to grid: the tag becomes "1" and the
                // label changes to the grid one; the next tap switches back.
                boolean grid = "0".equals(v.getTag());
                v.setTag(grid ? "1" : "0");
                ((TextView) v).setText(grid ? "网格" : "列表");
                if (mOnDisplayClickListener != null) {
                    mOnDisplayClickListener.onDisplayClick(v);
                }
            }
        });
        // Applies a visibility chosen before the toggles existed.
        setShowSortAndDisplay(mShowSortAndDisplay);
    }

    /**
     * Styled like a default tab but appended to mRow after the strip at its own content width, so
     * it is neither one of the strip's tabs nor covered by the indicator.
     */
    private TextView toggle(String text, OnClickListener listener) {
        TextView tv = createDefaultTabView(getContext());
        tv.setText(text);
        tv.setTag("0");
        tv.setOnClickListener(listener);
        mRow.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Gives 12 dp horizontal and 6 dp vertical padding; at a density of 2 that is 24 and 12
        // px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    /**
     * Without an adapter no tabs are built; a later adapter needs another setViewPager call to
     * show tabs.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (mTabViewLayoutId != 0) {
                // Inflated with the strip as parent only for its layout params, without attaching;
                // if textViewId is not found, a TextView root still gets the title below.
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            }
            if (tabView == null) {
                // Reached only when no custom layout is set.
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Equal weights give each tab the same share of the strip's width.
            mTabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // Marks the pager's current page so the selected state is right before any page
            // callback arrives.
            tabView.setSelected(i == mViewPager.getCurrentItem());
        }
    }

    /**
     * Registered on the pager by setViewPager; the strip is updated before the outside listener
     * hears of each event.
     */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page the scroll starts from and positionOffset runs from 0 to 1
            // toward the next page; the strip blends the indicator between the two.
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Leaves exactly the new page's tab selected.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(i == position);
            }
            // Offset 0 places the indicator fully under the selected page.
            mTabStrip.onViewPagerPageChanged(position, 0f);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs; draws the indicator and the dividers. */
    private static class TabStrip extends LinearLayout {

        /**
         * Shared by the indicator and the dividers; its colour is set before each rectangle is
         * drawn.
         */
        private final Paint mPaint = new Paint();

        /**
         * Default indicator colour, used while no colorizer is set.
         */
        private int[] mIndicatorColors = {0xFF33B5E5};

        /**
         * Default divider colour: black at alpha 0x20 out of 0xFF.
         */
        private int[] mDividerColors = {Color.argb(0x20, 0, 0, 0)};

        private TabColorizer mCustomTabColorizer;

        /**
         * Page index from the last pager callback; 0 before the first.
         */
        private int mSelectedPosition;

        /**
         * Progress from 0 to 1 toward the page after mSelectedPosition.
         */
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator and dividers would
            // not appear.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        private int indicatorColor(int position) {
            if (mCustomTabColorizer != null) {
                return mCustomTabColorizer.getIndicatorColor(position);
            }
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        private int dividerColor(int position) {
            if (mCustomTabColorizer != null) {
                return mCustomTabColorizer.getDividerColor(position);
            }
            return mDividerColors[position % mDividerColors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int count = getChildCount();
            float density = getResources().getDisplayMetrics().density;
            // Guards against a position left over after tabs were rebuilt with fewer pages.
            if (count > 0 && mSelectedPosition < count) {
                View selected = getChildAt(mSelectedPosition);
                int left = selected.getLeft();
                int right = selected.getRight();
                // Blends only when scrolling toward an existing next tab. For example, with the
                // current tab at 0..100, the next at 100..200 and an offset of 0.25: left =
                // 0.25*100 + 0.75*0 = 25, right = 0.25*200 + 0.75*100 = 125.
                if (mSelectionOffset > 0f && mSelectedPosition < count - 1) {
                    View next = getChildAt(mSelectedPosition + 1);
                    left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
                }
                mPaint.setColor(indicatorColor(mSelectedPosition));
                // A bar 3 dp tall along the bottom edge.
                canvas.drawRect(left, height - 3 * density, right, height, mPaint);
            }
            // Dividers are 1 dp wide at each tab's right edge and span the middle half of the
            // height, so with a height of 48 they run from 12 to 36; there is none after the last
            // tab.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i);
                mPaint.setColor(dividerColor(i));
                canvas.drawRect(child.getRight(), height / 4f, child.getRight() + density, height * 3 / 4f, mPaint);
            }
        }
    }
}
