/*
 * List adapter that renders each goods parameter as one "name: value" line in a single TextView,
 * using the view ids and item layout that DataAdapter asks for.
 */
package com.calrezo.eabuyer.goodsdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goodsdetail.model.entities.GoodsProperEntity;

public class GoodsTabProperAdapter extends DataAdapter<GoodsProperEntity> {
    public GoodsTabProperAdapter(Context context) {
        super(context);
    }

    public GoodsTabProperAdapter(Context context, boolean isCycle) {
        super(context, isCycle);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        GoodsProperEntity entity = getItemT(position);
        TextView tv = vh.getView(TextView.class, R.id.goodsProperName);
        // When both name and value are empty the text is cleared, so the view shows nothing
        // from the entry it last showed.
        if (!TextUtils.isEmpty(entity.getName()) || !TextUtils.isEmpty(entity.getVal())) {
            // For example, name "Weight" with value "500g" gives "Weight: 500g".
            tv.setText(entity.getName() + ": " + entity.getVal());
        } else {
            tv.setText("");
        }
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{R.id.goodsProperName};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        // The same item layout is used for every position.
        return getResourceView(R.layout.goods_tab_proper_item);
    }
}
