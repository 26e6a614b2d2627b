/*
 * Renders GoodsModel items as product rows with a network logo, the store price beside a
 * struck-through list price, a computed discount label in 折 units, the name, a type badge and the
 * sales count. renderData hides the discount and type views before deciding whether to show them,
 * and wires a row click that opens GoodsDetailsFragment with the item's model in the bundle.
 * Images load through ImageManager with the shared NORMAL_IMAGE_OPTIONS.
 */
package com.calrezo.buyer.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.calrezo.buyer.goods.model.GoodsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ShopGoodsAdapter extends DataAdapter<GoodsModel> {

    public ShopGoodsAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public ShopGoodsAdapter(Context context, BaseFragment fragment, boolean isAddCircle) {
        super(context, fragment, isAddCircle);
    }


    /**
     * Shared by every row: a failed load shows new_goods_item_default_bg, an empty URI shows no
     * placeholder, and images are cached on disk and decoded as RGB_565, two bytes per pixel with
     * no alpha.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(null)
            .showImageOnFail(R.drawable.new_goods_item_default_bg)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    public void renderData(final int positin, DataViewHolder viewHolder) {

        final GoodsModel model = getItemT(positin);
        LinearLayout goods_lin = viewHolder.getView(LinearLayout.class, R.id.goods_lin);
        ImageView logo = viewHolder.getView(ImageView.class, R.id.logo);
        TextView discount = viewHolder.getView(TextView.class, R.id.discount);
        TextView name = viewHolder.getView(TextView.class, R.id.name);
        TextView discount_price = viewHolder.getView(TextView.class, R.id.discount_price);
        TextView pricetv = viewHolder.getView(TextView.class, R.id.price);
        TextView goodsType = viewHolder.getView(TextView.class, R.id.goodsType);
        TextView saledNum = viewHolder.getView(TextView.class, R.id.saledNum);
        // Without a logo URL the image view is cleared.
        if (!TextUtils.isEmpty(model.getBigLogoUrl())) {
            ImageManager.displayNetworkImage(model.getBigLogoUrl(), logo, NORMAL_IMAGE_OPTIONS);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(logo);
            logo.setImageDrawable(null);
        }

        String discountPrice = model.getStorePrice();
        String price = model.getPrice();
        // Hidden first, so the label stays hidden unless both prices are present and differ.
        discount.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(discountPrice) && !TextUtils.isEmpty(price)) {
            int textSize = (int) discount.getTextSize();
            // Both prices must be numeric strings, or Float.parseFloat throws
            // NumberFormatException; "80" and "80.0" compare equal after parsing.
            float discountPriceFloat = Float.parseFloat(discountPrice);
            float priceFloat = Float.parseFloat(price);
            if (discountPriceFloat == priceFloat) {
                if (discount.getVisibility() == View.VISIBLE)
                    discount.setVisibility(View.GONE);
            } else {
                if (discount.getVisibility() == View.GONE)
                    discount.setVisibility(View.VISIBLE);
            }
            // Requiring both prices above zero keeps the division from using a zero price.
            if (discountPriceFloat > 0 && priceFloat > 0) {
                // The label is the store price in tenths of the list price: 80 over 100 gives 0.8,
                // times 10 gives 8.0, formatted as "8.0折".
                float discountCount = discountPriceFloat / priceFloat;
                discountCount *= 10;
                String discountCountString = String.format("%.1f", discountCount) + "折";
                int index = discountCountString.indexOf(".");
                // String.format uses the default locale, so where the decimal separator is a comma
                // no point is found and the plain string is shown.
                if (index > 0) {
                    // Takes the characters after the point up to index 3: "8.0折" gives "0", "7.5折"
                    // gives "5", and "12.5折" (store price above list price) has the point at index
                    // 2 and gives an empty string, so only a single-digit value is trimmed.
                    String zerostring = discountCountString.substring(index + 1, 3);
                    if (!TextUtils.isEmpty(zerostring) && zerostring.equals("0")) {
                        // Turns "8.0折" into "8折"; substring(0, 1) is the whole integer part
                        // because trimming only happens with the point at index 1.
                        discountCountString = discountCountString.substring(0, 1) + "折";
                        index = 1;
                    }
                    SpannableString spanString = new SpannableString(discountCountString);
                    // An int AbsoluteSizeSpan is in pixels, like getTextSize, so the digits before
                    // the point, or before 折 once trimmed, are drawn 8 pixels larger than the
                    // rest.
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize + 8);
                    spanString.setSpan(absoluteSizeSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    discount.setText(spanString);
                } else {
                    discount.setText(discountCountString);
                }
            }

            discount_price.setText("￥" + discountPrice);
            pricetv.setText("￥" + price); //划线价格
            // Strike-through is added to the paint's existing flags.
            pricetv.setPaintFlags(pricetv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (!TextUtils.isEmpty(model.getName())) {
            name.setText(model.getName());
        }

        //商品类型标志
        goodsType.setVisibility(View.GONE);
        // The badge shows only for type "1"; "1".equals also copes with a null type, which leaves
        // it hidden.
        if ("1".equals(model.getGoodsType())) {
            goodsType.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(String.valueOf(model.getSaledNum()))) {
            saledNum.setText("销量" + String.valueOf(model.getSaledNum()));
        }
        // A new listener is set on each render so a tap uses this position's model rather than one
        // from a recycled row.
        goods_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", model);
                // The whole model goes under the key "goods", so GoodsModel must stay
                // Serializable; the details screen is started through the owning fragment's
                // activity.
                mFragment.getOwnerActivity().startContentFragment(100, GoodsDetailsFragment.class, bundle);
            }
        });
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{
                R.id.goods_lin,
                R.id.logo,
                R.id.discount,
                R.id.name,
                R.id.discount_price,
                R.id.price,
                R.id.goodsType,
                R.id.saledNum
        };
    }

    @Override
    public View getLayout(int positin, DataViewHolder viewHolder, ViewGroup parent) {
        return getResourceView(R.layout.shop_goods_item);
    }
}
