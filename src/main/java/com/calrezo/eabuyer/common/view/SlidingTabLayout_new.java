package com.calrezo.eabuyer.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.view.widget.SlidingTabHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab indicator whose tabs carry a sort order (ascending, descending or none)
 * and show a matching sort icon.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call
 * {@link #setTabHelper(SlidingTabHelper)} providing it with the tab titles and sort types.
 */
public class SlidingTabLayout_new extends HorizontalScrollView {

    // 升序
    public static final int ASC = 0;
    // 降序
    public static final int DESC = 1;
    // 无排序
    public static final int NONE = 2;

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * Both colors are looked up by tab position.
         */
        int getIndicatorColor(int position);

        int getDividerColor(int position);

    }

    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 16;

    private int mTitleOffset;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;

    /**
     * The only child of this scroll view; it holds one view per tab.
     */
    private final SlidingTabStrip_new mTabStrip;
    private SlidingTabHelper tabHelper;

    // 排序监听器
    public static interface OnSortClickListener {
        public void onSortClick(View view, String title, int sortType);
    }

    // tab view的点击监听器
    public static interface onTabReSelectListener {
        public void onTabReSelect(View view, int position,
                                  boolean isSelected);
    }

    private List<View> mTabViews = new ArrayList<View>();

    private TabReSelectListener mTabReSelectListener = new TabReSelectListener();

    private OnSortClickListener mOnSortClickListener;
    private onTabReSelectListener mOnTabReSelectListener;

    /**
     * Index of the tab whose sort icon is hidden and whose clicks skip the reselect listener. -1
     * means every tab sorts.
     */
    private int mDisableSortItem = -1;

    public SlidingTabLayout_new(Context context) {
        this(context, null);
    }

    public SlidingTabLayout_new(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout_new(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Sliding Tabs fill the view
        setFillViewport(true);

        // Offset kept to the left of a tab when scrolling to it
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources()
                .getDisplayMetrics().density);

        mTabStrip = new SlidingTabStrip_new(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The internal listener turns repeat clicks into sort toggles and reports them to
        // OnSortClickListener.
        setOnTabReSelectListener(mTabReSelectListener);
    }

    /**
     * Set the {@link SlidingTabHelper}. It will be used to populate the Sliding Tabs.
     *
     * @param helper - {@link SlidingTabHelper}
     */
    public void setTabHelper(SlidingTabHelper helper) {
        // The strip is emptied on every call, and a null helper leaves it empty.
        tabHelper = helper;
        mTabStrip.removeAllViews();
        if (helper != null) {
            populateTabStrip();
        }
    }

    /**
     * Get排序监听器
     *
     * @return 排序监听器
     */
    public OnSortClickListener getOnSortClickListener() {
        return mOnSortClickListener;
    }

    /**
     * Set排序监听器
     *
     * @param onSortClickListener 排序监听器
     */
    public void setOnSortClickListener(
            OnSortClickListener onSortClickListener) {
        this.mOnSortClickListener = onSortClickListener;
    }

    public onTabReSelectListener getOnTabReSelectListener() {
        return mOnTabReSelectListener;
    }

    /**
     * Replacing the listener installed by the constructor means OnSortClickListener is no longer
     * called.
     */
    public void setOnTabReSelectListener(
            onTabReSelectListener onTabReSelectListener) {
        mOnTabReSelectListener = onTabReSelectListener;
    }

    /**
     * 比如3，排序设置不能点击
     *
     * @param disableSortItem
     */
    public void setDisableSortItem(int disableSortItem) {
        this.mDisableSortItem = disableSortItem;
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the selected tab. These colors are treated as a
     * circular array. Providing one color as an argument will cause the indicator to be rendered in
     * that color. Providing two colors will cause the indicator to alternate between the two colors
     * as the user scrolls between tabs. Providing three colors or more will do the same thing,
     * except that the indicator will not transition between the first and last colors
     *
     * @param colors - int array of the indicator colors
     */
    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
     * Providing one color as an argument will cause the divider to be rendered in that color.
     * Providing two colors will cause the divider to alternate between the two colors as the user
     * scrolls between tabs. Providing three colors or more will do the same thing, except that the
     * divider will not transition between the first and last colors
     *
     * @param colors - int array of the indicator colors
     */
    public void setDividerColors(int... colors) {
        mTabStrip.setDividerColors(colors);
    }

    /**
     * Set the custom layout to be inflated for the tab views.
     *
     * @param layoutResId Layout id to be inflated
     * @param textViewId  TextView id within the layout resource
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public List<View> getTabViews() {
        return mTabViews;
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // If we're running on Honeycomb or newer, then we can use the Theme's
            // selectableItemBackground to ensure that the View has a pressed state
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // If we're running on ICS or newer, enable all-caps to match the Action Bar tab style
            textView.setAllCaps(true);
        }
        // Padding is in pixels: 16 dp at density 3.0 is 48 px on each side.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // Zero width with weight 1 makes the tabs share the strip width equally.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f));
        return textView;
    }

    private void populateTabStrip() {
        if (!mTabViews.isEmpty()) {
            mTabViews.clear();
        }
        // Needs at least getCount() entries, none null. Each value becomes that tab's tag and its
        // starting sort order.
        final List<Integer> types = tabHelper.getAscOrDesc();
        for (int i = 0; i < tabHelper.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (mTabViewLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(
                        mTabViewLayoutId, mTabStrip, false);
                // The custom layout must contain mTabViewTextViewId or be a TextView itself, or
                // setText below fails.
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            CharSequence title = tabHelper.getPageTitle(i);

            tabTitleView.setText(title);
            // The text color comes from a selector, so the selected state set below drives it.
            tabTitleView.setTextColor(getResources().getColorStateList(R.color.goods_list_sliding_tab_txt_selector));
            // Every tab gets its own TabClickListener, and clicks are matched back to a position
            // through mTabViews.
            tabView.setOnClickListener(new TabClickListener());
            int type = types.get(i);
            tabView.setTag(Integer.valueOf(type));
            mTabViews.add(tabView);
            mTabStrip.addView(tabView);
            // Only the first tab starts selected. mTabViews holds just this tab at this point, so
            // only it gets a sort icon until the first click redraws all of them.
            if (i == 0) {
                tabView.setSelected(true);
                tabTitleView.setCompoundDrawables(null, null, null, null);
                if (i == mDisableSortItem) {
                    tabTitleView.setCompoundDrawables(null, null, null, null);
                } else {
                    changeTabViewSortIcons(i);
                }

            } else {
                tabView.setSelected(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = mTabStrip.getChildAt(tabIndex);

        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Only the first tab at rest keeps its left edge flush. Every other target is pulled
            // back by mTitleOffset; 24 dp at density 2.0 leaves 48 px of the previous tab visible.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= mTitleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * isSelected is true when the tab was already selected before this click. A first click keeps
     * the order, and a repeat click flips ASC and DESC. Any other tag, NONE included, becomes -1,
     * which no icon branch draws.
     */
    private int changeTabViewSortType(View view, boolean isSelected) {
        int type = -1;
        // The tag must be the Integer set in populateTabStrip.
        int t = (Integer) view.getTag();
        if (isSelected) {
            if (t == DESC) {
                type = ASC;
            } else if (t == ASC) {
                type = DESC;
            }
            view.setTag(Integer.valueOf(type));
        } else {
            type = t;
        }
        changeTabViewSortIcon(view);
        return type;
    }

    private class TabReSelectListener implements onTabReSelectListener {
        @Override
        public void onTabReSelect(View view, int position,
                                  boolean isSelected) {
            // Without an OnSortClickListener, the tag is not toggled at all.
            if (null != mOnSortClickListener) {
                mOnSortClickListener.onSortClick(view, tabHelper
                                .getPageTitle(position).toString(),
                        changeTabViewSortType(view, isSelected));
            }
        }
    }


    /**
     * Also sets the 15 px icon padding, which changeTabViewSortIcons never touches.
     */
    private void changeTabViewSortIcon(View view) {
        int type = (Integer) view.getTag();
        // Icons go on the view with id R.id.title, or on the default TextView itself.
        TextView tv = (TextView) view.findViewById(R.id.title);
        if (tv == null && view instanceof TextView) {
            tv = (TextView) view;
        }
        if (type == DESC) {
            Drawable d = getResources().getDrawable(
                    R.drawable.common_arrow_sort_down);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
            tv.setCompoundDrawablePadding(15);
        } else if (type == ASC) {
            Drawable d = getResources().getDrawable(
                    R.drawable.common_arrow_sort_up);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
            tv.setCompoundDrawablePadding(15);
        } else if (type == NONE) {
            Drawable d = getResources().getDrawable(
                    R.drawable.common_arrow_sort_n);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
            tv.setCompoundDrawablePadding(15);
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int index = mTabViews.indexOf(v);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                if (index == i) {
                    // A disabled tab still becomes selected, but it never reaches the reselect
                    // listener.
                    boolean isSelected = i != mDisableSortItem;
                    // The listener gets the tab's selection from before the click, because
                    // setSelected runs only after it in this iteration.
                    if (null != mOnTabReSelectListener && isSelected) {
                        mOnTabReSelectListener.onTabReSelect(v, index,
                                mTabStrip.getChildAt(i).isSelected());
                    }
                }
                mTabStrip.getChildAt(i).setSelected(i == index);

            }
            // Runs after the listener, so the clicked tab's icon shows the order it just toggled.
            changeTabViewSortIcons(index);
        }
    }

    /**
     * The clicked tab shows its ASC or DESC arrow, all others show the neutral arrow, and the
     * disabled tab shows none. A clicked tab with any other tag keeps its previous drawable.
     */
    private void changeTabViewSortIcons(int index) {
        for (int j = 0; j < mTabViews.size(); j++) {
            View v = mTabViews.get(j);
            TextView tv = (TextView) v.findViewById(R.id.title);
            if (tv == null && v instanceof TextView) {
                tv = (TextView) v;
            }
            if (j == index || j == mDisableSortItem) {
                if (j != mDisableSortItem) {
                    int type = (Integer) v.getTag();
                    if (type == DESC) {
                        Drawable d = getResources().getDrawable(
                                R.drawable.common_arrow_sort_down);
                        d.setBounds(0, 0, d.getMinimumWidth(),
                                d.getMinimumHeight());
                        tv.setCompoundDrawables(null, null, d, null);
                    } else if (type == ASC) {
                        Drawable d = getResources().getDrawable(
                                R.drawable.common_arrow_sort_up);
                        d.setBounds(0, 0, d.getMinimumWidth(),
                                d.getMinimumHeight());
                        tv.setCompoundDrawables(null, null, d, null);
                    }
                }

            } else {
                Drawable d = getResources().getDrawable(
                        R.drawable.common_arrow_sort_n);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tv.setCompoundDrawables(null, null, d, null);

            }
            if (j == mDisableSortItem) {
                tv.setCompoundDrawables(null, null, null, null);
            }

        }
    }
}
