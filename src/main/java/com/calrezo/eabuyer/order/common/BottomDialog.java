/*
 * Base class for dialogs that slide up from the bottom of the screen: a subclass supplies only its
 * layout id, and onCreate inflates that layout and then sizes the window to full width and content
 * height.
 */
package com.calrezo.eabuyer.order.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calrezo.eabuyer.R;

public abstract class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context, R.style.DaveTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window win = getWindow();
        // getWindow can return null for a dialog that has no window, so the layout changes are
        // skipped in that case instead of throwing.
        if (win != null) {
            win.setWindowAnimations(R.style.rise);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
        }
    }

    protected abstract int getLayoutId();
}
