/*
 * Binds goods into a two-column grid in which each list row holds a left and a right cell, so row
 * position p shows items 2p and 2p+1 of the data list. The base DataAdapter supplies the view
 * holder for the layout named in getLayout and the views whose ids getFindViewByIDs lists, and
 * renderData fills them. Each cell sizes its image from the screen width, loads the big logo, and
 * shows the name, store price, struck-through original price, sold count and a computed discount
 * label. Tapping a cell opens the details fragment for that item. When the item count is odd, the
 * last row's right cell is blanked but its children keep their space.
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
import com.calrezo.buyer.application.Platform;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.fragment.GoodsListFragment;
import com.calrezo.buyer.goods.model.GoodsModel;

public class GoodsGridItemAdapter extends DataAdapter<GoodsModel> {

	public GoodsGridItemAdapter(Context context, BaseFragment fragment) {
		super(context, fragment);
	}

	public GoodsGridItemAdapter(Context context, BaseFragment fragment,
			boolean refreshing) {
		super(context, fragment, refreshing);
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
		return getResourceView(R.layout.goods_grid_item );
	}

	// Two goods per row, so the row count is half the item count rounded up.
	@Override
	public int getCount() {
		if(mDataList == null)
		{
			return 0;
		}
		int count = 0;
		int size = mDataList.size();
		// With five goods this gives 5 / 2 + 1 = 3 rows, the third holding only a left item; four
		// goods give exactly 2 rows.
		if(size % 2 == 0)
		{
			count = size / 2;
		}
		else
		{
			count = size / 2 + 1;
		}
		return count;
	}
	@Override
	public int[] getFindViewByIDs() {
		// Ids for both cells of a row; the left and right sets match one for one.
		return new int[]{R.id.left_layout,R.id.left_logo,R.id.left_discount,R.id.left_name,
				R.id.left_discount_price,R.id.left_price,R.id.left_volume,
				R.id.right_layout,R.id.right_logo,R.id.right_discount,R.id.right_name,
				R.id.right_discount_price,R.id.right_price,R.id.right_volume};
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {
		// Row 2, for example, renders items 4 and 5.
		final int indexLeft = position * 2;
		final int indexRight = position * 2 + 1;
		// A row whose left index is already past the list renders nothing, so both cells keep
		// whatever they showed before.
		if(indexLeft >= getDataList().size())
		{
			return;
		}
		int screenWidth = Platform.getScreenWidth(mFragment.getOwnerActivity());
		int screenHeight = Platform.getScreenHeight(mFragment.getOwnerActivity());
		// Each cell's image is half the screen width wide and 10 taller than wide; a screen width
		// of 1080 gives 540 by 550.
		int width = screenWidth / 2;
		int height = width + 10;
		final GoodsModel leftModel = getItemT(indexLeft);
		if(leftModel != null)
		{
			LinearLayout leftLayout = vh.getView(LinearLayout.class, R.id.left_layout);
			// The listener captures this row's model and is replaced on every bind, so a recycled
			// row opens the item it now shows; the details fragment receives the model under the
			// "goods" key.
			leftLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(mFragment != null)
					{
						Bundle bundle = new Bundle();
						bundle.putSerializable("goods", leftModel);
						mFragment.getOwnerActivity().startContentFragment(200, GoodsDetailsFragment.class, bundle);
					}
				}
			});
			ImageView leftLogo = vh.getView(ImageView.class , R.id.left_logo);
			leftLogo.getLayoutParams().width = width;
			leftLogo.getLayoutParams().height = height;
			String logo = leftModel.getBigLogoUrl();
			// Text and image values that are empty are skipped rather than cleared, so such a view
			// keeps what it showed before.
			if(!TextUtils.isEmpty(logo))
			{
				ImageManager.displayNetworkImage(logo,leftLogo,GoodsListFragment.GOODS_BIG_IMAGE_OPTIONS);
			}
			

			
			TextView leftDiscount = vh.getView(TextView.class , R.id.left_discount);
			
			TextView leftName = vh.getView(TextView.class , R.id.left_name);
			String name = leftModel.getName();
			if(!TextUtils.isEmpty(name))
			{
				leftName.setText(name);
			}
			TextView leftDiscountPrice = vh.getView(TextView.class , R.id.left_discount_price);
			String discountPrice = leftModel.getStorePrice();
			if(!TextUtils.isEmpty(discountPrice))
			{
				leftDiscountPrice.setText("￥" + discountPrice);
			}
			TextView leftPrice = vh.getView(TextView.class , R.id.left_price);
			// ORing in the strike-through flag keeps the paint's other flags, and repeating it on
			// a recycled view changes nothing.
			leftPrice.getPaint().setFlags(leftPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			String price = leftModel.getPrice();
			if(!TextUtils.isEmpty(price))
			{
				leftPrice.setText("￥" + price);
			}
			
			// A null or non-numeric price throws here, and the discount label is then hidden.
			try
			{
				float dp = Float.parseFloat(discountPrice);
				float p = Float.parseFloat(price);
				
				// Equal or non-positive prices mean no discount, so the label is hidden. Otherwise
				// it is shown again, because a recycled row may have hidden it.
				if(dp == p || dp <= 0 || p <= 0)
				{
					if(leftDiscount.getVisibility() == View.VISIBLE)
					{
						leftDiscount.setVisibility(View.GONE);
					}
				}
				else
				{
					if(leftDiscount.getVisibility() == View.GONE)
					{
						leftDiscount.setVisibility(View.VISIBLE);
					}
				}
				
				if(dp > 0 && p > 0)
				{
					// Discount in tenths of the original price, the leading digit drawn larger
					float disCount = dp / p * 10;
					int textSize = (int) (leftDiscount.getTextSize());
					// For a store price of 79 against a price of 100 the ratio is 7.9, giving
					// "7.9折" with pointIndex 1.
					String disCountText = String.format("%.1f", disCount) + "折";
					int pointIndex = disCountText.indexOf(".");
					// If the default locale formats the number with a comma there is no '.', and
					// the plain text is set without a span.
					if(pointIndex > 0)
					{
						// The end index 3 fits one digit before the point: "8.0折" yields "0" and
						// shrinks to "8折"; a ratio of 12.0 yields an empty string and keeps
						// "12.0折" with both digits enlarged; at 100 or more the start passes the
						// end, substring throws and the catch hides the label.
						String disCountPoint = disCountText.substring(pointIndex+1, 3);
						if(!TextUtils.isEmpty(disCountPoint) && disCountPoint.equals("0"))
						{
							disCountText = disCountText.substring(0,1) + "折";
							pointIndex = 1;
						}
						SpannableString spanString = new SpannableString(disCountText);
						// The span covers only the digits before the point and makes them the
						// label's text size in pixels plus 8, so in "7.9折" only the "7" grows.
						AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize + 8);  
						spanString.setSpan(span, 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						leftDiscount.setText(spanString);
					}
					else
					{
						leftDiscount.setText(disCountText);
					}
				}
			}catch (Exception e) {
				// Reached on a parse failure or on the substring failure above; the label is
				// hidden even if an earlier bind showed it.
				leftDiscount.setVisibility(View.GONE);
				e.printStackTrace();
			}
			
			
			TextView leftVolume = vh.getView(TextView.class , R.id.left_volume);
			int volume = leftModel.getSaledNum();
			// The sold count is always printed after the 销量 label, 0 included.
			leftVolume.setText("销量 " + volume);
		}
		
		LinearLayout rightLayout = vh.getView(LinearLayout.class, R.id.right_layout);
		// With the left index in range, this branch runs only for the last row of an odd-sized
		// list.
		if(indexRight >= getDataList().size())
		{
			if(getDataList().size() % 2 != 0)
			{
				// INVISIBLE rather than GONE keeps each child's space in the row. Removing the
				// listener means a tap on the blank cell opens nothing.
				int childCount = rightLayout.getChildCount();
				for(int i = 0 ; i < childCount;i ++)
				{
					View v = rightLayout.getChildAt(i);
					if(v != null)
					{
						if( v.getVisibility() == View.VISIBLE)
						{
							v.setVisibility(View.INVISIBLE);
						}
						
					}
				}
				rightLayout.setOnClickListener(null);
			}
		}
		else
		{
			// Undoes the blanking above for a recycled row that last showed a lone left item.
			int childCount = rightLayout.getChildCount();
			for(int i = 0 ; i < childCount;i ++)
			{
				View v = rightLayout.getChildAt(i);
				if(v != null)
				{
					if(v.getVisibility() == View.INVISIBLE)
					{
						v.setVisibility(View.VISIBLE);
					}
					
				}
			}
			
			final GoodsModel rightModel = getItemT(indexRight);
			if(rightModel != null)
			{
				if(rightLayout.getVisibility() == View.INVISIBLE)
				{
					rightLayout.setVisibility(View.VISIBLE);
				}
				// Same details navigation as the left cell, carrying the right item.
				rightLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(mFragment != null)
						{
							Bundle bundle = new Bundle();
							bundle.putSerializable("goods", rightModel);
							mFragment.getOwnerActivity().startContentFragment(200, GoodsDetailsFragment.class, bundle);
						}
					}
				});
				ImageView rightLogo = vh.getView(ImageView.class , R.id.right_logo);
				
				rightLogo.getLayoutParams().width = width;
				rightLogo.getLayoutParams().height = height;
				String logo = rightModel.getBigLogoUrl();
				if(!TextUtils.isEmpty(logo))
				{
					ImageManager.displayNetworkImage(logo,rightLogo,GoodsListFragment.GOODS_BIG_IMAGE_OPTIONS);
				}
				TextView rightDiscount = vh.getView(TextView.class , R.id.right_discount);
				
				TextView rightName = vh.getView(TextView.class , R.id.right_name);
				String name = rightModel.getName();
				if(!TextUtils.isEmpty(name))
				{
					rightName.setText(name);
				}
				
				TextView rightDiscountPrice = vh.getView(TextView.class , R.id.right_discount_price);
				String discountPrice = rightModel.getStorePrice();
				if(!TextUtils.isEmpty(discountPrice))
				{
					rightDiscountPrice.setText("￥" + discountPrice);
				}
				TextView rightPrice = vh.getView(TextView.class , R.id.right_price);
				rightPrice.getPaint().setFlags(rightPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				String price = rightModel.getPrice();
				if(!TextUtils.isEmpty(price))
				{
					rightPrice.setText("￥" + price);
				}
				
				
				try{
					// Same discount rules and worked cases as the left cell, applied to the right
					// item's prices.
					float dp = Float.parseFloat(discountPrice);
					float p = Float.parseFloat(price);
					
					if(dp == p || dp <= 0 || p <= 0)
					{
						if(rightDiscount.getVisibility() == View.VISIBLE)
						{
							rightDiscount.setVisibility(View.GONE);
						}
					}
					else
					{
						if(rightDiscount.getVisibility() == View.GONE)
						{
							rightDiscount.setVisibility(View.VISIBLE);
						}
					}
					
					if(dp > 0 && p > 0)
					{
						float disCount = dp / p * 10;
						int textSize = (int) (rightDiscount.getTextSize());
						String disCountText = String.format("%.1f", disCount) + "折";
						int pointIndex = disCountText.indexOf(".");
						
						if(pointIndex > 0)
						{
							String disCountPoint = disCountText.substring(pointIndex+1, 3);
							if(!TextUtils.isEmpty(disCountPoint) && disCountPoint.equals("0"))
							{
								disCountText = disCountText.substring(0,1) + "折";
								pointIndex = 1;
							}
							SpannableString spanString = new SpannableString(disCountText);
							AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize + 8);  
							spanString.setSpan(span, 0, pointIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							rightDiscount.setText(spanString);
						}
						else
						{
							rightDiscount.setText(disCountText);
						}
					}
				}catch (Exception e) {
					rightDiscount.setVisibility(View.GONE);
					e.printStackTrace();
				}
				
				TextView rightVolume = vh.getView(TextView.class , R.id.right_volume);
				int volume = rightModel.getSaledNum();
				rightVolume.setText("销量 " + volume);
			}
		}
	}
	

}
