/*
 * Watches its own focus and text to decide whether the right-hand compound-drawable slot holds the
 * clear icon, and treats a tap released inside that slot as a clear request. The left, top and
 * bottom drawables are kept as they are.
 */
package com.calrezo.eacommonframework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An input field with a clear icon at its right end, shown while the field has focus and text.
 * Tapping the icon empties the field and tells the listener.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    public interface OnClearClickListener {
        void onClearClick();
    }

    private Drawable clearDrawable;
    private boolean hasFocus;
    private OnClearClickListener onClearClickListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An icon set as the right drawable in XML is reused; only when there is none does it fall
        // back to the platform clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon would have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is non-null only while the icon is shown, so a tap where a hidden icon would sit
        // clears nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area runs from where the total right padding begins (padding plus drawable
            // and gap) to where the plain right padding begins; e.g. width 300, total right
            // padding 60 and right padding 10 give x between 240 and 290.
            boolean onIcon = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (onIcon) {
                setText("");
                if (onClearClickListener != null) {
                    onClearClickListener.onClearClick();
                }
            }
        }
        // The event is always passed on, so the field keeps its normal touch handling even after
        // clearing.
        return super.onTouchEvent(event);
    }

    /**
     * Shows the clear icon only while focused with text. Callers that set their own focus
     * listener call this from it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing through the icon arrives here with empty text and hides the icon; changes made
        // while unfocused leave the icon as it is until the focus changes.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
