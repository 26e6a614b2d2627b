/*
 * Grid adapter for goods categories: it inflates goods_classify_grid_item for each cell and, for
 * each non-null GoodsClassifyModel, looks up the cell's logo ImageView and name TextView through
 * the view holder.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.goods.model.GoodsClassifyModel;

public class GoodsClassifyItemAdapter extends DataAdapter<GoodsClassifyModel> {

    public GoodsClassifyItemAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    /**
     * Passes the isCircle flag straight to DataAdapter; this class never reads it.
     */
    public GoodsClassifyItemAdapter(Context context, BaseFragment fragment, boolean isCircle) {
        super(context, fragment, isCircle);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Must list logo and name, the two ids that renderData fetches from the holder.
        return new int[]{R.id.logo, R.id.name};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup viewGroup) {
        // Every position uses the same grid cell layout, so position and the holder are not
        // consulted.
        return getResourceView(R.layout.goods_classify_grid_item);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        GoodsClassifyModel model = getItemT(position);
        if (model != null) {
            ImageView ivLogo = vh.getView(ImageView.class, R.id.logo);

            TextView txtName = vh.getView(TextView.class, R.id.name);
        }
    }
}
