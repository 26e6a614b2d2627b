/*
 * Splits a goods name over two views. Every outside setText marks a split as pending and requests
 * layout. The next onLayout with a real width finds where the first line ends and posts a task
 * that trims this view to that line and passes the remainder to the listener. The mSplitting flag
 * keeps the trim's own setText from starting another split.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * One-line text view for a goods name: after a new text is laid out it keeps only what fits on
 * the first line and hands the rest (empty when everything fits) to the OnNewLineListener, which
 * shows it on a second line.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private OnNewLineListener mOnNewLineListener;
    /**
     * Set by each outside setText and cleared once a split has been measured, so each new text is
     * split only once.
     */
    private boolean mSplitPending;
    /**
     * True only while the posted task calls setText, so that call does not mark a new split.
     */
    private boolean mSplitting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNewLineListener(OnNewLineListener onNewLineListener) {
        this.mOnNewLineListener = onNewLineListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!mSplitting) {
            mSplitPending = true;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // Waits until a Layout exists and the width is non-zero; before that, line breaks cannot
        // be measured, and the pending flag stays set for a later layout pass.
        if (!mSplitPending || layout == null || getWidth() == 0) {
            return;
        }
        mSplitPending = false;
        CharSequence text = getText();
        final String firstLine;
        final String rest;
        // Example: "ABCDEFGH" laid out as "ABCDE" and "FGH" gives end 5, firstLine "ABCDE" and
        // rest "FGH".
        if (layout.getLineCount() > 1) {
            int end = layout.getLineEnd(0);
            firstLine = text.subSequence(0, end).toString();
            rest = text.subSequence(end, text.length()).toString();
        } else {
            // Text that fits on one line is left untouched, and the listener still gets an empty
            // string so the second line can be cleared.
            firstLine = null;
            rest = "";
        }
        // Posting defers setText out of the layout pass, so the text change and its new layout
        // request happen after the current layout finishes.
        post(new Runnable() {
            @Override
            public void run() {
                if (firstLine != null) {
                    mSplitting = true;
                    setText(firstLine);
                    mSplitting = false;
                }
                if (mOnNewLineListener != null) {
                    mOnNewLineListener.onNewLine(rest);
                }
            }
        });
    }

    public interface OnNewLineListener {
        void onNewLine(String subString);
    }
}
