/*
 * Wraps a LoopPickView found inside a given view, fills it with the reasonName of each
 * ReturnReasonEntity and reads back the chosen index. setPicker must run first, because that is
 * where the picker is looked up; the other methods use that reference.
 */
package com.calrezo.eabuyer.order.confirmorder.view.dialog;

import android.view.View;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.order.common.LoopPickView;

import java.util.ArrayList;
import java.util.List;

public class SelectOptions {
    private ArrayList<String> mOptionsData = new ArrayList<>();
    private LoopPickView option;

    private View view;

    public SelectOptions(View view) {
        this.view = view;
    }

    public void setPicker(List<ReturnReasonEntity> data, int selectedItem) {
        option = (LoopPickView) view.findViewById(R.id.options2);
        // Names are appended to the same list on every call, so picker indexes match the entity
        // list only when setPicker runs once.
        for (int i = 0; i < data.size(); i++) {
            mOptionsData.add(data.get(i).reasonName);
        }
        option.setDataList(mOptionsData);
        setCurrentItems(selectedItem);
    }

    public void setLooper(boolean cyclic) {
        option.setCanLoop(cyclic);
    }

    /**
     * 设置选中的item位置
     *
     * @param pos pos
     */
    public void setCurrentItems(int pos) {
        option.setInitPosition(pos);
    }

    public int getSelectedItem() {
        return option.getSelectedItem();
    }

}
