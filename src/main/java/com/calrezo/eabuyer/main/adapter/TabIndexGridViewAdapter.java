/*
 * Fills a grid of index advert icons from TabIndexAdvertViewModel items on the DataAdapter base,
 * loading each icon URL into one ImageView. Clicking an icon hands its target condition to
 * PageForwardUtils, which does the page navigation.
 */
package com.calrezo.eabuyer.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.main.model.viewmodel.TabIndexAdvertViewModel;

public class TabIndexGridViewAdapter extends DataAdapter<TabIndexAdvertViewModel> {
    public TabIndexGridViewAdapter(Context context) {
        super(context);
    }

    /**
     * @param isCircle 是否循环播放
     */
    public TabIndexGridViewAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        final TabIndexAdvertViewModel tabIndexAdvertViewModel = getItemT(position);
        // Both the icon and the click listener are set only for a non-null item; for a null item
        // the view is left as it was.
        if (null != tabIndexAdvertViewModel) {
            ImageView item = vh.getView(ImageView.class, R.id.item);
            Glide.with(context).load(tabIndexAdvertViewModel.getIconsUrl()).into(item);

            vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageForwardUtils.INSTANCES.forward(context,tabIndexAdvertViewModel.getTargetConditon());
                }
            });
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        // Only R.id.item is listed, the single view renderData looks up.
        return new int[]{R.id.item};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.tab_index_grid_view_item);
    }
}
