/*
 * Bottom-anchored dialog built from a data-binding layout: onCreate inflates the subclass's layout
 * id and hands the binding to intView. It then stretches the window to full width along the screen
 * bottom with a rise animation.
 */
package com.calrezo.eacommonframework.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calrezo.eacommonframework.R;

public abstract class BottomDialogDataBinding extends Dialog {
    public BottomDialogDataBinding(@NonNull Context context) {
        super(context,R.style.DialogTransparent);
    }

    /**
     * Called once from onCreate with the freshly inflated binding, before the window attributes
     * are set.
     */
    public abstract <V extends ViewDataBinding> void intView(V binding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        intView(binding);
        Window window = getWindow();
        // getWindow may return null, in which case the layout is shown without the bottom
        // placement or animation.
        if (window != null) {
            window.setWindowAnimations(R.style.rise);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public abstract int getLayoutId();

}
