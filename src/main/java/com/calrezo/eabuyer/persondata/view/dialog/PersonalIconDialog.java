/*
 * Full-width, centred dialog offering two avatar choices as radio buttons, plus a text that closes
 * it. onCreate sets the layout and window size, then finds the views and attaches listeners.
 * Checking the first radio dismisses the dialog and reports "1" through ClickIconListener; the
 * second reports "2". showIconDialog toggles between showing and hiding.
 */
package com.calrezo.eabuyer.persondata.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

public class PersonalIconDialog extends Dialog {
    private RadioButton mGraphRb;
    private RadioButton mAlbumRb;
    private TextView mHeadDeleteTv;
    public PersonalIconDialog(Context context) {
        super(context, R.style.Theme_Light_Dialog);
    }
    /**
     * Must be set through setIconListener before either radio can be checked, because both check
     * handlers call it directly.
     */
    private ClickIconListener iconListener;

    public void setIconListener(ClickIconListener iconListener) {
        this.iconListener = iconListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //窗口设置
        setContentView(R.layout.head_dialog_selector);
        setAttributes();

        //XML初始化
        initView();
    }

    private void initView() {
        mGraphRb = (RadioButton) findViewById(R.id.head_dialog_graph_rb);
        mAlbumRb = (RadioButton) findViewById(R.id.head_dialog_album_rb);
        mHeadDeleteTv = (TextView) findViewById(R.id.head_dialog_delete_tv);
        // Listeners are attached here, right after the views are looked up, so the finds must come
        // first.
        addEvents();
    }

    private void addEvents() {
        mHeadDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; nothing is reported to iconListener.
                dismiss();
            }
        });
        mGraphRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked reports a choice, and unchecking is ignored. The dialog
                // is dismissed before the listener runs.
                if (isChecked) {
                    dismiss();
                    iconListener.clickFlag("1");
                }
            }
        });
        mAlbumRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dismiss();
                    iconListener.clickFlag("2");
                }
            }
        });
    }

    /**
     * Acts as a toggle: a call while the dialog is showing hides it, and any other call shows it.
     */
    public void showIconDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    private void setAttributes() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //dialog宽度铺满屏幕，高度自适应
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * clickFlag receives "1" from the head_dialog_graph_rb button or "2" from
     * head_dialog_album_rb.
     */
    public interface ClickIconListener {
        void clickFlag(String flag);
    }
}
