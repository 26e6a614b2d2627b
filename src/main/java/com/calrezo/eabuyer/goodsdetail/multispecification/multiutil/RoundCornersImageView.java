/*
 * Clips the image to a rounded rectangle covering the whole view. The path is rebuilt on every
 * onDraw, so it follows size changes.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.multiutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that clips its picture to rounded corners (the goods picture of the spec dialog).
 */
public class RoundCornersImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundCornersImageView(Context context) {
        this(context, null);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp converted to pixels, so a density of 3.0 gives a 12 px radius.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving before the clip and restoring after it limits the clip to the image drawing,
        // leaving anything drawn later on the canvas unclipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
