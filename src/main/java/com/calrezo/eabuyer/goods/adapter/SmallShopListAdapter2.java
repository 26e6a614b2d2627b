/*
 * Binds GroupGoodsEntity items to rows of a goods list. Each row shows a tagged logo, name,
 * distance, price, shop name, discount tags and sales count. convert passes each item to fillData,
 * which writes the text mostly through the holder's setText and calls bindTagData for the tag row.
 * A click on the row opens the goods detail page through GoodsDetailManager. Null entities are
 * skipped.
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
 * Row adapter; the constructor only forwards the context, layout id and data list to
 * RecyclerAdapter.
 */
public class SmallShopListAdapter2 extends RecyclerAdapter<GroupGoodsEntity> {

    public SmallShopListAdapter2(Context context, int layoutId, List<GroupGoodsEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, GroupGoodsEntity groupGoodsEntity) {
        // convert just delegates so that the binding stays in fillData.
        fillData(recyclerViewHolder, groupGoodsEntity);
    }

    private void fillData(RecyclerViewHolder holder, final GroupGoodsEntity groupGoodsViewModel) {
        // A null item writes nothing, so a reused row keeps its previous contents.
        if (groupGoodsViewModel != null) {
            TagImageView imageView = (TagImageView) holder.getView(R.id.icon);
            TagImageViewModel tagViewModel = new TagImageViewModel();
            tagViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            tagViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            // Rows use filledDataL on the logo view, the list counterpart to the grid adapter's
            // filledDataG.
            imageView.filledDataL(tagViewModel);

            String goodsName = groupGoodsViewModel.getGoodsName();
            holder.setText(R.id.name, goodsName);
            String distance = groupGoodsViewModel.getDistance();
            // Name and distance go to the holder as received, with no empty-value fallback.
            holder.setText(R.id.distance, distance);

            String goodsPrice = groupGoodsViewModel.getGoodsPrice();
            // Only null counts as missing here, so an empty price string still shows "¥" alone,
            // while "8" shows "¥8".
            holder.setText(R.id.price, goodsPrice == null ? "" : "¥" + goodsPrice);

            TextView shopName = (TextView) holder.getView(R.id.shop_name);
            shopName.setText(groupGoodsViewModel.getShopName());

            TagTextView tagTextView = (TagTextView) holder.getView(R.id.good_goods_list_tagtextview);
            // Tags are built by bindTagData below, which reads the coupon, discount, shipping and
            // reduction fields.
            bindTagData(tagTextView, groupGoodsViewModel);

            //销量
            if (!TextUtils.isEmpty(groupGoodsViewModel.getGoodsSales())) {
                holder.setText(R.id.goods_sales, "销量" + groupGoodsViewModel.getGoodsSales());
            } else {
                holder.setText(R.id.goods_sales, "销量0");
            }

            // Set on every bind so the listener always refers to the entity currently in this row.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsType = groupGoodsViewModel.getGoodsType();
                    GoodsDetailManager goodsDetailManager = new GoodsDetailManager(mContext, goodsType);
                    // Only goods type "3" forwards the shop id along with the goods id; every
                    // other type, null included, passes just the goods id.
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
        // Fills a fresh tag view object from the entity, so a row never inherits tags from an
        // earlier item.
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        viewObject.setDiscountTitle(model.getDiscountTitle());
        // The free-shipping tag 包邮 appears only when goodsTransfee equals "1".
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }
}
