/*
 * Static helper that fills a dialog supplied by the caller.
 */
package com.calrezo.eabuyer.order.qrcodepay.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

/**
 * Confirmation dialogs of the payment-code screen.
 */
public class DialogUtils {

    /**
     * Shows the message with a cancel and a confirm button in the given dialog.
     */
    public static void showPositiveDialog(Context context, AlertDialog dialog, String message, boolean cancelable,
                                          View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // The layout is inflated with no parent; setView then attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode_pay_positive, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        // Clicks go only to the given listeners. Nothing here dismisses the dialog, so the
        // listeners must do that themselves.
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(cancelListener);
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(confirmListener);
        dialog.setView(view);
        // The same flag controls both the back key and touches outside the dialog, so neither can
        // be allowed without the other.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
