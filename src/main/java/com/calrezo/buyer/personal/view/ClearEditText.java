/*
 * An EditText whose right compound drawable is a clear icon. Each constructor calls init, which
 * loads the icon, gives it bounds and hides it. A focus listener and a text watcher then recompute
 * visibility from focus plus non-empty text. onTouchEvent hit-tests the icon and empties the box.
 */
package com.calrezo.buyer.personal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** A text box with a clear mark at its end while it has focus and text; tapping the mark empties it. */
public class ClearEditText extends EditText {

    /**
     * Bounds are set once in init because setCompoundDrawables draws with whatever bounds the
     * drawable already has.
     */
    private Drawable mClear;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        // Starts hidden even if XML gave text, since the watcher is not attached yet; it appears
        // on the next focus or text change.
        setClearVisible(false);
        // A later setOnFocusChangeListener call by a user replaces this listener and stops focus
        // updates of the icon.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                setClearVisible(hasFocus && getText().length() > 0);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks hasFocus so that text set in code while unfocused does not show the mark.
                setClearVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables; only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the mark is showing; the hit test runs only on
        // ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // Example: width 400, right padding 10, icon 48 wide; taps with x from 342 to 400
            // clear the text.
            if (x >= getWidth() - getPaddingRight() - mClear.getIntrinsicWidth() && x <= getWidth()) {
                // This fires onTextChanged, which hides the mark because the text is now empty.
                setText("");
                // Consuming the up event keeps the base class from also handling this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
