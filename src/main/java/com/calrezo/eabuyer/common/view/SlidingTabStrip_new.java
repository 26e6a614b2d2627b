/*
 * Paints a tab row's decorations on top of the LinearLayout that lays out the tab views.
 * onViewPagerPageChanged stores the page and swipe fraction, and onDraw turns them into an
 * indicator bar that slides between the current tab and the next, a full-width bottom border, and
 * vertical dividers at each tab's right edge. Colours come from a custom TabColorizer when one is
 * set, otherwise from the built-in colorizer whose arrays the two colour setters replace. Every
 * setter calls invalidate, so the next frame repaints with the new state.
 */
package com.calrezo.eabuyer.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a sliding tab layout. It draws a thin bottom border, a coloured
 * indicator under the selected tab and dividers between the tabs. The selected tab is the page
 * last reported through onViewPagerPageChanged, else the child that is in the selected state.
 */
class SlidingTabStrip_new extends LinearLayout {

    private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 0;
    private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFFFA5E71;
    private static final int DEFAULT_DIVIDER_COLOR = 0x20000000;
    private static final int DEFAULT_BOTTOM_BORDER_COLOR = 0x26000000;
    private static final float DIVIDER_HEIGHT = 0.5f;

    private final int bottomBorderThickness;
    private final int selectedIndicatorThickness;
    private final Paint bottomBorderPaint = new Paint();
    private final Paint indicatorPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    private SlidingTabLayout_new.TabColorizer customTabColorizer;
    private final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();

    /**
     * -1 means no page has been reported yet, so selectedIndex falls back to whichever child is in
     * the selected state.
     */
    private int selectedPosition = -1;
    /**
     * Fraction of the swipe toward the next tab. At 0 the indicator sits exactly under the
     * selected tab.
     */
    private float selectionOffset;

    SlidingTabStrip_new(Context context) {
        super(context);
        // LinearLayout skips onDraw when it has no background; clearing this flag lets the strip
        // draw its indicator and dividers.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        bottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
        // Dips are scaled to pixels and truncated. At density 2 the indicator is 4 px tall, while
        // the 0-dip border gives a rectangle with no height.
        selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
        bottomBorderPaint.setColor(DEFAULT_BOTTOM_BORDER_COLOR);
        dividerPaint.setStrokeWidth((int) density);
        defaultTabColorizer.indicatorColors = new int[]{DEFAULT_SELECTED_INDICATOR_COLOR};
        defaultTabColorizer.dividerColors = new int[]{DEFAULT_DIVIDER_COLOR};
    }

    void setCustomTabColorizer(SlidingTabLayout_new.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Clears any custom colorizer so these colours take effect. At least one colour is needed,
     * because the lookup takes the position modulo the array length.
     */
    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.indicatorColors = colors;
        invalidate();
    }

    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.dividerColors = colors;
        invalidate();
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int selectedIndex() {
        if (selectedPosition >= 0) {
            return selectedPosition;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The fraction is clamped to 0..1 and applied to the height. A 48 px strip gives 24 px
        // dividers, centred from y 12 to y 36.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, DIVIDER_HEIGHT), 1f) * height);
        final SlidingTabLayout_new.TabColorizer colorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

        int index = selectedIndex();
        if (childCount > 0 && index >= 0 && index < childCount) {
            View selectedTitle = getChildAt(index);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = colorizer.getIndicatorColor(index);
            // Mid-swipe, the bar is blended toward the next tab. With offset 0.25, the current tab
            // at 0..100 and the next at 100..220, left becomes 25 and right becomes 130. The last
            // tab has no next tab, so it never blends.
            if (selectionOffset > 0f && index < (childCount - 1)) {
                View nextTitle = getChildAt(index + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }
            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right, height, indicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        int separatorTop = (height - dividerHeightPx) / 2;
        // One divider per gap, at each tab's right edge; the last tab gets none.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(colorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    private static class SimpleTabColorizer implements SlidingTabLayout_new.TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colours repeat by position: with two colours, tab 3 takes index 3 % 2 = 1.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }
    }
}
