/*
 * Shows a wheel picker of counts 1 to 100 and passes the chosen count to a listener. The list of
 * options is built once in the constructor, and each show call builds a new picker over that list.
 */
package com.calrezo.eabuyer.shoppingcart.view;

import android.content.Context;

import com.cyvirel.baseframework.common.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class CountPickerView {

    private OnCountSelectedListener listener;
    private ArrayList<Integer> options = new ArrayList<>();
    private OptionsPickerView pvOptions;

    public CountPickerView(OnCountSelectedListener listener) {
        this.listener = listener;
        for (int i = 1; i <= 100; i++) {
            options.add(i);
        }
    }

    public void showPickerView(Context context) {
        showPickerView(context, 0);
    }

    public void showPickerView(Context context, int index) {
        pvOptions = new OptionsPickerView<>(context);
        pvOptions.setPicker(options);
        pvOptions.setTitle("选择数量");
        // index is a position in the list, not a count: 0 preselects 1 and 4 preselects 5.
        pvOptions.setSelectOptions(index);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (null != listener) {
                    // Maps the first column's position back to its count, so position 9 gives 10;
                    // with a null listener the choice is dropped.
                    listener.onCountSelected(options.get(options1));
                }
            }
        });
        pvOptions.show();
    }

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }
}
