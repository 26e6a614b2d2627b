/*
 * Shows a centred notice dialog with two buttons about changing how goods are obtained. Both
 * buttons close it, and only the change-delivery-style button first calls the registered
 * ChangeCallback. onCreate sets up the window and binds the views, so the callback can be set at
 * any time before the user taps.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

/**
 * @Description 换取货方式的提示
 */
public class ChangeGetgoodsDialog extends Dialog implements View.OnClickListener {

    private TextView tvIKnow;
    private TextView tvChangeDeliveryStyle;
    private ChangeCallback changeCallback;

    public ChangeGetgoodsDialog(Context context) {
        super(context, R.style.Theme_Light_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_getgoods_message_layout);
        setCanceledOnTouchOutside(true);
        // getWindow can return null, hence the guard; when present, the window is sized to its
        // content and centred instead of stretched.
        Window win = getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.dialogAnimation2);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            win.setAttributes(lp);
        }

        init();
    }

    public void init() {
        tvIKnow = (TextView) findViewById(R.id.tv_i_know);
        tvChangeDeliveryStyle = (TextView) findViewById(R.id.tv_change_delivery_style);
        tvIKnow.setOnClickListener(this);
        tvChangeDeliveryStyle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvChangeDeliveryStyle) {//切换自提
            if (changeCallback != null) {
                changeCallback.onConfirm();
            }
        }
        // Runs after the callback check, so the dialog closes whichever button was tapped,
        // including when no callback was set.
        dismiss();
    }

    public void setChangeCallback(ChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    public interface ChangeCallback {
        void onConfirm();
    }
}
