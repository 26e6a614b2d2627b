/*
 * Binds CategoryModel items to rows of the category_item layout through the DataAdapter base
 * class. getLayout inflates a row, getFindViewByIDs lists the two view IDs that renderData reads
 * from the holder, and renderData fills them for one position. Each row shows the model's logo
 * loaded over the network through ImageManager with NORMAL_IMAGE_OPTIONS, or a default drawable,
 * next to the category name.
 */
package com.calrezo.buyer.sort.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.sort.model.CategoryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CategoryAdapter extends DataAdapter<CategoryModel> {

	public CategoryAdapter(Context context, BaseFragment fragment) {
		super(context, fragment);
	}

	public CategoryAdapter(Context context, BaseFragment fragment,
			boolean multiRes) {
		super(context, fragment, multiRes);
	}

	@Override
	public void renderData(int position, DataViewHolder vh) {

		CategoryModel model = getItemT(position);

		ImageView category_img = vh.getView(ImageView.class, R.id.category_img);
		TextView category_name = vh
				.getView(TextView.class, R.id.category_name);

		// A null or empty URL skips the load and shows the default image instead.
		if (!TextUtils.isEmpty(model.getLogoUrll())) {
			ImageManager.displayNetworkImage(model.getLogoUrll(), category_img, NORMAL_IMAGE_OPTIONS);
		} else {
			category_img.setImageResource(R.drawable.goods_item_default_bg);
		}

		// A null or empty name clears the previous text.
		if (!TextUtils.isEmpty(model.getCateName())) {
			category_name.setText(model.getCateName());
		} else {
			category_name.setText("");
		}

	}

	@Override
	public int[] getFindViewByIDs() {
		return new int[] { R.id.category_img, R.id.category_name };
	}

	@Override
	public View getLayout(int position, DataViewHolder vh, ViewGroup group) {
		return getResourceView(R.layout.category_item);
	}

	/**
	 * Shared by every row: loading and failure both show goods_item_default_bg, images are cached
	 * on disk with no in-memory caching set, decoded as RGB_565 (two bytes per pixel, no alpha)
	 * and scaled to the target size. Empty URLs never reach the loader, because renderData handles
	 * them first.
	 */
	public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null)
			.showImageOnFail(R.drawable.goods_item_default_bg).showImageOnLoading(R.drawable.goods_item_default_bg)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
}
