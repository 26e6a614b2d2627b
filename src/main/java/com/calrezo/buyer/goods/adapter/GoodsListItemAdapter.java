/*
 * Binds one goods item per list row, showing its logo, discount label, name, store price,
 * struck-through original price and sold count. A tap on the row opens the details fragment with
 * the item under the "goods" key. The base DataAdapter supplies the layout named in getLayout and
 * the views listed in getFindViewByIDs to renderData. Images load with the list fragment's regular
 * options, not the big-image options the grid uses.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.goods.model.GoodsModel;

public class GoodsListItemAdapter extends DataAdapter<GoodsModel> {

	public GoodsListItemAdapter(Context context, BaseFragment fragment) {
		super(context, fragment);
	}

	public GoodsListItemAdapter(Context context, BaseFragment fragment,
			boolean refreshing) {
		super(context, fragment, refreshing);
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
		return getResourceView(R.layout.goods_list_item );
	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[]{R.id.logo,R.id.discount,R.id.name,
				R.id.store_price,R.id.price,R.id.volume,R.id.goods_list_item_parent};
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		// A null item leaves the recycled row's views untouched, including its old click listener.
		final GoodsModel model = getItemT(position);
		if(model != null)
		{
			String logo = model.getBigLogoUrl();
			String name = model.getName();
			String storePrice = model.getStorePrice();
			String price = model.getPrice();
			// String.valueOf on an int never gives an empty string, so the volume check below
			// always passes.
			String volume = String.valueOf(model.getSaledNum());
			ImageView ivLogo = vh.getView(ImageView.class , R.id.logo);
			if(!TextUtils.isEmpty(logo))
			{
				// Without a URL the image view keeps its previous image.
				ImageManager.displayNetworkImage(logo,ivLogo,GoodsListFragment.GOODS_IMAGE_OPTIONS);
			}
			TextView txtStorePrice = vh.getView(TextView.class , R.id.discount);
			// The discount label changes only when both prices parse; null or non-numeric text
			// throws and hides the label.
			try
			{
				float dp = Float.parseFloat(storePrice);
				float p = Float.parseFloat(price);
				
				// Equal or non-positive prices mean no discount, so the label is hidden. Otherwise
				// it is shown again for recycled rows.
				if(dp == p || dp <= 0 || p <= 0)
				{
					if(txtStorePrice.getVisibility() == View.VISIBLE)
					{
						txtStorePrice.setVisibility(View.GONE);
					}
				}
				else
				{
					if(txtStorePrice.getVisibility() == View.GONE)
					{
						txtStorePrice.setVisibility(View.VISIBLE);
					}
				}
				
				if(dp > 0 && p > 0)
				{
					// Discount in tenths of the original price, the leading digit drawn larger
					float disCount = dp / p * 10;
					int textSize = (int)(txtStorePrice.getTextSize());
					// A store price of 45 against 60 gives 7.5, shown as "7.5折" with the 7
					// enlarged; 30 against 60 gives "5.0折", trimmed to "5折".
					String disCountText = String.format("%.1f", disCount) + "折";
					int pointIndex = disCountText.indexOf(".");
					
					if(pointIndex > 0)
					{
						// The end index 3 fits one digit before the point. A ratio from 10 to
						// under 100 gives an empty fraction and keeps the full text, while 100 or
						// more makes substring throw, which hides the label.
						String disCountPoint = disCountText.substring(pointIndex+1, 3);
						if(!TextUtils.isEmpty(disCountPoint) && disCountPoint.equals("0"))
						{
							disCountText = disCountText.substring(0,1) + "折";
							pointIndex = 1;
						}
						SpannableString spanString = new SpannableString(disCountText);
						// The leading digits get the label's pixel text size plus 8.
						AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize + 8);  
						spanString.setSpan(span, 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						txtStorePrice.setText(spanString);
					}
					else
					{
						txtStorePrice.setText(disCountText);
					}
				}
			}catch (Exception e) {
				txtStorePrice.setVisibility(View.GONE);
				e.printStackTrace();
			}
			
			TextView txtName = vh.getView(TextView.class , R.id.name);
			if(!TextUtils.isEmpty(name))
			{
				txtName.setText(name);
			}
			TextView txtStore = vh.getView(TextView.class , R.id.store_price);
			if(!TextUtils.isEmpty(storePrice))
			{
				txtStore.setText("￥" + storePrice);
			}
			TextView txtPrice = vh.getView(TextView.class , R.id.price);
			// ORing the flag keeps the paint's other flags, so repeating it on rebind is harmless.
			txtPrice.getPaint().setFlags(txtPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			if(!TextUtils.isEmpty(price))
			{	
				txtPrice.setText("￥" + price);
			}
			TextView txtVolume = vh.getView(TextView.class , R.id.volume);
			if(!TextUtils.isEmpty(volume))
			{
				txtVolume.setText("销量 " + volume);
			}

			LinearLayout convertView = vh.getView(LinearLayout.class ,R.id.goods_list_item_parent);
			// The whole row is the tap target, and the listener is replaced on each bind so it
			// carries the current model.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mFragment != null)
					{
						Bundle bundle = new Bundle();
						bundle.putSerializable("goods", model);
						mFragment.getOwnerActivity().startContentFragment(200, GoodsDetailsFragment.class, bundle);
					}
				}
			});
		}
	}
	

}
