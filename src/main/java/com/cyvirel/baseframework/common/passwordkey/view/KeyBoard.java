/*
 * Builds a 4x3 numeric keypad out of TextViews inside a container view and forwards presses to two
 * listeners. The constructor orders the ten digits, shuffling them if asked, then finds or creates
 * a ViewGroup to hold them and calls build, which lays out the rows. digitKey and plainKey make
 * the single keys. The listener fields are read only when a key is clicked, so they can be set
 * after construction, and a press with no listener set does nothing.
 */
package com.cyvirel.baseframework.common.passwordkey.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.passwordkey.interfaces.DeleteKeyListener;
import com.cyvirel.baseframework.common.passwordkey.interfaces.KeyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Digit keyboard drawn into the given container (a ViewGroup, or a plain view that is replaced by
 * one in its place): rows 1-2-3, 4-5-6, 7-8-9 and
 * (blank) 0 delete. With random set the ten digits are shuffled over the keys.
 */
public class KeyBoard {

    /**
     * Read on each digit click; while null, digit presses are ignored.
     */
    private KeyListener keyListener;
    private DeleteKeyListener deleteKeyListener;

    public KeyBoard(boolean random, View container) {
        // Digits in display order: indices 0-8 fill the first three rows left to right and index 9
        // is the middle key of the bottom row, so unshuffled the pad reads 1-2-3, 4-5-6, 7-8-9, 0.
        List<Integer> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) digits.add(i);
        digits.add(0);
        if (random) {
            Collections.shuffle(digits);
        }
        // If the container is null, or is neither a ViewGroup nor attached to a ViewGroup parent,
        // no keys are built at all.
        if (container instanceof ViewGroup) {
            build((ViewGroup) container, digits);
        } else if (container != null && container.getParent() instanceof ViewGroup) {
            // A plain placeholder view is swapped for a frame in its place (same id and size).
            ViewGroup parent = (ViewGroup) container.getParent();
            // The frame takes the removed view's child index and layout params, so siblings keep
            // their order and the pad occupies the same slot.
            int index = parent.indexOfChild(container);
            FrameLayout frame = new FrameLayout(container.getContext());
            frame.setId(container.getId());
            parent.removeViewAt(index);
            parent.addView(frame, index, container.getLayoutParams());
            build(frame, digits);
        }
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setDeleteKeyListener(DeleteKeyListener deleteKeyListener) {
        this.deleteKeyListener = deleteKeyListener;
    }

    private void build(ViewGroup container, List<Integer> digits) {
        Context context = container.getContext();
        // Existing children are cleared, so building into a container replaces whatever it held.
        container.removeAllViews();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // 52dp converted to pixels for the device; at density 2 each key is 104px tall.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, context.getResources().getDisplayMetrics());
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                TextView key;
                if (row < 3) {
                    // Rows 0-2 read digits[row*3+col]; for example row 1, col 2 reads digits[5],
                    // which is 6 unless shuffled.
                    key = digitKey(context, digits.get(row * 3 + col));
                } else if (col == 0) {
                    key = plainKey(context, "");
                    // The bottom-left slot is an empty, disabled key with no click listener, which
                    // keeps the 0 key in the centre column.
                    key.setEnabled(false);
                } else if (col == 1) {
                    key = digitKey(context, digits.get(9));
                } else {
                    key = plainKey(context, "删除");
                    key.setContentDescription("delete");
                    key.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteKeyListener != null) {
                                deleteKeyListener.deleteKeyListener();
                            }
                        }
                    });
                }
                // Width 0 with weight 1 splits each row into three equal columns; the 1px margins
                // let the grid's grey background show between keys as divider lines.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, keyHeight, 1f);
                lp.setMargins(1, 1, 1, 1);
                line.addView(key, lp);
            }
            grid.addView(line);
        }
        container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView plainKey(Context context, String text) {
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.parseColor("#333333"));
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setBackgroundColor(Color.WHITE);
        key.setText(text);
        return key;
    }

    private TextView digitKey(Context context, final int digit) {
        TextView key = plainKey(context, String.valueOf(digit));
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyListener != null) {
                    // The digit is passed both as an int and as its string form.
                    keyListener.onPressKey(digit, String.valueOf(digit));
                }
            }
        });
        return key;
    }
}
