/*
 * Assembles the whole box in code inside build. It makes a rounded white vertical layout with the
 * optional title, the text and a button row whose direction follows style. That layout becomes the
 * content of a title-less Dialog on a transparent window. Setters only record values, so their
 * order does not matter; nothing is laid out until build, and show is left to the caller.
 */
package com.cyvirel.baseframework.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message box: an optional title, a text and a row of buttons. A tapped button closes the box
 * and then calls its listener (same index in buttonsListener). Built with {@link Builder}.
 */
public class BoxDialog extends Dialog {

    /**
     * Button callback; it receives the tapped button view after the box has been dismissed.
     */
    public interface OnClickListener {
        void onClick(View v);
    }

    private BoxDialog(Context context) {
        super(context);
        // Android requires window features before content is set, so this runs in the constructor,
        // ahead of setContentView in build.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private int style;
        /**
         * By default a title with preset text is shown, along with a single preset button that has
         * no listener and only closes the box.
         */
        private boolean withTitle = true;
        private String title = "提示";
        private String content;
        private String[] buttons = new String[]{"确定"};
        private OnClickListener[] listeners;

        public Builder(Context context) {
            this.context = context;
        }

        /** 0: buttons side by side; 1: buttons stacked. */
        public Builder style(int style) {
            this.style = style;
            return this;
        }

        public Builder withTitle(boolean withTitle) {
            this.withTitle = withTitle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder buttons(String[] buttons) {
            this.buttons = buttons;
            return this;
        }

        public Builder buttonsListener(OnClickListener[] listeners) {
            this.listeners = listeners;
            return this;
        }

        /**
         * Converts dp to pixels for the current display. The cast truncates, so at density 1.5,
         * dp(9) = 13.5 becomes 13.
         */
        private int dp(int v) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
        }

        public BoxDialog build() {
            final BoxDialog dialog = new BoxDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);
            root.setPadding(dp(16), dp(16), dp(16), dp(8));
            if (withTitle) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvTitle.setGravity(Gravity.CENTER);
                root.addView(tvTitle);
            }
            TextView tvContent = new TextView(context);
            tvContent.setText(content);
            tvContent.setTextColor(Color.parseColor("#666666"));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setPadding(0, dp(12), 0, dp(12));
            root.addView(tvContent);
            LinearLayout buttonRow = new LinearLayout(context);
            // Any style other than 1 gives the side-by-side row.
            buttonRow.setOrientation(style == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            root.addView(buttonRow);
            // A null button array gives a box with no buttons.
            int count = buttons == null ? 0 : buttons.length;
            for (int i = 0; i < count; i++) {
                TextView button = new TextView(context);
                button.setText(buttons[i]);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.parseColor("#FA5E71"));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setPadding(0, dp(10), 0, dp(10));
                // A button without a matching listener only closes the box; this happens when the
                // listener array is null or shorter than the button array.
                final OnClickListener listener = listeners != null && i < listeners.length ? listeners[i] : null;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the listener runs with the box already closed.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                // Side by side, width 0 with weight 1 gives every button an equal share of the
                // row; stacked buttons span the full width.
                LinearLayout.LayoutParams lp = style == 1
                        ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                buttonRow.addView(button, lp);
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the rounded white drawable visible,
                // so the window's default background does not cover its corners.
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
