/*
 * Renders category names in a list and marks one position as selected. The selected row is painted
 * white and every other row grey. The selected index is kept in this adapter and changed through
 * setCheckedState.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyViewModel;

public class ClassifyListAdapter extends DataAdapter<ClassifyViewModel> {

    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setCheckedState is called.
     */
    private int selectedItem;
    public ClassifyListAdapter(Context context) {
        super(context);
    }

    public ClassifyListAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        ClassifyViewModel classifyViewModel = getItemT(position);
        if (classifyViewModel != null) {
            TextView name = vh.getView(TextView.class, R.id.name);
            name.setText(classifyViewModel.getCateName());
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.name};
    }


    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.classify_goods_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches set the colour on every call, since a view reused for another position
        // would otherwise keep the colour of its last row.
        View view = super.getView(position, convertView, parent);
        if (selectedItem == position) {
            view.setBackgroundColor(context.getResources().getColor(R.color.Buyer_FFFFFF));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.Buyer_F2F2F2));
        }
        return view;
    }

    /**
     * Only stores the index; the rows show the change once their views are rebuilt.
     */
    public void setCheckedState(int postion) {
        this.selectedItem = postion;
    }

    public int getSelectedItem() {
        return selectedItem;
    }
}
