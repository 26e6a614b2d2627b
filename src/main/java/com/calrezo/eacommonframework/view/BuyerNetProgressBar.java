/*
 * A loading dialog that shows an optional message and a frame animation. The constructor loads the
 * animation drawable, onCreate inflates the layout and sets the drawable as the image background,
 * show starts the animation and dismiss stops it. The dialog is not cancelable, yet by default a
 * first Back press still dismisses it through defaultKeyListener. The show overloads can replace
 * that listener or change cancelability.
 */
package com.calrezo.eacommonframework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.eacommonframework.R;

/**
 * loading view
 *
 */
public class BuyerNetProgressBar extends Dialog {
    private TextView msgTV;
    private String text;
    private ImageView loading;
    /**
     * Loaded in the constructor, so it exists before onCreate attaches it and before show starts
     * it.
     */
    private final AnimationDrawable frameAnim;

    public BuyerNetProgressBar(Context context, String text) {
        super(context, R.style.DialogStyle);
        // Back is still handled by defaultKeyListener, registered below, which calls dismiss
        // directly.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(defaultKeyListener);
        this.text = text;
        frameAnim =
                (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_refresh_loading);
    }

    public BuyerNetProgressBar(Context context) {
        this(context, "");
    }

    /**
     * A null or empty text leaves the current message unchanged.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            msgTV.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        msgTV = (TextView) findViewById(R.id.loading_tv_msg);
        // An empty text keeps whatever message the layout itself declares.
        if (!TextUtils.isEmpty(text)) {
            msgTV.setText(text);
        }
        loading = (ImageView) findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
        loading.setBackground(frameAnim);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the drawable is already attached when
        // start runs; animation errors are caught so the dialog stays visible.
        super.show();
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void start() {
        // Skips the call when the animation is already running, so repeated shows do not restart
        // it.
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }

    public void dismissAnimation() {
        // Closes the dialog first, then stops the animation if it is running.
        super.dismiss();
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss runs after the try block, so the dialog is still asked to close if
        // stopping the animation throws.
        try {
            dismissAnimation();
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.dismiss();
    }

    public void show(DialogInterface.OnKeyListener customKeyListener) {
        // Replaces defaultKeyListener for the rest of this dialog's life, so Back no longer
        // dismisses unless the custom listener does it.
        setOnKeyListener(customKeyListener);
        this.show();
    }

    public void show(DialogInterface.OnKeyListener customKeyListener, boolean isCancelable) {
        setOnKeyListener(customKeyListener);
        setCancelable(isCancelable);
        this.show();
    }

    private DialogInterface.OnKeyListener defaultKeyListener =
            new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // A repeat count of 0 reacts only to the first Back event, not to
                    // auto-repeats. Returning true consumes it so the default Back handling does
                    // not also run.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            };
}
