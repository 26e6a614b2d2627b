/*
 * Binds goods into rows of a special-goods list, each showing a logo, name, store price,
 * struck-through original price and a buy button. Tapping the buy button forwards to a new details
 * fragment, and tapping the row starts the details fragment by class; both pass the item under the
 * "goods" key. A touch listener swaps the button's background and text colour to show a pressed
 * look while the finger is down.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.model.GoodsModel;

public class SpecialGoodsListAdapter extends DataAdapter<GoodsModel> {

	public SpecialGoodsListAdapter(Context context, BaseFragment fragment) {
		super(context, fragment);
	}

	public SpecialGoodsListAdapter(Context context, BaseFragment fragment,
			boolean refreshing) {
		super(context, fragment, refreshing);
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
		return getResourceView(R.layout.special_goods_list_item);
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.logo,R.id.name,R.id.state,R.id.store_price,R.id.price,R.id.op};
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		final GoodsModel model = getItemT(position);
		if(model != null)
		{
			ImageView imgLogo = vh.getView(ImageView.class, R.id.logo);
			String logo = model.getBigLogoUrl();
			// Without a URL the image is cleared, so a recycled row does not show another item's
			// logo.
			if(!TextUtils.isEmpty(logo))
			{
				ImageManager.displayNetworkImage(logo,imgLogo);
			}
			else
			{
				imgLogo.setImageDrawable(null);
			}
			
			TextView txtName = vh.getView(TextView.class, R.id.name);
			String name = model.getName();
			if(!TextUtils.isEmpty(name))
			{
				txtName.setText(name);
			}
			
			TextView txtStorePrice = vh.getView(TextView.class, R.id.store_price);
			String storePrice = model.getStorePrice();
			if(!TextUtils.isEmpty(storePrice))
			{
				txtStorePrice.setText("￥" + storePrice);
			}
			
			TextView txtPrice = vh.getView(TextView.class, R.id.price);
			txtPrice.getPaint().setFlags(txtPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			String price = model.getPrice();
			if(!TextUtils.isEmpty(price))
			{
				txtPrice.setText("￥" + price);
			}
			
			final TextView txtOp = vh.getView(TextView.class, R.id.op);
			txtOp.setTag(model);
			// Each bind starts the button in its resting background and colour before the touch
			// listener takes over.
			txtOp.setBackgroundResource(R.drawable.btn_common_buy_rest);
			txtOp.setTextColor(mContext.getResources().getColor(R.color.btn_buy_color));
			txtOp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", model);
					// Unlike the row tap, this goes through forwardFragment with a fresh fragment
					// instance.
					mFragment.getOwnerActivity().forwardFragment(new GoodsDetailsFragment(), bundle);
				}
			});
			// Pressed-state look for the buy button
			txtOp.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN)
					{
						txtOp.setBackgroundResource(R.drawable.btn_common_buy_selected);
						txtOp.setTextColor(mContext.getResources().getColor(R.color.common_white));
					}
					else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					{
						txtOp.setBackgroundResource(R.drawable.btn_common_buy_rest);
						txtOp.setTextColor(mContext.getResources().getColor(R.color.btn_buy_color));
					}
					// Returning false leaves the event unconsumed, so the click listener above
					// still receives the tap.
					return false;
				}
			});

			// Row taps are caught on the holder's convert view, whose listener is replaced on
			// every bind.
			vh.getConvertView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("goods", model);
					mFragment.getOwnerActivity().startContentFragment(200, GoodsDetailsFragment.class, bundle);
				}
			});
		}
	}
	

}
