/*
 * Backs a list of saved locations, rendering each HistoryLocationModel as a single TextView that
 * shows its name. getModelView builds the row in code, getItemViewHolder wraps that same view in a
 * holder, and doUpdateModelView writes the model's name into it, so all three rely on the row
 * being a bare TextView.
 */
package com.calrezo.buyer.nearby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.adapter.ModelListAdapter;
import com.calrezo.buyer.nearby.model.HistoryLocationModel;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressLocationAdapter extends ModelListAdapter<HistoryLocationModel> {

    private List<HistoryLocationModel> list = new ArrayList<>();
    private Context context;

    private Drawable drawable;

    public ChangeAddressLocationAdapter(List<HistoryLocationModel> list, Context context) {
        this.list = list;
        this.context = context;
        // Loaded once and shared by every row as its leading icon, instead of being looked up for
        // each row.
        drawable = context.getResources().getDrawable(R.drawable.ic_location_disable);
    }

    @Override
    protected List<HistoryLocationModel> getModelList() {
        return list;
    }

    /**
     * Swaps in the caller's list by reference, not a copy, and then refreshes, so later changes to
     * that list show up on the next refresh.
     */
    public void notifyDataSetChanged(List<HistoryLocationModel> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    protected View getModelView(int position, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setPadding(Platform.dip2px(context, 11), Platform.dip2px(context, 9), Platform.dip2px(context, 11), Platform.dip2px(context, 9));
        tv.setCompoundDrawablePadding(Platform.dip2px(context, 11));
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return tv;
    }

    @Override
    protected ModelViewHolder getItemViewHolder(View convertView) {
        ModelListAdapterHolder modelViewHolder = new ModelListAdapterHolder();
        // The cast holds only because getModelView returns a TextView as the whole row.
        modelViewHolder.tv_content = (TextView) convertView;
        return modelViewHolder;
    }


    @Override
    protected void doUpdateModelView(View convertView, ModelViewHolder holder, HistoryLocationModel model) {
        super.doUpdateModelView(convertView, holder, model);
        ModelListAdapterHolder mHolder = (ModelListAdapterHolder) holder;
        mHolder.tv_content.setText(model.getName());
    }

    class ModelListAdapterHolder extends ModelViewHolder {
        TextView tv_content;
    }
}
