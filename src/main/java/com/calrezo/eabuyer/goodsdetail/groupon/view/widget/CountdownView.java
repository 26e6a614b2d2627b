/*
 * Shows a countdown as hours, minutes and seconds with a tenths digit, and reports whole days
 * separately through a listener. setCountdown splits the total milliseconds into a day count and a
 * remainder below one day, draws the remainder and stamps lastTick. start then posts run every
 * DELAY milliseconds on the view. Each run subtracts the real elapsed time and redraws; when the
 * remainder is spent, it borrows a day from the day count or calls onFinish. end stops the chain
 * by clearing isStart, which run checks first.
 */
package com.calrezo.eabuyer.goodsdetail.groupon.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingMethod;
import android.databinding.BindingMethods;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.eabuyer.R;

import java.util.Locale;

/**
 * Lets data binding layouts set the countDown and dayListener attributes through the public
 * setters setCountdown(long) and setDayListener.
 */
@BindingMethods(value = {
        @BindingMethod(type = CountdownView.class, attribute = "countDown", method = "setCountdown"),
        @BindingMethod(type = CountdownView.class, attribute = "dayListener", method = "setDayListener"),
})
public class CountdownView extends LinearLayout implements Runnable {

    // One day in milliseconds, 86,400,000. It fits in an int, and the division and remainder in
    // setCountdown promote it to long.
    private final int DAY = 24 * 60 * 60 * 1000;

    private TextView tvHour, tvMinute, tvSecond, tvMillisecond;
    private TextView colon1, colon2, colon3;
    // Tick period in milliseconds. Each tick subtracts the time that really passed since the last
    // tick, or since the countdown was set.
    private static final int DELAY = 50;
    // Remaining milliseconds within the current day, kept below DAY by setCountdown; run can leave
    // it at zero or below when it ends.
    private long time;
    private long lastTick;
    // Whole days left beyond time; run lowers it by one on each rollover.
    private long day;
    // Cleared by end; run returns at once while it is false, so no further tick is posted.
    boolean isStart = false;

    // Taken only by run.
    final Object lock = new Object();
    private DayListener dayListener;

    public CountdownView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.groupon_detail_countdown, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        findViews();
        // Fallback color when the styled attribute is absent; the same color fills each time box
        // background and tints the three colon texts.
        int backgroundColor = typedArray.getColor(R.styleable.CountdownView_backgroundColor, 0xFFFA5E71);
        // The casts require each time box's background in the inflated layout to be a
        // GradientDrawable, or construction throws ClassCastException.
        GradientDrawable hourGd = (GradientDrawable) tvHour.getBackground();
        hourGd.setColor(backgroundColor);

        GradientDrawable minuteGd = (GradientDrawable) tvMinute.getBackground();
        minuteGd.setColor(backgroundColor);

        GradientDrawable sectionGd = (GradientDrawable) tvSecond.getBackground();
        sectionGd.setColor(backgroundColor);

        GradientDrawable millisecondGd = (GradientDrawable) tvMillisecond.getBackground();
        millisecondGd.setColor(backgroundColor);

        colon1.setTextColor(backgroundColor);
        colon2.setTextColor(backgroundColor);
        colon3.setTextColor(backgroundColor);
        typedArray.recycle();
    }

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void findViews() {
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvMinute = (TextView) findViewById(R.id.tv_minute);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        tvMillisecond = (TextView) findViewById(R.id.tv_millisecond);
        colon1 = (TextView) findViewById(R.id.tv_colon_1);
        colon2 = (TextView) findViewById(R.id.tv_colon_2);
        colon3 = (TextView) findViewById(R.id.tv_colon_3);
    }

    // Negative input is clamped to zero, so a past deadline shows 00:00:00.0 with zero days.
    // Example: 90,061,000 ms gives day 1, which is reported to onDay, and time 3,661,000, which is
    // drawn as 01, 01, 01.0.
    public void setCountdown(long time) {
        if (time < 0) time = 0;
        this.day = time / DAY;
        callbackDay(day);
        this.time = time % DAY;
        lastTick = SystemClock.elapsedRealtime();
        int[] times = getTimes(this.time);
        setCountdown(times);
    }

    private void setCountdown(int[] times) {
        // getTimes always returns four entries; the guard skips drawing on anything shorter. The
        // tenths value is joined to the seconds text, for example 03.4.
        if (times == null || times.length <= 3) return;
        String[] time = new String[]{String.format(Locale.getDefault(), "%02d", times[0]),
                String.format(Locale.getDefault(), "%02d", times[1]),
                String.format(Locale.getDefault(), "%02d", times[2]) + "." + String.format(Locale.getDefault(), "%1d", times[3])};
        TextView[] textViews = new TextView[]{tvHour, tvMinute, tvSecond};
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(time[i]);
        }
    }

    // Posts the first tick. setCountdown should run first, because lastTick is set only there and
    // in run, and a stale lastTick would subtract its whole age on the first tick.
    public void start() {
        isStart = true;
        postDelayed(this, DELAY);
    }

    @Override
    public void run() {
        // end() clears isStart, so a tick that is already posted returns here without redrawing or
        // posting again.
        if (!isStart) return;
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            time = time - (now - lastTick);
            lastTick = now;
            if (time > 0) {
                setCountdown(getTimes(time));
                postDelayed(this, DELAY);
            } else {
                // When the remainder runs out and whole days are left, add one full day, report
                // the new day count and keep ticking. Otherwise onFinish fires once and no further
                // tick is posted.
                if (day > 0) {
                    time += DAY;
                    day--;
                    callbackDay(day);
                    postDelayed(this, DELAY);
                } else if (null != dayListener) {
                    dayListener.onFinish();
                }
                // Redraws only when the remainder is not negative. After a rollover the remainder
                // is one DAY less the time past zero, for example 23:59:59.9.
                if (time > -1) {
                    setCountdown(getTimes(time));
                }
            }
        }
    }

    // Splits milliseconds into hours, minutes, seconds and tenths. Trace 3,723,456: tenths are 456
    // / 100 = 4, then 3,723 s gives seconds 3, minutes 2 and hours 1, so the result is [1, 2, 3,
    // 4]. Hours are taken modulo 60, which leaves any value under DAY unchanged.
    private int[] getTimes(long time) {
        int[] times = new int[4];
        int cal = 1000;
        times[3] = (int) (time % cal / 100);
        time = time / 1000;

        for (int i = 2; i > -1; i--) {
            int c = 60;
            times[i] = (int) time % c;
            time = time / c;
        }
        return times;
    }

    // Marks the time as below zero and stops ticking; it neither redraws nor calls the listener.
    public void end() {
        time = -1;
        isStart = false;
    }


    public void setDayListener(DayListener dayListener) {
        this.dayListener = dayListener;
    }

    // onDay receives the day count after each setCountdown call and after each rollover in run;
    // onFinish fires when both the remainder and the days have run out.
    public interface DayListener {
        /**
         * 倒计时结束回调
         * day == 0 时回调
         */
        void onFinish();

        /**
         * 显示
         */
        void onDay(long day);
    }

    // Skips the report when no listener is set, so a listener set after setCountdown misses the
    // initial day count.
    private void callbackDay(long day) {
        if (null != dayListener) {
            dayListener.onDay(day);
        }
    }

}
