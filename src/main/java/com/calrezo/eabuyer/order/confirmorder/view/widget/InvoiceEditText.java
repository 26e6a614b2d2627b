package com.calrezo.eabuyer.order.confirmorder.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Invoice title or tax-number field. For a company invoice it refuses the full-width comma and
 * full stop and the quote marks, which the invoice may not carry; a personal title takes any text.
 */
public class InvoiceEditText extends AppCompatEditText {

    private boolean personal;

    public InvoiceEditText(Context context) {
        super(context);
        init();
    }

    public InvoiceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InvoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (personal) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c == '，' || c == '。' || c == '"' || c == '”' || c == '“') {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                return changed ? sb.toString() : null;
            }
        }});
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }
}
