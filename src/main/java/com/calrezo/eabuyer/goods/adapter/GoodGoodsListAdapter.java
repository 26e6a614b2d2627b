/*
 * Binds one GroupGoodsViewModel per list row into the good_goods_list_item layout and opens the
 * goods detail page when the row is tapped. renderData fills the tagged image, name, price, shop
 * name and distance. It then shows or hides the postage label and the original-price/discount
 * pair, depending on whether their titles are empty. getFindViewByIDs lists the view ids that
 * renderData later fetches through the holder, and getLayout supplies the row layout.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.adapter.DataAdapter;
import com.calrezo.eabuyer.common.adapter.DataViewHolder;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.TagImageView;

/**
 * 商品搜索数据适配
 */

public class GoodGoodsListAdapter extends DataAdapter<GroupGoodsViewModel> {
    public GoodGoodsListAdapter(Context context) {
        super(context);
    }

    public GoodGoodsListAdapter(Context context, boolean isCircle) {
        super(context, isCircle);
    }

    @Override
    public void renderData(int position, final DataViewHolder vh) {
        // getItemT can return null, and then the method returns before touching any view.
        final GroupGoodsViewModel groupGoodsViewModel = getItemT(position);
        if (groupGoodsViewModel == null) {
            return;
        }
        TagImageView imageView = vh.getView(TagImageView.class, R.id.icon);
        // A fresh TagImageViewModel is built on each bind and carries only the logo and subject
        // title into the TagImageView.
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
        tagImageViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
        imageView.filledDataL(tagImageViewModel);
        String name = groupGoodsViewModel.getGoodsName();
        vh.getView(TextView.class, R.id.name).setText(name);
        String price = groupGoodsViewModel.getGoodsPrice();
        // The currency sign is prefixed directly, so a price of "9.90" shows as "¥9.90".
        vh.getView(TextView.class, R.id.price).setText("¥" + price);
        String shopName=groupGoodsViewModel.getShopName();
        vh.getView(TextView.class,R.id.shop_name).setText(shopName);
        String distance=groupGoodsViewModel.getDistance();
        vh.getView(TextView.class,R.id.distance).setText(distance);
        String eptitle=groupGoodsViewModel.getEptitle();
        // The postage label is shown only for a non-empty eptitle. Otherwise it is set to GONE so
        // it takes no space in the row.
        if(!TextUtils.isEmpty(eptitle)) {
            vh.getView(TextView.class, R.id.tv_goods_postage).setVisibility(View.VISIBLE);
            vh.getView(TextView.class, R.id.tv_goods_postage).setText(eptitle);
        }else {
            vh.getView(TextView.class,R.id.tv_goods_postage).setVisibility(View.GONE);
        }
        String discountTitle=groupGoodsViewModel.getDiscountTitle();
        // A single discount title controls both the original-price and discount views, so they are
        // always shown or hidden together.
        if(!TextUtils.isEmpty(discountTitle)) {
            vh.getView(TextView.class, R.id.tv_goods_original_price).setVisibility(View.VISIBLE);
            vh.getView(TextView.class, R.id.tv_goods_discount).setVisibility(View.VISIBLE);
            vh.getView(TextView.class, R.id.tv_goods_original_price).setText("¥"+groupGoodsViewModel.getGoodsOrigPrice());
            // The strike-through flag is ORed into the view's current paint flags, which keeps the
            // flags already set while crossing out the original price.
            vh.getView(TextView.class,R.id.tv_goods_original_price).getPaint().setFlags(vh.getView(TextView.class,R.id.tv_goods_original_price).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            vh.getView(TextView.class,R.id.tv_goods_discount).setText(discountTitle);
        }else {
            vh.getView(TextView.class,R.id.tv_goods_original_price).setVisibility(View.GONE);
            vh.getView(TextView.class,R.id.tv_goods_discount).setVisibility(View.GONE);
        }
        // A new listener is set on each bind and replaces the one from any earlier bind of this
        // row view. It captures this row's model.
        vh.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsType = groupGoodsViewModel.getGoodsType();
                GoodsDetailManager manager = new GoodsDetailManager(context, goodsType);
                // Goods type "3" uses the overload that also takes the shop id. Every other type,
                // including null, passes only the goods id.
                if("3".equals(goodsType)) {
                    manager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(),groupGoodsViewModel.getShopId());
                }else {
                    manager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                }
            }
        });
    }

    @Override
    public int[] getFindViewByIDs() {
        // These are exactly the ids that renderData reads through vh.getView.
        return new int[]{R.id.icon, R.id.name, R.id.price,R.id.tv_goods_original_price,
                R.id.tv_goods_discount,R.id.tv_goods_postage,R.id.shop_name,R.id.distance};
    }

    @Override
    public View getLayout(int position, DataViewHolder vh, ViewGroup parent) {
        return getResourceView(R.layout.good_goods_list_item);
    }
}
