package com.calrezo.buyer.common.watchers;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/** Input limits for text boxes. */
public class LimitMaxWatcher {

    /**
     * Limits the box to max characters and keeps the count shown in two labels: the typed count in
     * startTv and "/max" in endTv.
     */
    public static void setLimitNumberDouble(EditText editText, final TextView endTv, final TextView startTv,
                                            final int max) {
        editText.setFilters(append(editText.getFilters(), new InputFilter.LengthFilter(max)));
        endTv.setText("/" + max);
        startTv.setText(String.valueOf(editText.length()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                startTv.setText(String.valueOf(s.length()));
            }
        });
    }

    private static InputFilter[] append(InputFilter[] filters, InputFilter filter) {
        InputFilter[] out = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, out, 0, filters.length);
        out[filters.length] = filter;
        return out;
    }

    /** Turns off copy, cut and paste in the box (no long-press selection menu). */
    public static void shieldCopyAndPaste(EditText editText) {
        if (editText == null) {
            return;
        }
        com.calrezo.eabuyer.customerservice.utils.LimitMaxWatcher.shieldCopyAndPaste(editText);
    }
}
