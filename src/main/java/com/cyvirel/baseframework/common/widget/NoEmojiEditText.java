package com.cyvirel.baseframework.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/** EditText that drops emoji (and other symbols outside the basic plane) from what is typed or set. */
public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String cleaned = removeEmoji(source.subSequence(start, end));
                return cleaned.length() == end - start ? null : cleaned;
            }
        };
        setFilters(filters);
    }

    /** The text without emoji: surrogate pairs, variation selectors, keycaps and dingbat symbols. */
    static String removeEmoji(CharSequence text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)) continue;
            if (c >= 0x2600 && c <= 0x27BF) continue;
            if (c == 0xFE0F || c == 0x20E3 || c == 0x200D) continue;
            sb.append(c);
        }
        return sb.toString();
    }

    /** Shows the text (emoji removed) with the cursor at its end. */
    public void setContent(String content) {
        setText(content == null ? "" : content);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }
}
