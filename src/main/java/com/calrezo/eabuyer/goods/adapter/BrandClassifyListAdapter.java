/*
 * Renders brand rows for a DataAdapter-based list: each row loads the brand logo into an image
 * with Glide and writes the brand name beneath it, inflating every row from the
 * brand_classify_goods_item layout.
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
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;

public class BrandClassifyListAdapter extends DataAdapter<BrandViewModel> {

    public BrandClassifyListAdapter(Context context) {
        super(context);
    }

    public BrandClassifyListAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // getItemT may give null for a position, in which case neither view is touched.
        BrandViewModel brandViewModel = getItemT(position);
        if (brandViewModel != null) {
            ImageView item = vh.getView(ImageView.class, R.id.item);
            // Glide loads the logo asynchronously and is tied to the adapter's context, so the
            // image can appear after the name text.
            Glide.with(context).load(brandViewModel.getBrandLogo()).into(item);
            TextView name = vh.getView(TextView.class, R.id.name);
            name.setText(brandViewModel.getBrandName());
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists each view id that renderData reads through vh.getView.
        return new int[]{R.id.item,R.id.name};
    }


    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.brand_classify_goods_item);
    }
}
