/*
 * Shows each ReFundVM as one row inflated from the popup item layout; renderData writes the reason
 * text into the view whose id getFindViewByIDs lists.
 */
package com.calrezo.eabuyer.customerservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.customerservice.viewmodel.ReFundVM;

/**
 * Refund reasons of the reason popup, one text row each.
 */
public class RefundAdapter extends DataAdapter<ReFundVM> {

    public RefundAdapter(Context context) {
        super(context);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        ReFundVM model = getItemT(position);
        TextView tv = vh.getView(TextView.class, R.id.text);
        // Only the text is shown; the reason id stays in the model for the caller to read.
        tv.setText(model.getReasonText());
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.text};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.listpopupwindow_item);
    }
}
