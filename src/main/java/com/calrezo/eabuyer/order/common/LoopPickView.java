/*
 * Shows a list of strings on a NumberPicker by index. setDataList maps the list to values
 * 0..size-1; setInitPosition and getSelectedItem write and read that index; each value change goes
 * to the optional listener. Call setDataList before setInitPosition, because the position check
 * uses the current bounds.
 */
package com.calrezo.eabuyer.order.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text items (built on NumberPicker) for the time and reason pickers. It can wrap
 * around, starts at a given position and reports each newly selected index.
 */
public class LoopPickView extends NumberPicker {

    public interface LoopPickScrollListener {
        void onItemSelect(int item);
    }

    private LoopPickScrollListener loopListener;

    public LoopPickView(Context context) {
        super(context);
        init();
    }

    public LoopPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Blocks focus on the picker's inner text field, so the wheel can't be typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (loopListener != null) {
                    loopListener.onItemSelect(newVal);
                }
            }
        });
    }

    public void setDataList(List<String> dataList) {
        // Clears the old labels first, so NumberPicker doesn't index the old array with the new
        // range while the bounds change.
        setDisplayedValues(null);
        setMinValue(0);
        // For example, 3 items give the range 0..2; an empty list still gives 0..0, with no
        // labels.
        setMaxValue(dataList.isEmpty() ? 0 : dataList.size() - 1);
        setDisplayedValues(dataList.isEmpty() ? null : dataList.toArray(new String[dataList.size()]));
        if (getValue() > getMaxValue()) {
            setValue(0);
        }
    }

    public void setCanLoop(boolean canLoop) {
        setWrapSelectorWheel(canLoop);
    }

    public void setInitPosition(int position) {
        // A position out of range is ignored, and the current value is kept.
        if (position >= getMinValue() && position <= getMaxValue()) {
            setValue(position);
        }
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setLoopListener(LoopPickScrollListener loopListener) {
        this.loopListener = loopListener;
    }
}
