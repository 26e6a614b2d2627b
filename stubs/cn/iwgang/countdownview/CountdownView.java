// Stand-in for the CountdownView library (cn.iwgang:countdownview), which no registry serves here:
// a small working replacement. It shows the time left as HH:MM:SS, counts down once a second and
// tells its listener when the time is up.
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class CountdownView extends View {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCountdownEndListener mListener;
    /** When the count ends, on the SystemClock.elapsedRealtime clock; 0 when not counting. */
    private long mEndAt;
    private long mRemainTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Counts down from millisecond; a new start replaces a count in progress. Nothing is left to
     * count for zero or less, so the view shows 00:00:00 and no end is reported.
     */
    public void start(long millisecond) {
        removeCallbacks(mTick);
        if (millisecond <= 0) {
            mEndAt = 0;
            mRemainTime = 0;
            invalidate();
            return;
        }
        mEndAt = SystemClock.elapsedRealtime() + millisecond;
        mRemainTime = millisecond;
        invalidate();
        postDelayed(mTick, Math.min(1000, millisecond));
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mListener = listener;
    }

    private void tick() {
        if (mEndAt == 0) {
            return;
        }
        mRemainTime = Math.max(0, mEndAt - SystemClock.elapsedRealtime());
        invalidate();
        if (mRemainTime == 0) {
            mEndAt = 0;
            if (mListener != null) {
                mListener.onEnd(this);
            }
            return;
        }
        // The next tick comes when the shown second changes.
        long toNextSecond = mRemainTime % 1000;
        postDelayed(mTick, toNextSecond == 0 ? 1000 : toNextSecond);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndAt != 0) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private String text() {
        // Seconds round up, so 00:00:00 shows only when the time is up.
        long seconds = (mRemainTime + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText("00:00:00")) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(text(), getPaddingLeft(), getPaddingTop() - fm.ascent, mPaint);
    }
}
