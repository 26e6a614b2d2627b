/*
 * Drives a two-column looping picker found inside the given view. setPicker must run first,
 * because it looks up both columns that every other method uses. With linkage on, scrolling the
 * first column reloads the second column with the sub-list at the chosen index.
 */
package com.calrezo.eabuyer.order.common;

import android.view.View;

import com.calrezo.eabuyer.R;

import java.util.ArrayList;

public class TimeOptions{
    private ArrayList<String> mOptions1Data;
    private ArrayList<ArrayList<String>> mOptions2Data;

    private LoopPickView option1;
    private LoopPickView option2;

    /**
     * Index of the first-column item whose sub-list is loaded in column two, so the listener skips
     * reloads when the selection has not changed.
     */
    private int last = 0;

    private boolean linkage = false;

    private View view;

    public TimeOptions(View view) {
        this.view = view;
    }

    public void setPicker(ArrayList<String> data1, ArrayList<ArrayList<String>> data2,
                          boolean linkage) {
        this.linkage = linkage;
        this.mOptions1Data = data1;
        this.mOptions2Data = data2;

        option1 = (LoopPickView) view.findViewById(R.id.options1);
        option1.setDataList(data1);
        option2 = (LoopPickView) view.findViewById(R.id.options2);
        // When data2 is non-null it must hold at least one sub-list, since column two starts with
        // data2.get(0).
        if (data2 != null) {
            option2.setDataList(data2.get(0));
        }
        setCurrentItems(0, 0);
        // Without second-level data, column two is hidden.
        if (mOptions2Data == null) {
            option2.setVisibility(View.GONE);
        }
        if (linkage) {
            option1.setLoopListener(new LoopPickView.LoopPickScrollListener() {
                @Override
                public void onItemSelect(int item) {
                    // 如果第二级数据源没有或者最后选中的跟现在选中的一样就不处理
                    if (mOptions2Data != null && last != item && item < mOptions2Data.size()) {
                        // 滚动选择，调整第二级的数据
                        option2.setDataList(mOptions2Data.get(item));
                        // The second column returns to its top item after each reload.
                        option2.setInitPosition(0);
                        last = item;
                    }
                }
            });
        }

    }

    /**
     * 设置两列是否循环滚动
     *
     */
    public void setLooper(boolean loop1, boolean loop2) {
        option1.setCanLoop(loop1);
        option2.setCanLoop(loop2);
    }


    public int[] getCurrentItems() {
        int[] currentItems = new int[2];
        currentItems[0] = option1.getSelectedItem();
        currentItems[1] = option2.getSelectedItem();
        return currentItems;
    }

    /**
     * With linkage, column two is loaded with the sub-list for the given first index before both
     * positions are set; that index must be inside data2.
     */
    public void setCurrentItems(int option1, int option2) {
        if (linkage && mOptions2Data != null) {
            this.option2.setDataList(mOptions2Data.get(option1));
        }
        this.option1.setInitPosition(option1);
        this.option2.setInitPosition(option2);
        last = option1;
    }

}
