/*
 * Binds GroupGoodsEntity items to grid cells: a tagged logo, discount tags, name, shop name, price
 * and sales count. convert hands each item to fillData, which fills the views and sets a click
 * listener that opens the goods detail page. The tag row is built by bindTagData from the same
 * entity. Only missing text fields are turned into placeholders. A null entity is skipped
 * entirely.
 */
package com.calrezo.eabuyer.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvirel.baseframework.common.adapter.RecyclerAdapter;
import com.cyvirel.baseframework.common.adapter.RecyclerViewHolder;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;

import java.util.List;

/**
 * Adapter for the grid version of the goods list; the layout id and the data list are passed
 * straight through to RecyclerAdapter.
 */
public class SmallShopGridAdapter2 extends RecyclerAdapter<GroupGoodsEntity> {
    public SmallShopGridAdapter2(Context context, int layoutId, List<GroupGoodsEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, GroupGoodsEntity storesViewModel) {
        // All binding work lives in fillData, so convert only forwards the holder and the item.
        fillData(recyclerViewHolder, storesViewModel);
    }

    /**
     * 填充数据
     */
    private void fillData(RecyclerViewHolder holder, final GroupGoodsEntity groupGoodsViewModel) {
        // When the item is null nothing is written, so the holder's views keep whatever they last
        // showed and no click listener is set here.
        if (groupGoodsViewModel != null) {
            TagImageView leftIcon = (TagImageView) holder.getView(R.id.left_icon);
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            tagImageViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            tagImageViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            // The grid cell uses filledDataG, while the list adapter calls filledDataL on the same
            // kind of view model.
            leftIcon.filledDataG(tagImageViewModel);

            TagTextView leftTagTextView = (TagTextView) holder.getView(R.id.left_tagtextview);
            bindTagData(leftTagTextView, groupGoodsViewModel);

            TextView leftName = (TextView) holder.getView(R.id.left_name);
            String name = groupGoodsViewModel.getGoodsName();
            // A null or empty name is written as "" rather than skipped, so an older name never
            // lingers in the view.
            if (!TextUtils.isEmpty(name)) {
                leftName.setText(name);
            } else {
                leftName.setText("");
            }

            String leftShopName = groupGoodsViewModel.getShopName();
            TextView tvLeftShopName = (TextView) holder.getView(R.id.left_shop_name);
            // The shop name has no empty check; null or empty goes to setText as is.
            tvLeftShopName.setText(leftShopName);

            TextView leftPrice = (TextView) holder.getView(R.id.left_price);
            String price = groupGoodsViewModel.getGoodsPrice();
            // Only a non-empty price gets the currency sign, e.g. "12.5" shows as "¥12.5"; null or
            // "" leaves the view blank.
            if (!TextUtils.isEmpty(price)) {
                leftPrice.setText("¥" + price);
            } else {
                leftPrice.setText("");
            }

            //销量
            TextView tvGoodsSales = (TextView) holder.getView(R.id.left_sales);
            // Sales always show a number: "37" becomes "销量37", and null or "" falls back to "销量0".
            if (!TextUtils.isEmpty(groupGoodsViewModel.getGoodsSales())) {
                tvGoodsSales.setText("销量" + groupGoodsViewModel.getGoodsSales());
            } else {
                tvGoodsSales.setText("销量0");
            }

            // The listener is set again on every bind, replacing the previous one, and it captures
            // this call's entity, so a tap always opens the goods just bound.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsType = groupGoodsViewModel.getGoodsType();
                    GoodsDetailManager goodsDetailManager = new GoodsDetailManager(mContext, goodsType);
                    // The literal comes first so a null goodsType simply fails the test. Type "3"
                    // is the only case that also sends the shop id.
                    if ("3".equals(goodsType)) {
                        goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(), groupGoodsViewModel.getShopId());
                    } else {
                        goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                    }
                }
            });
        }
    }

    /**
     * 绑定折扣标签信息
     */
    public void bindTagData(TagTextView tagTextView, GroupGoodsEntity model) {
        // Collects coupon, discount, free-shipping and full-reduction info into one view object
        // and hands it to the tag view in a single bindTagData call.
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        viewObject.setDiscountTitle(model.getDiscountTitle());
        // The free-shipping title 包邮 is set only when goodsTransfee is exactly "1"; any other
        // value, null included, leaves the title unset on the fresh object.
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

}
