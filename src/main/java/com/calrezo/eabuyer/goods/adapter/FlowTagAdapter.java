/*
 * Shows a list of strings as tags: each row inflates tag_item_buyer and puts the string at its
 * position into tv_tag.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;

/**
 * Tag标签标签流布局
 *
 * @Package com.calrezo.eabuyer.goods.adapter
 */
public class FlowTagAdapter extends DataAdapter<String> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    public FlowTagAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        String couponViewModel = getItemT(position);
        // A null item returns before the TextView is touched, so the view keeps whatever text it
        // already had.
        if(couponViewModel == null){
            return;
        }
        TextView tag = vh.getView(TextView.class,R.id.tv_tag);
        tag.setText(couponViewModel);
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{
                R.id.tv_tag
        };
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tag_item_buyer);
    }
}
