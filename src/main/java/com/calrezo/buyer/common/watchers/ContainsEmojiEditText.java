/*
 * Installs, from both constructors, one extra input filter that runs after any filters the box
 * already has. When any character of an inserted range is a surrogate or falls in either symbol
 * block tested by isEmoji, the whole insertion is dropped. Otherwise the input passes unchanged.
 */
package com.calrezo.buyer.common.watchers;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/** A text box that refuses emoji (characters outside the Basic Multilingual Plane and symbol blocks). */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        InputFilter[] existing = getFilters();
        // The copy is one slot longer, so earlier filters such as a length limit stay in place.
        InputFilter[] filters = Arrays.copyOf(existing, existing.length + 1);
        filters[existing.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        // An empty result rejects the whole inserted range, not just the matching
                        // character, so pasting "ab" followed by a surrogate pair inserts nothing.
                        return "";
                    }
                }
                // Null tells the framework to accept the source as it is.
                return null;
            }
        };
        setFilters(filters);
    }

    /**
     * Tests one UTF-16 unit. Any surrogate half catches every supplementary-plane character; for
     * example, 0x27BF is inside the range and 0x27C0 is not.
     */
    static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF);
    }
}
