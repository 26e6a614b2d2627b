/*
 * Binds each GoodsModel to a row of the district home goods list. renderData pulls the model's
 * logo, name, sales count, prices and distance, loads the logo through ImageManager, and derives a
 * discount badge from the ratio of store price to price. It also strikes through the original
 * price and writes the distance in meters. Tapping the row packs the model into a Bundle under
 * "goods" and asks the owning activity to open GoodsDetailsFragment. The view ids listed in
 * getFindViewByIDs cover every id that renderData fetches.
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

public class DistrictHomeGoodsListItemAdapter extends DataAdapter<GoodsModel> {

    public DistrictHomeGoodsListItemAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public DistrictHomeGoodsListItemAdapter(Context context, BaseFragment fragment, boolean isCircle) {
        super(context, fragment, isCircle);
    }

    @Override
    public int[] getFindViewByIDs() {
        // Lists every id fetched with vh.getView in renderData, including the row's parent
        // LinearLayout that receives the click listener.
        return new int[] { R.id.logo, R.id.discount, R.id.name, R.id.volume, R.id.store_price, R.id.price,
                R.id.distance, R.id.goods_list_item_parent };
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup viewGroup) {
        return getResourceView(R.layout.district_home_goods_list_item);
    }

    @Override
    public void renderData(int position, DataViewHolder vh) {
        // A null item skips all binding for this position.
        final GoodsModel model = getItemT(position);
        if (model != null) {
            String logo = model.getBigLogoUrl();
            String name = model.getName();
            int volume = model.getSaledNum();
            String storePrice = model.getStorePrice();
            String price = model.getPrice();
            String distance = model.getDistance();

            ImageView ivLogo = vh.getView(ImageView.class, R.id.logo);
            if (!TextUtils.isEmpty(logo)) {
                ImageManager.displayNetworkImage(logo, ivLogo, GoodsListFragment.GOODS_IMAGE_OPTIONS);
            }

            TextView txtStorePrice = vh.getView(TextView.class, R.id.discount);
            // A null or non-numeric price throws here and the exception is swallowed, and the badge
            // is hidden.
            try {
                float fStorePrice = Float.parseFloat(storePrice);
                float fPrice = Float.parseFloat(price);

                // No badge when both prices are equal or either is not positive, since there is no
                // discount to show.
                if (fStorePrice == fPrice || fStorePrice <= 0 || fPrice <= 0) {
                    if (txtStorePrice.getVisibility() == View.VISIBLE) {
                        txtStorePrice.setVisibility(View.GONE);
                    }
                } else {
                    if (txtStorePrice.getVisibility() == View.GONE) {
                        txtStorePrice.setVisibility(View.VISIBLE);
                    }
                }

                if (fStorePrice > 0 && fPrice > 0) {
                    // Worked example: store 80 and price 100 give 80 / 100 * 10 = 8.0, shown as
                    // 8折, while store 85 gives 8.5, shown as 8.5折. A store price above the price
                    // yields 10 or more, e.g. store 120 gives 12.0.
                    float discount = fStorePrice / fPrice * 10;

                    int originTextSize = (int) txtStorePrice.getTextSize();
                    String discountText = String.format("%.1f", discount) + "折";
                    int dotIndex = discountText.indexOf(".");
                    if (dotIndex > 0) {
                        // Takes the single fractional digit, which sits at index 2 only when the
                        // integer part is one digit. For "8.0折" dotIndex is 1 and substring(2, 3)
                        // is "0", so the text becomes "8折". For "12.0折" dotIndex is 2 and
                        // substring(3, 3) is empty, so the decimal stays.
                        String discountText2 = discountText.substring(dotIndex + 1, 3);
                        if (!TextUtils.isEmpty(discountText2) && discountText2.equals("0")) {
                            discountText = discountText.substring(0, 1) + "折";
                            dotIndex = 1;
                        }

                        SpannableString span = new SpannableString(discountText);
                        // getTextSize and this constructor both work in pixels, so the integer
                        // part is drawn 8 px larger than the rest.
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(originTextSize + 8);
                        // Covers the characters before dotIndex, i.e. the integer digits; after
                        // the .0 trim dotIndex is 1, the lone digit before 折.
                        span.setSpan(ass, 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtStorePrice.setText(span);
                    } else {
                        // With no dot found, the text is set without the enlarged span.
                        txtStorePrice.setText(discountText);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                txtStorePrice.setVisibility(View.GONE);
            }

            TextView txtName = vh.getView(TextView.class, R.id.name);
            if (!TextUtils.isEmpty(name)) {
                txtName.setText(name);
            }

            TextView txtVolume = vh.getView(TextView.class, R.id.volume);
            // Appends the int sales count directly, e.g. 销量12.
            txtVolume.setText("销量" + volume);

            TextView txtStore = vh.getView(TextView.class, R.id.store_price);
            if (!TextUtils.isEmpty(storePrice)) {
                txtStore.setText("￥" + storePrice);
            }

            TextView txtPrice = vh.getView(TextView.class, R.id.price);
            // ORs in the strike-through flag so the original price reads as crossed out, keeping
            // the paint flags already set.
            txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (!TextUtils.isEmpty(price)) {
                txtPrice.setText("￥" + price);
            }

            TextView txtDistance = vh.getView(TextView.class, R.id.distance);
            if (!TextUtils.isEmpty(distance)) {
                String strDistance = "";
                try {
                    // Only whole numbers parse, so "350" becomes <350米, while "0.5" throws, is
                    // logged, and leaves the text empty.
                    int distanceNum = Integer.parseInt(distance);
                    strDistance += "<" + distanceNum + "米";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtDistance.setText(strDistance);
            }

            LinearLayout convertView = vh.getView(LinearLayout.class, R.id.goods_list_item_parent);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without a fragment there is no owner activity to open the detail page, so
                    // the click does nothing.
                    if (mFragment != null) {
                        Bundle bundle = new Bundle();
                        // model is final, so the listener captures this row's item;
                        // GoodsDetailsImageAdapter reads the same "goods" key back from
                        // GoodsDetailsFragment's arguments.
                        bundle.putSerializable("goods", model);

                        mFragment.getOwnerActivity()
                                .startContentFragment(200, GoodsDetailsFragment.class, bundle);
                    }
                }
            });
        }
    }
}
