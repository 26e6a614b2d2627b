/*
 * Binds each delivery option to a one-line text row, reusing recycled rows through a view holder
 * kept in the row's tag. The row text joins the option's name, a colon, a fixed sign and its fee.
 */
package com.calrezo.buyer.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.order.model.DeliveryInfoSchema;

import java.util.List;

public class DeliveryAdapter extends FatherAdapter<DeliveryInfoSchema> {
    public DeliveryAdapter(Activity context, List<DeliveryInfoSchema> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vh;
        if (v == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(R.layout.text_item, null);
            vh.tv = (TextView)v.findViewById(R.id.tv_show);
            v.setTag(vh);
        } else {
            vh = (ViewHolder)v.getTag();
        }
        DeliveryInfoSchema schema = getData(position);
        // The text is rebuilt on every call, so a recycled row never keeps the previous option's
        // label.
        vh.tv.setText(schema.getDeliveryName() + ": \uffe5" + schema.getDelieveryFee());
        return v;
    }

    static class ViewHolder {
        public TextView tv;
    }
}
