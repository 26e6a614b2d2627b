/*
 * Renders ShopModel search results as rows with the store logo, name and address, and opens
 * ShopDetailsFragment for a tapped row. The logo loads from the network with the shared
 * NORMAL_IMAGE_OPTIONS, and the name and address are written on every render; navigation passes
 * only the store id and goes through the hosting BaseActivity.
 */
package com.calrezo.buyer.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.adapter.DataViewHolder;
import com.calrezo.buyer.common.base.BaseActivity;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.image.ImageManager;
import com.calrezo.buyer.shop.fragment.ShopDetailsFragment;
import com.calrezo.buyer.shop.model.ShopModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ShopsSearchAdapter extends DataAdapter<ShopModel> {
    public ShopsSearchAdapter(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public ShopsSearchAdapter(Context context, BaseFragment fragment, boolean isAddCircle) {
        super(context, fragment, isAddCircle);
    }

    /**
     * Same settings as the goods adapter's options: the default goods background on a failed load,
     * no placeholder for an empty URI, disk caching and RGB_565 decoding.
     */
    public static final DisplayImageOptions NORMAL_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(null)
            .showImageOnFail(R.drawable.new_goods_item_default_bg)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    @Override
    public void renderData(int positin, DataViewHolder viewHolder) {
        // getItemT fetches the model for this row; each view below is found by an id listed in
        // getFindViewByIDs.
        final ShopModel shop = getItemT(positin);
        LinearLayout shop_lin = viewHolder.getView(LinearLayout.class, R.id.shop_lin);
        ImageView shop_img = viewHolder.getView(ImageView.class, R.id.shop_img);
        TextView shop_name = viewHolder.getView(TextView.class, R.id.shop_name);
        TextView shop_addr = viewHolder.getView(TextView.class, R.id.shop_addr);
        // Without a logo URL the image view is cleared.
        if (!TextUtils.isEmpty(shop.getStoreLogourl())) {
            ImageManager.displayNetworkImage(shop.getStoreLogourl(), shop_img, NORMAL_IMAGE_OPTIONS);
        } else {
            // Cancelling first stops an earlier load started for a recycled row from filling the
            // view after it has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(shop_img);
            shop_img.setImageDrawable(null);
        }
        // An empty name clears the view's text.
        if (!TextUtils.isEmpty(shop.getStoreName())) {
            shop_name.setText(shop.getStoreName());
        } else {
            shop_name.setText("");
        }
        // Like the name, the address is always set, with "暂无地址" when empty, so a reused row
        // never shows another store's address.
        if (!TextUtils.isEmpty(shop.getStoreAddr())) {
            shop_addr.setText(shop.getStoreAddr());
        } else {
            shop_addr.setText("暂无地址");
        }

        // Set again on every render so a tap uses this row's store.
        shop_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the store id string travels, under "storeId"; the adapter's context must be
                // a BaseActivity, since it is cast to one to call forwardFragment.
                Bundle bundle = new Bundle();
                String storeId = shop.getStoreId();
                bundle.putString("storeId", storeId);
                ((BaseActivity)mContext).forwardFragment(new ShopDetailsFragment(),bundle);
            }
        });
    }

    @Override
    public int[] getFindViewByIDs() {
        return new int[]{
                R.id.shop_lin,
                R.id.shop_img,
                R.id.shop_name,
                R.id.shop_addr,
        };
    }

    @Override
    public View getLayout(int positin, DataViewHolder viewHolder, ViewGroup parent) {
        return getResourceView(R.layout.shop_search_item);
    }
}
