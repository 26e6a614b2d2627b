/*
 * Maps up to three levels of option lists onto the three wheels the constructor adds. setPicker
 * stores the data and rebuilds the wheels from the top down. refreshSecond fills wheel two and
 * then calls refreshThird, so a change at any level cascades downward. With linkage, value
 * listeners on wheels one and two reset the wheel below to 0 and rebuild it from the current
 * parent. Without linkage, the lower wheels always come from index 0 of each outer list.
 */
package com.cyvirel.baseframework.common.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker sheet with one to three wheels of options (shown with toString). With linkage the
 * second wheel lists the children of the first wheel's option and the third those of the
 * second's. 确定 reports the three positions (0 for a wheel not in use).
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    /**
     * items2.get(i) holds the second-level options under first-level option i, and
     * items3.get(i).get(j) those under i and j.
     */
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Reset before the rebuild, because setWheelTexts keeps the old index, which
                    // would point into the previous child list.
                    wheel2.setValue(0);
                    refreshSecond();
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    wheel3.setValue(0);
                    refreshThird();
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, null, false);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3, boolean linkage) {
        this.items1 = options1;
        this.items2 = options2;
        this.items3 = options3;
        this.linkage = linkage;
        setWheelTexts(wheel1, texts(items1));
        // A null level hides its wheel, and getCurrentItems then reports 0 for it.
        wheel2.setVisibility(items2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel3.setVisibility(items3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        refreshSecond();
    }

    private void refreshSecond() {
        if (items2 != null) {
            // childAt gives null for a missing or out-of-range child, and setWheelTexts shows that
            // as one blank entry.
            setWheelTexts(wheel2, texts(linkage ? childAt(items2, wheel1.getValue()) : childAt(items2, 0)));
        }
        refreshThird();
    }

    private void refreshThird() {
        if (items3 != null) {
            // Picks the group for the first wheel's option and then the list for the second
            // wheel's: wheel values 1 and 2 show items3.get(1).get(2).
            List<? extends List<T>> level = linkage ? childAt(items3, wheel1.getValue()) : childAt(items3, 0);
            setWheelTexts(wheel3, texts(linkage ? childAt(level, wheel2.getValue()) : childAt(level, 0)));
        }
    }

    private static <E> E childAt(List<E> list, int index) {
        // Null-tolerant lookup, so short or ragged nested lists give null instead of throwing.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static String[] texts(List<?> list) {
        if (list == null) return null;
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) {
            Object o = list.get(i);
            out[i] = o == null ? "" : o.toString();
        }
        return out;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // setValue does not fire the change listeners, so each lower level is rebuilt explicitly
        // before its own value is applied. That makes its range match the chosen parent, and
        // NumberPicker clamps or wraps a value outside it.
        wheel1.setValue(option1);
        refreshSecond();
        wheel2.setValue(option2);
        refreshThird();
        wheel3.setValue(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public int[] getCurrentItems() {
        // Hidden wheels report 0, whatever value they were left holding.
        return new int[]{wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), items3 == null ? 0 : wheel3.getValue()};
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            int[] items = getCurrentItems();
            listener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }
}
