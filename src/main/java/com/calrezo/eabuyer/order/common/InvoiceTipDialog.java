/*
 * A centered notice dialog with a single button: onCreate inflates a tip layout, hides its cancel
 * button and divider, shows a fixed two-line message in bold, and makes the confirm button dismiss
 * the dialog. A touch listener on that button tints its background while it is pressed and resets
 * it on release. Tapping outside the dialog also dismisses it.
 */
package com.calrezo.eabuyer.order.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

public class InvoiceTipDialog extends Dialog {
    private TextView tvDialogContent;
    private TextView tvDialogCancel;
    private TextView tvDialogConfirm;
    private View line;
    public InvoiceTipDialog(Context context) {
        super(context, R.style.DaveTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_tip);
        Window win = getWindow();
        win.setWindowAnimations(R.style.appear);
        win.setBackgroundDrawableResource(R.drawable.bg_tip_dialog);
        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Leaves a 28dp margin on each side: at density 3 on a 1080px-wide screen, 1080 - round(56
        // * 3) = 912px.
        lp.width = displayMetrics.widthPixels - Math.round(28 * 2 * displayMetrics.density);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

        tvDialogContent = (TextView) findViewById(R.id.tv_dialog_content);
        tvDialogCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        line = findViewById(R.id.v_vertical_line);
        tvDialogConfirm = (TextView) findViewById(R.id.tv_dialog_confirm);

        // The layout also carries a cancel button and a divider, and hiding both leaves confirm as
        // the only action.
        tvDialogCancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        tvDialogContent.setText("您选择了星链卡支付\n暂时不支持开发票");
        tvDialogContent.getPaint().setFakeBoldText(true);

        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDialogConfirm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Opaque light grey while the finger is down, and back to opaque white on
                        // release.
                        tvDialogConfirm.setBackgroundColor(0xffdfdfdf);
                        break;
                    case MotionEvent.ACTION_UP:
                        tvDialogConfirm.setBackgroundColor(0xffffffff);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives it and dismisses the dialog.
                return false;
            }
        });
    }
}
