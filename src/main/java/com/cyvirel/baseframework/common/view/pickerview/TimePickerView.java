/*
 * Keeps the chosen moment in one Calendar and shows some of its fields on wheels picked by Type.
 * Wheels a type leaves out stay null, and every helper that touches wheels skips them.
 * refreshWheels pushes the calendar into wheel ranges and values; readWheels pulls wheel values
 * back and leaves fields without a wheel unchanged. Year and month changes run both in turn, so
 * the day wheel's range follows the month length. getTime, and through it 确定, reads the wheels
 * once more before returning the calendar's date.
 */
package com.cyvirel.baseframework.common.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date / time picker sheet. The Type chooses the wheels; 确定 reports the chosen moment.
 * Wheels for the fields a type leaves out keep the value of the time given to setTime.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        /** year, month, day, hour, minute, second */
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * Default bounds of the year wheel, both included; setRange replaces them.
     */
    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private NumberPicker year, month, day, hour, minute, second;
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        calendar.set(Calendar.MILLISECOND, 0);
        // Wheels per type, left to right: ALL has all six, YEAR_MONTH_DAY has year, month and day,
        // and YEAR_MONTH has year and month. MONTH_DAY_HOUR_MIN has month, day, hour and minute,
        // and HOURS_MINS has hour and minute.
        boolean ymd = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH;
        if (ymd) year = addWheel();
        if (type != Type.HOURS_MINS) month = addWheel();
        if (type != Type.HOURS_MINS && type != Type.YEAR_MONTH) day = addWheel();
        if (type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN) {
            hour = addWheel();
            minute = addWheel();
        }
        if (type == Type.ALL) second = addWheel();
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reads first so the calendar holds the new year or month, with the day clamped,
                // and then rebuilds the day range from it. Moving 31 March to February 2024 leaves
                // day 29.
                readWheels();
                updateDayWheel();
            }
        };
        // Only year and month change a month's length; the other wheels are picked up by
        // readWheels in getTime.
        if (year != null) year.setOnValueChangedListener(dayFixer);
        if (month != null) month.setOnValueChangedListener(dayFixer);
        // Fills every wheel from the current time, so the picker works before setTime is called.
        setTime(null);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /** Years offered on the year wheel, both ends included. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        // Rebuilds from the calendar without reading the wheels, so a year outside the new range
        // is clamped on the wheel only.
        refreshWheels();
    }

    /** Moves the wheels to the given time (null: now). */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        // Drops milliseconds so returned dates hold whole seconds.
        calendar.set(Calendar.MILLISECOND, 0);
        refreshWheels();
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute, second}) {
            if (p != null) p.setWrapSelectorWheel(cyclic);
        }
    }

    private static void range(NumberPicker p, int min, int max, int value) {
        if (p == null) return;
        p.setDisplayedValues(null);
        p.setMinValue(min);
        p.setMaxValue(max);
        // Out-of-range values are clamped: year 1985 with the default range shows 1990.
        p.setValue(Math.min(Math.max(value, min), max));
    }

    private void refreshWheels() {
        int y = calendar.get(Calendar.YEAR);
        if (year != null) {
            // Math.max keeps max at least min when the range is reversed: setRange(2030, 2000)
            // offers only 2030.
            range(year, startYear, Math.max(startYear, endYear), y);
        }
        // Calendar months count from 0, and the wheel shows 1 to 12.
        range(month, 1, 12, calendar.get(Calendar.MONTH) + 1);
        updateDayWheel();
        range(hour, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        range(minute, 0, 59, calendar.get(Calendar.MINUTE));
        range(second, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void updateDayWheel() {
        if (day == null) return;
        // The length comes from the calendar, which must already hold the wheel's year and month;
        // that is why the listener calls readWheels first.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        range(day, 1, maxDay, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Copies the wheel values into the calendar; the day is clamped to the month's length. */
    private void readWheels() {
        int y = year != null ? year.getValue() : calendar.get(Calendar.YEAR);
        int m = month != null ? month.getValue() - 1 : calendar.get(Calendar.MONTH);
        int d = day != null ? day.getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        Calendar probe = Calendar.getInstance();
        probe.clear();
        // A cleared probe on day 1 gives the target month's length without any rollover from the
        // current day.
        probe.set(y, m, 1);
        d = Math.min(d, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.YEAR, y);
        // Day goes to 1 before the month changes, so a lenient calendar on 31 January does not
        // roll into March when set to February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DAY_OF_MONTH, d);
        if (hour != null) calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        if (minute != null) calendar.set(Calendar.MINUTE, minute.getValue());
        if (second != null) calendar.set(Calendar.SECOND, second.getValue());
    }

    /** The moment the wheels show. */
    public Date getTime() {
        readWheels();
        return calendar.getTime();
    }

    @Override
    protected void onSubmit() {
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(getTime());
        }
    }
}
