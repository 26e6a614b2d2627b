/*
 * Data binding adapter: when a CountdownView sets both timeMillSeconds and onCountdownEndListener
 * in a layout, it starts the countdown for that many milliseconds and registers the end listener.
 */
package com.calrezo.eabuyer.common.databinding;

import android.databinding.BindingAdapter;

import cn.iwgang.countdownview.CountdownView;

public class BindAdapterUtils {
    @BindingAdapter({"timeMillSeconds", "onCountdownEndListener"})
    public static void setupCountDownView(CountdownView cdvCountDown, long timeMillSeconds, CountdownView.OnCountdownEndListener onCountdownEndListener) {
        cdvCountDown.start(timeMillSeconds);
        cdvCountDown.setOnCountdownEndListener(onCountdownEndListener);
    }
}
