/*
 * A horizontal row of six bordered boxes over a hidden numeric EditText that holds the digits. A
 * TextWatcher redraws the boxes on every text change, filling one dot per character from the left.
 * setPassword, clearPassword and any direct edit of getInputView therefore all keep the boxes in
 * step.
 */
package com.cyvirel.baseframework.common.passwordkey.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes showing one dot per typed digit. The digits live in a hidden EditText
 * (getInputView); setPassword / clearPassword change them and the boxes follow.
 */
public class GridPasswordView extends LinearLayout {

    /**
     * PassDialog uses this as the full length, for rejecting more digits and for firing
     * onMaxLength.
     */
    public static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "●";

    /**
     * Added with width 0 and no weight, so it takes no space in the row.
     */
    private final EditText inputView;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        setBackground(border);

        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters however it is entered.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackground(null);
        addView(inputView, new LayoutParams(0, LayoutParams.MATCH_PARENT));

        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable cell = new GradientDrawable();
            // The cell border width is dp(1) / 2 + 1 in integer math. At density 2, dp(1) is 2,
            // giving 2. At density 1 it is 0 + 1 = 1. At density 3 it is 1 + 1 = 2.
            cell.setStroke(dp(1) / 2 + 1, Color.parseColor("#E5E5E5"));
            box.setBackground(cell);
            boxes[i] = box;
            // Equal weights share the row's width among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every text change, including setText, so the boxes never lag behind
                // the digits.
                showDots(s.length());
            }
        });
    }

    private int dp(int v) {
        // Casting to int truncates, so fractional pixel sizes round down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void showDots(int count) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Example: with 3 characters, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
            boxes[i].setText(i < count ? DOT : "");
        }
    }

    public String getPassWord() {
        // Returns the digits themselves, not the dots.
        return inputView.getText().toString();
    }

    /** Shows the given digits (cut to six). */
    public void setPassword(String password) {
        // Null is treated as empty, which clears every box.
        if (password == null) {
            password = "";
        }
        // "12345678" becomes "123456". The length filter would cut it too, but this keeps the
        // result explicit.
        if (password.length() > PASSWORD_LENGTH) {
            password = password.substring(0, PASSWORD_LENGTH);
        }
        inputView.setText(password);
    }

    public void clearPassword() {
        inputView.setText("");
    }

    public EditText getInputView() {
        return inputView;
    }
}
