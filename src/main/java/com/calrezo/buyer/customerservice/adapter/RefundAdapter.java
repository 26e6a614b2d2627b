/*
 * Fills a popup list with refund reasons, one TextView row per RefundModel showing its caption,
 * and relies on DataAdapter for item storage and view holders.
 */
package com.calrezo.buyer.customerservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.customerservice.model.RefundModel;

/**
 * 退款原因适配器
 */
public class RefundAdapter  extends DataAdapter<RefundModel> {

    public RefundAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // Each row shows only the reason's caption text.
        RefundModel model = getItemT(position);
        TextView tv = vh.getView(TextView.class,R.id.text);
        tv.setText(model.getCaption());
    }

    @Override
    public int[] getFindViewByIDs() {
        // These ids tell DataAdapter which views to look up once and cache in the DataViewHolder.
        return new int[]{ R.id.text};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // Every position uses the same popup row layout.
        return getResourceView(R.layout.listpopupwindow_item);
    }


}
