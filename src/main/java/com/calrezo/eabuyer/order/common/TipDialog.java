/*
 * Shows a centred prompt with a message plus cancel and confirm buttons, set up through the nested
 * Builder before the dialog is shown. The Builder creates the dialog at once and writes each value
 * into its private fields. onCreate then inflates the layout, sizes the window, copies those
 * fields into the views and wires the clicks, so values must be set before the first show. Cancel
 * only dismisses, while confirm runs the Confirm callback and then dismisses.
 */
package com.calrezo.eabuyer.order.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

@SuppressWarnings("unused")
public class TipDialog extends Dialog implements View.OnClickListener {

    private TextView tvDialogContent;
    private TextView tvDialogCancel;
    private TextView tvDialogConfirm;

    private String content;
    private Confirm confirm;
    private String ok;
    private String cancel;

    /**
     * Private, so instances come only from the Builder; the transparent style lets the window
     * background drawable set below define the visible shape.
     */
    private TipDialog(Context context) {
        super(context, R.style.DaveTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window closes the dialog just like cancel, without running the
        // Confirm callback.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_tip);
        Window win = getWindow();
        win.setWindowAnimations(R.style.appear);
        win.setBackgroundDrawableResource(R.drawable.bg_tip_dialog);
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Width is the screen width less 56dp, converted with the display density; for example,
        // 1080 px at density 3 gives 1080 - 168 = 912 px, which CENTER gravity splits into equal
        // side margins.
        lp.width = metrics.widthPixels - Math.round(56 * metrics.density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        // The views must be found before initData and addEvents, since both use the fields this
        // sets.
        findViews();
        initData();
        addEvents();
    }

    private void findViews() {
        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvDialogCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);
    }

    private void initData() {
        // Each null check keeps whatever text the layout defines for any value the Builder did not
        // set.
        if (content != null) {
            tvDialogContent.setText(content);
        }

        if (cancel != null) {
            tvDialogCancel.setText(cancel);
        }

        if (ok != null) {
            tvDialogConfirm.setText(ok);
        }
    }

    private void addEvents() {
        tvDialogCancel.setOnClickListener(this);
        tvDialogConfirm.setOnClickListener(this);
    }

    private void setContent(String tvContent) {
        this.content = tvContent;
    }

    private void setConfirm(Confirm confirm) {
        this.confirm = confirm;
    }

    private void setCancel(String tvCancel) {
        this.cancel = tvCancel;
    }

    private void setOk(String ok) {
        this.ok = ok;
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the views stored in findViews, since both buttons share
        // this one listener.
        if (v == tvDialogCancel) {
            dismiss();
        } else if (v == tvDialogConfirm) {
            // The dialog closes only after the callback returns, so the callback still sees it as
            // showing.
            if (confirm != null) {
                confirm.onClick();
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {

        private TipDialog dialog;

        /**
         * The dialog is created here, so every setter call writes into that one instance, and
         * build returns the same object each time it is called.
         */
        public Builder(Context context) {
            dialog = new TipDialog(context);
        }

        public Builder content(String content) {
            dialog.setContent(content);
            return this;
        }

        public Builder confirm(Confirm confirm) {
            dialog.setConfirm(confirm);
            return this;
        }

        public Builder cancel(String cancel) {
            dialog.setCancel(cancel);
            return this;
        }

        public Builder ok(String ok) {
            dialog.setOk(ok);
            return this;
        }

        public TipDialog build() {
            return dialog;
        }
    }

    public interface Confirm {
        void onClick();
    }
}
