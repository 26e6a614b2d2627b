/*
 * Centered dialog with a white rounded background that shows one block of text and closes on its
 * close icon or a touch outside. Text passed to setContent is only stored, and show() copies it
 * into the TextView afterwards, because that view is looked up in onCreate, which Dialog runs
 * during the first show.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.calrezo.eabuyer.R;

public class GoupPlayingDialog extends Dialog {
    private String contentString;
    private TextView content;

    public GoupPlayingDialog(Context context) {
        super(context, R.style.DaveTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_group_playing);
        Window win = getWindow();
        if (win != null) {
            win.setWindowAnimations(R.style.appear);
            win.setBackgroundDrawableResource(R.drawable.bg_solid_ffffff_stroke_null_corner_8);
            WindowManager.LayoutParams params = win.getAttributes();
            // Width is the screen width minus 28dp on each side. For example, if dip2px(28) gives
            // 84px on a 1080px-wide screen, the width is 1080 - 84 * 2 = 912px.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - Platform.dip2px(getContext(), 28) * 2;
            params.height = Platform.dip2px(getContext(), 400);
            params.gravity = Gravity.CENTER;
            win.setAttributes(params);
        }
        findViewById(R.id.iv_group_playing_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoupPlayingDialog.this.dismiss();
            }
        });
        content = (TextView) findViewById(R.id.tv_group_playing);
    }

    /**
     * Can be called before or after the dialog is created; the text is applied only on the next
     * show().
     */
    public void setContent(String content) {
        this.contentString = content;
    }

    @Override
    public void show() {
        // super.show() must come first: on the first call it runs onCreate, which assigns content,
        // so reversing these lines would dereference null.
        super.show();
        content.setText(contentString);
    }
}
