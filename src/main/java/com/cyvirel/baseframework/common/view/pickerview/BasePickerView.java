/*
 * Builds a bottom-sheet dialog in code: a white column holding the action bar above a horizontal
 * row that subclasses fill with wheels through addWheel. The constructor wires the bar buttons to
 * dismiss and to the abstract onSubmit hook. It then turns the dialog window into a full-width,
 * content-height panel pinned to the bottom of the screen. Subclasses add wheels in their own
 * constructors after super returns, fill them with setWheelTexts, and read their values inside
 * onSubmit.
 */
package com.cyvirel.baseframework.common.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom sheet with a bar (取消 · title · 确定) above a row of wheels. 确定 closes the sheet and
 * calls onSubmit; 取消 only closes it.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    protected final LinearLayout wheelRow;

    protected BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = barButton("");
        titleView.setTextColor(Color.parseColor("#333333"));
        TextView submit = barButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before onSubmit runs, so the subclass callback always sees
                // it dismissed.
                dismiss();
                onSubmit();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // Zero width with weight 1 lets the title fill the space between the buttons while they
        // keep their natural width.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, dp(44), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replacing the default window background drops its padded frame, so with MATCH_PARENT
            // width the panel spans the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private TextView barButton(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setTextColor(Color.parseColor("#FA5E71"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    protected int dp(int v) {
        // Converts dp to pixels for the screen density, truncating: 44 on a 3x screen gives 132.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /** Adds a wheel to the row. */
    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        // Keeps focus off the picker's inner text field, so the wheel cannot be typed into and no
        // keyboard appears.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally among the visible wheels; GONE wheels
        // take no space.
        wheelRow.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Sets the texts a wheel shows and keeps its position inside them. */
    protected static void setWheelTexts(NumberPicker picker, String[] texts) {
        // A null or empty list becomes one blank entry, because the wheel needs a max of at least
        // 0 and a text for every value.
        if (texts == null || texts.length == 0) {
            texts = new String[]{""};
        }
        int old = picker.getValue();
        // Clearing the old texts first stops them being read against the new range while min and
        // max change, which could index past their end.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        // Keeps the previous index when it still fits and otherwise clamps it: index 4 into 3 new
        // texts becomes 2.
        picker.setValue(Math.min(Math.max(old, 0), texts.length - 1));
    }

    protected abstract void onSubmit();

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Back-key and outside-tap cancelling switch together; the constructor turns outside taps on
     * by default.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The check lets dismiss be called more than once, as the submit path and subclass code
        // both may.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
