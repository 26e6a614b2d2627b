/*
 * Pager adapter that shows a goods item's images one per page, each with a discount badge.
 * instantiateItem inflates goods_details_image_item and loads the page's URL through ImageManager
 * with NORMAL_IMAGE_OPTIONS. It then computes the badge from the store price and price of the
 * GoodsModel stored under "goods" in the hosting GoodsDetailsFragment's arguments. The page View
 * is both added to the container and returned as the page key, which isViewFromObject and
 * destroyItem rely on. clearData and append edit the URL list and call notifyDataSetChanged so the
 * pager refreshes.
 */
package com.calrezo.buyer.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.common.model.ImageUrlModel;
import com.calrezo.buyer.goods.fragment.GoodsDetailsFragment;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsImageAdapter extends PagerAdapter {

    private List<ImageUrlModel> mUrls = new ArrayList<ImageUrlModel>();
    /**
     * Universal Image Loader options: the default goods background shows while loading and on
     * failure, and an empty URI shows nothing. Results are cached on disk and EXIF orientation is
     * applied. RGB_565 uses 2 bytes per pixel instead of 4, and EXACTLY decodes the image down to
     * the view's target size.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(null).showImageOnFail(R.drawable.goods_item_default_bg)
            .showImageOnLoading(R.drawable.goods_item_default_bg).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
    protected BaseFragment mBaseFragment;
    protected Context mContext;

    /**
     * Starts from the field's empty list, so append works before any data is set.
     */
    public GoodsDetailsImageAdapter(Context context, BaseFragment baseFragment) {
        mContext = context;
        mBaseFragment = baseFragment;
    }

    /**
     * Keeps the caller's list itself, so clearData and append also change that list.
     */
    public GoodsDetailsImageAdapter(Context context, List<ImageUrlModel> urls, BaseFragment baseFragment) {
        mContext = context;
        mUrls = urls;
        mBaseFragment = baseFragment;
    }

    public void clearData() {
        if (mUrls != null) {
            mUrls.clear();
        }

        notifyDataSetChanged();
    }

    public void append(final List<ImageUrlModel> urls) {
        mUrls.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches because instantiateItem returns the page View itself as its key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem added, as the PagerAdapter contract requires.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        // A null model or a null URL produces no page: nothing is added and null is returned.
        ImageUrlModel model = mUrls.get(position);
        if (model != null) {
            final String url = model.getUrl();
            if (url != null) {
                convertView = mBaseFragment.getOwnerActivity().getLayoutInflater()
                        .inflate(R.layout.goods_details_image_item, null);
                ImageView iv = (ImageView) convertView.findViewById(R.id.item);
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                if (!TextUtils.isEmpty(url)) {
                    ImageManager.displayNetworkImage(url, iv, NORMAL_IMAGE_OPTIONS);
                }

                TextView txtStorePrice = (TextView) convertView.findViewById(R.id.discount);
                if (mBaseFragment != null) {
                    // mBaseFragment must be a GoodsDetailsFragment. Its arguments are read for the
                    // GoodsModel under "goods", the key DistrictHomeGoodsListItemAdapter uses when
                    // it opens that fragment.
                    Bundle bundle = ((GoodsDetailsFragment) mBaseFragment).getArguments();
                    if (bundle != null) {
                        GoodsModel model2 = (GoodsModel) bundle.getSerializable("goods");
                        if (model2 != null) {
                            try {
                                float fStorePrice = Float.parseFloat(model2.getStorePrice());
                                float fPrice = Float.parseFloat(model2.getPrice());

                                // Unlike the list row, only equal prices hide the badge here.
                                // Non-positive prices leave its visibility unchanged and skip the
                                // text below.
                                if (fStorePrice == fPrice) {
                                    if (txtStorePrice.getVisibility() == View.VISIBLE) {
                                        txtStorePrice.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (txtStorePrice.getVisibility() == View.GONE) {
                                        txtStorePrice.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (fStorePrice > 0 && fPrice > 0) {
                                    // Same formula as the list row: store 60 and price 100 give
                                    // 6.0, which is trimmed to 6折 with the 6 enlarged by 8 px.
                                    float discount = fStorePrice / fPrice * 10;

                                    int originTextSize = (int) txtStorePrice.getTextSize();
                                    String discountText = String.format("%.1f", discount) + "折";
                                    int dotIndex = discountText.indexOf(".");
                                    if (dotIndex > 0) {
                                        String discountText2 = discountText.substring(dotIndex + 1, 3);
                                        if (!TextUtils.isEmpty(discountText2) && discountText2.equals("0")) {
                                            discountText = discountText.substring(0, 1) + "折";
                                            dotIndex = 1;
                                        }

                                        SpannableString span = new SpannableString(discountText);
                                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(originTextSize + 8);
                                        span.setSpan(ass, 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        txtStorePrice.setText(span);
                                    } else {
                                        txtStorePrice.setText(discountText);
                                    }
                                }
                            } catch (Exception e) {
                                // A null or non-numeric price lands here, and the badge keeps
                                // whatever visibility and text the layout gave it.
                                e.printStackTrace();
                            }
                        }
                    }

                }

                // The page must be in the container before it is returned, or the pager has
                // nothing to show for this position.
                container.addView(convertView);
            }
        }

        return convertView;
    }
}
