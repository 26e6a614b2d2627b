/*
 * Fills each list row of a RecyclerAdapter with one GroupGoodsEntity: a tagged image via
 * filledDataL, the name prefixed with the send area and drawn with the cross-border url, promotion
 * tags, price, shop name and sales count. Tapping the row forwards to the goods detail through a
 * GoodsDetailManager built for the entity's goods type. Price and sales go through holder.setText,
 * while the other views are fetched by id and cast.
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
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;

import java.util.List;

public class SelfGoodsListAdapter2 extends RecyclerAdapter<GroupGoodsEntity> {

    public SelfGoodsListAdapter2(Context context, int layoutID, List<GroupGoodsEntity> datas) {
        super(context, layoutID, datas);
    }
    @Override
    public void convert(RecyclerViewHolder viewHolder, GroupGoodsEntity entity) {
        fillData(viewHolder, entity);
    }

    private void fillData(RecyclerViewHolder holder, final GroupGoodsEntity groupGoodsViewModel) {

        if (groupGoodsViewModel != null) {
            TagImageView tagImageView = (TagImageView) holder.getView(R.id.icon);
            // Subject title and logo are copied into a new view model on each bind before
            // filledDataL draws it.
            TagImageViewModel tagViewModel = new TagImageViewModel();
            tagViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            tagViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            tagImageView.filledDataL(tagViewModel);

            DrawableSpanTextView  tvGoodsName = (DrawableSpanTextView) holder.getView(R.id.name);
            String sendArea = "";
            if(TextUtils.isEmpty(groupGoodsViewModel.getSendArea())){
                sendArea = "";
            } else {
                // E.g. area "HK" and name "Tea" give "【HK】Tea"; a null or empty area adds nothing.
                sendArea = "【"+groupGoodsViewModel.getSendArea()+"】";
            }
            String goodsname = sendArea + groupGoodsViewModel.getGoodsName();
            tvGoodsName.setData(groupGoodsViewModel.getCrossBorderUrl(), goodsname);
            TagTextView tagTextView = (TagTextView) holder.getView(R.id.self_goods_list_tagtextview);
            bindTagData(tagTextView, groupGoodsViewModel);
            String goodsPrice = groupGoodsViewModel.getGoodsPrice();
            // Unlike the grid, an empty price still gets the prefix and only a null one shows
            // nothing, e.g. "12.50" gives "¥12.50".
            holder.setText(R.id.price, goodsPrice == null ? "" : "¥" + goodsPrice);

            TextView tvShopName = (TextView) holder.getView(R.id.shop_name);
            // A null shop name clears the text rather than leaving an earlier one.
            tvShopName.setText(groupGoodsViewModel.getShopName());

            // Null or empty sales fall back to the fixed label followed by "0".
            if (!TextUtils.isEmpty(groupGoodsViewModel.getGoodsSales())) {
                holder.setText(R.id.goods_sales, "销量" + groupGoodsViewModel.getGoodsSales());
            } else {
                holder.setText(R.id.goods_sales, "销量" + "0");
            }

        }
        // Set again on every bind so the listener always points at the entity just bound.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String goodsType = groupGoodsViewModel.getGoodsType();
                GoodsDetailManager goodsDetailManager = new GoodsDetailManager(mContext, goodsType);
                // Goods type "3" also passes the shop id; other types, null included, pass only
                // the goods id.
                if ("3".equals(goodsType)) {
                    goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(), groupGoodsViewModel.getShopId());
                } else {
                    goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                }
            }
        });
    }


    /**
     * Builds a fresh TagTextViewViewObject from the coupon flag and the discount and full-reduce
     * titles. The ep title is set to its fixed text only when goodsTransfee equals "1", and stays
     * at the object's default otherwise.
     */
    public void bindTagData(TagTextView tagTextView, GroupGoodsEntity model) {
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        viewObject.setDiscountTitle(model.getDiscountTitle());
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

}
