/*
 * Follows one ViewPager: setViewPager registers this view as the pager's page change listener,
 * onPageSelected records the page and redraws, and onDraw reads the adapter's count each time, so
 * a changed count shows at the next redraw. Only the height is worked out from the radius; the
 * width is left to the layout.
 */
package com.calrezo.buyer.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a ViewPager; the dot of the current page is filled. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Dot radius in pixels, 3 dp by default (6 px at density 2).
     */
    private float mRadius;

    private ViewPager mViewPager;

    /**
     * Index of the filled dot; a value that is not below the count fills none.
     */
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(Color.WHITE);
        mFillPaint.setColor(Color.RED);
    }

    public void setPageColor(int color) {
        // setColor also replaces the alpha with the colour's own, so the alpha set by
        // setPageColorAlpha is saved and put back.
        int alpha = mPagePaint.getAlpha();
        mPagePaint.setColor(color);
        mPagePaint.setAlpha(alpha);
        invalidate();
    }

    /** The alpha (0-255) of the dots of the other pages. */
    public void setPageColorAlpha(int alpha) {
        mPagePaint.setAlpha(alpha);
        invalidate();
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        // The height depends on the radius, so the view is measured again as well as redrawn.
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        // Unhooks from the previous pager so that its page changes no longer move the dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = initialPosition;
        invalidate();
    }

    private int count() {
        // 0 without a pager or an adapter, and then nothing is drawn.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one dot plus padding: radius 6 with no padding gives 13 px.
        int h = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        // Dot centres are 3 radii apart and the row is centred: with view width 200, radius 6 and
        // 4 dots the row spans 54 px and the dots sit at 73, 91, 109 and 127.
        float gap = mRadius * 3;
        float width = gap * (count - 1);
        float startX = getWidth() / 2f - width / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, y, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
