/*
 * Renders brand names in a filter grid and marks the brand whose id matches selectBrandId as
 * selected, through the TextView's selected state. The caller sets that id with setSelectBrandId,
 * and the match is checked again on every renderData.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandViewModel;

public class FilterBrandGridAdapter extends DataAdapter<BrandViewModel> {
    /**
     * Brand id compared against each item's id; while it is null, no cell is selected.
     */
    private String selectBrandId;
    public FilterBrandGridAdapter(Context context) {
        super(context);
    }

    public void setSelectBrandId(String selectBrandId) {
        this.selectBrandId = selectBrandId;
    }

    public FilterBrandGridAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        BrandViewModel brandViewModel = getItemT(position);

        if (brandViewModel != null) {
            TextView name = vh.getView(TextView.class, R.id.brand_name);
            String brandName = brandViewModel.getBrandName();
            // A null or empty name leaves the TextView's text unchanged.
            if (!TextUtils.isEmpty(brandName)) {
                // Show only the part of the brand name before the first "/"
                int index = brandName.indexOf("/");
                if (index != -1) {
                    // E.g. "Acme/Acme Co" shows "Acme"; a name starting with "/" shows empty text.
                    name.setText(brandName.substring(0, index));
                } else {
                    name.setText(brandName);
                }
            }

            // The selected flag is set in both branches so a cell never keeps a flag from an
            // earlier render.
            if (brandViewModel.getBrandId().equals(selectBrandId)) {
                name.setSelected(true);
            } else {
                name.setSelected(false);
            }
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.brand_name};
    }


    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.filter_brand_grid_item);
    }
}
