package com.calrezo.eabuyer.customerservice.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Input limits for the after-sales and account forms: a character cap with a "typed/max" counter,
 * a money field with at most two decimals, and fields that refuse copy and paste.
 */
public class LimitMaxWatcher {

    /**
     * Caps the field at max characters and shows "typed/max" in the counter. The listener, when
     * given, hears every change after the counter is updated.
     */
    public static void setLimitNumberDouble(final EditText editText, final TextView counter, final TextWatcher listener, final int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (counter != null) {
            counter.setText(editText.getText().length() + "/" + max);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (counter != null) {
                    counter.setText(s.length() + "/" + max);
                }
                if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    /**
     * Keeps a money field to digits with at most two decimals and no leading zeros.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
                if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(2);
                }
                if (text.startsWith("0") && text.length() > 1 && !text.substring(1, 2).equals(".")) {
                    editText.setText(text.substring(1));
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Refuses copy, cut and paste on the field (no selection menu, no long press).
     */
    public static void shieldCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
