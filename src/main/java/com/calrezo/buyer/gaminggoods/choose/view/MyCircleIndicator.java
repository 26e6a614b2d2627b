/*
 * Draws one small dot per adapter page of a MyViewPager and fills the dot of the current page.
 * Once setViewPager registers it as a page listener, onPageSelected updates the current page and
 * redraws. All three page callbacks are forwarded to the listener set with
 * setOnPageChangeListener. setCurrentItem works the other way, moving the pager when it shows a
 * different page. The page count is read fresh from the adapter on every draw, so
 * notifyDataSetChanged only needs to redraw.
 */
package com.calrezo.buyer.gaminggoods.choose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Dots under the guide pager; the current page's dot is filled. Page changes are passed on. */
public class MyCircleIndicator extends View implements MyPageIndicator {

    /**
     * This paint draws the dots of the other pages. setPageColorAlpha can fade it, while
     * mFillPaint stays opaque white.
     */
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MyViewPager mViewPager;

    private MyViewPager.OnPageChangeListener mListener;

    private int mCurrentPage;

    private final float mRadius;

    public MyCircleIndicator(Context context) {
        this(context, null);
    }

    public MyCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp in pixels, for example 9 px at density 3.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(Color.WHITE);
        mFillPaint.setColor(Color.WHITE);
    }

    /** The alpha (0-255) of the dots of the other pages. */
    public void setPageColorAlpha(int alpha) {
        mPagePaint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void setViewPager(MyViewPager view) {
        // Starts from the pager's own page, so setCurrentItem will not move it.
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(MyViewPager view, int initialPosition) {
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mCurrentPage = item;
        // The pager moves only when it differs from the new page. The pager then fires
        // onPageSelected, which sets the same page again and forwards it to mListener.
        if (mViewPager != null && mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item);
        }
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(MyViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the dot's diameter plus one pixel, for example 19 px for a 9 px radius,
        // resolved against the parent's spec. Width takes the parent's size, or the minimum when
        // the parent sets no limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRadius * 2 + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or no adapter the count is zero and nothing is drawn.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float gap = mRadius * 3;
        // Dot centers are 3 radii apart, and the row is centered. With 4 pages, radius 9 and width
        // 300, the gap is 27 and startX is 150 - 40.5 = 109.5.
        float startX = getWidth() / 2f - gap * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll offsets are not used for drawing here, only passed on.
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // This is set before forwarding, so the listener's own code sees the dot already moved
        // once the view redraws.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
