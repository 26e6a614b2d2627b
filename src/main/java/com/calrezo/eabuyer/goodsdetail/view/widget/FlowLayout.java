package com.calrezo.eabuyer.goodsdetail.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calrezo.eacommonframework.view.flow.FlowRowLayout;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit
 * (the rows are a {@link FlowRowLayout}'s). Unless its height is exact, it is as high as its rows.
 */
public class FlowLayout extends FlowRowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int measureHeight(int contentHeight, int heightMeasureSpec) {
        return MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight;
    }
}
