/*
 * Dims the text while pressed by hooking setPressed, which the framework calls as a touch goes
 * down and again on release.
 */
package com.cyvirel.baseframework.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** TextView that fades while pressed, as touch feedback for clickable text. */
public class EffectTextView extends AppCompatTextView {

    public EffectTextView(Context context) {
        super(context);
    }

    public EffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only a clickable view dims, to 0.6; release, or a view that is not clickable, restores
        // full opacity.
        setAlpha(pressed && isClickable() ? 0.6f : 1f);
    }
}
