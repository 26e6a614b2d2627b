/*
 * Shows sub-category entries, each a logo loaded with Glide plus the sub-category name, on top of
 * DataAdapter. renderData fills the views for one position, getFindViewByIDs lists the view ids it
 * reads, and getLayout supplies the item layout.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.SubClassifyViewModel;

public class SubClassifyListAdapter extends DataAdapter<SubClassifyViewModel> {
    public SubClassifyListAdapter(Context context) {
        super(context);
    }

    public SubClassifyListAdapter(Context context, boolean isAutoTransfer) {
        super(context, isAutoTransfer);
    }

    @Override
    public void renderData(int position, DataViewHolder holder) {
        // A null view model from getItemT leaves the views as they are.
        SubClassifyViewModel viewModel = getItemT(position);
        if (viewModel != null) {
            ImageView imageView = holder.getView(ImageView.class, R.id.item);
            // Glide loads the logo URL asynchronously into the image view.
            Glide.with(context).load(viewModel.getLogoUrlS()).into(imageView);
            TextView textView = holder.getView(TextView.class, R.id.name);
            textView.setText(viewModel.getSubCateName());
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // These ids match the two views renderData looks up.
        return new int[]{R.id.item,R.id.name};
    }

    @Override
    public View getLayout(int position, DataViewHolder holder, ViewGroup parent) {
        // Every position gets the same layout, so the position and holder arguments are unused.
        return getResourceView(R.layout.sub_classify_goods_item);
    }
}
