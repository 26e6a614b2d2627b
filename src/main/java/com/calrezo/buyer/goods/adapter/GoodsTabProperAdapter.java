/*
 * Shows each goods property as one text row in the form "name: value", using the single view id
 * listed for the holder.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.goods.model.GoodsProperMode;

public class GoodsTabProperAdapter extends DataAdapter<GoodsProperMode> {

	public GoodsTabProperAdapter(Context context, BaseFragment fragment) {
		super(context, fragment);
	}

	public GoodsTabProperAdapter(Context context, BaseFragment fragment,
			boolean refreshing) {
		super(context, fragment, refreshing);
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
		return getResourceView(R.layout.goods_tab_proper_item);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.goodsProperName};
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		// There is no null check here, so every position must hold an item. When both name and
		// value are empty the text is cleared, so a recycled row does not keep an earlier
		// property.
		GoodsProperMode goodsProper = getItemT(position);
		TextView goodsProperName = vh.getView(TextView.class, R.id.goodsProperName);
		if(!TextUtils.isEmpty(goodsProper.getName()) || !TextUtils.isEmpty(goodsProper.getVal())){
			goodsProperName.setText(goodsProper.getName()+": "+goodsProper.getVal());
		} else {
			goodsProperName.setText("");
		}
		
	}

}
