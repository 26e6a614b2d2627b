/*
 * A bottom-anchored dialog with a confirm control and a close control, laid out from the
 * zero-payment layout. Both taps are forwarded to an optional IClickInPayZeroDialog, and the
 * dialog never dismisses itself, so the callback owner decides whether to close it.
 */
package com.calrezo.eabuyer.order.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.calrezo.eabuyer.R;

public class PayZeroDialog extends Dialog implements View.OnClickListener{
    private IClickInPayZeroDialog mIClickInPayZeroDialog;
    public void setIClickInPayZeroDialog(IClickInPayZeroDialog IClickInPayZeroDialog) {
        mIClickInPayZeroDialog = IClickInPayZeroDialog;
    }

    public interface IClickInPayZeroDialog {
        void onCloseClick(View view);
        void onConfirmClick(View view);
    }

    /**
     * Kept so onCreate can inflate the layout with the caller's context.
     */
    private Context mContext;

    public PayZeroDialog(@NonNull Context context, int style) {
        super(context, style);
        this.mContext = context;
    }

    public PayZeroDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window gravity, the rise animation and a wrap-content height are set before the content
        // view is attached.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.rise);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);

        // Inflated with no parent, so the root view's own layout parameters are not applied by the
        // inflater.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_payzero, null, false);
        View confirm = view.findViewById(R.id.dialog_payzero_confirm);
        View cancel = view.findViewById(R.id.rl_dialog_payzero_close);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_payzero_confirm){
            // With no callback set, taps are ignored and the dialog stays open.
            if(mIClickInPayZeroDialog == null) {
                return;
            }
            mIClickInPayZeroDialog.onConfirmClick(v);
        }else if(v.getId() == R.id.rl_dialog_payzero_close){
            if(mIClickInPayZeroDialog == null) {
                return;
            }
            mIClickInPayZeroDialog.onCloseClick(v);
        }
    }
}
