/*
 * Fills each grid cell of a RecyclerAdapter with one GroupGoodsEntity. A cell shows a tagged image
 * built from the logo and subject title, promotion tags through bindTagData, and a name prefixed
 * with the send area and drawn with the cross-border url. It also shows the price, shop name and
 * sales count. Tapping the cell builds a GoodsDetailManager for the entity's goods type and
 * forwards to the goods detail; convert overrides the base adapter's method and only delegates to
 * fillData.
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

public class SelfGoodsGridAdapter2 extends RecyclerAdapter<GroupGoodsEntity> {


    public SelfGoodsGridAdapter2(Context context, int layoutID, List<GroupGoodsEntity> datas) {
        super(context, layoutID, datas);
    }

    @Override
    public void convert(RecyclerViewHolder viewHolder, GroupGoodsEntity entity) {
        fillData(viewHolder, entity);
    }

    private void fillData(RecyclerViewHolder holder, final GroupGoodsEntity groupGoodsViewModel) {

        if (groupGoodsViewModel != null) {
            // The whole cell view, not a child, is the click target.
            View leftLayout = holder.getConvertView();
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsType = groupGoodsViewModel.getGoodsType();
                    GoodsDetailManager goodsDetailManager = new GoodsDetailManager(mContext, goodsType);
                    // When goodsType is "3" the shop id is passed as well as the goods id; any
                    // other type, including null, uses the goods-id-only call.
                    if ("3".equals(goodsType)) {
                        goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(), groupGoodsViewModel.getShopId());
                    } else {
                        goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                    }
                }
            });

            TagImageView leftIcon = (TagImageView) holder.getView(R.id.left_icon);
            // A fresh view model is built on each bind and handed to filledDataG, so no model is
            // shared between cells.
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            tagImageViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            tagImageViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            leftIcon.filledDataG(tagImageViewModel);
            TagTextView leftTagTextView = (TagTextView) holder.getView(R.id.left_tagtextview_self_goods);
            bindTagData(leftTagTextView, groupGoodsViewModel);
            DrawableSpanTextView drawableSpanTextView = (DrawableSpanTextView) holder.getView(R.id.left_name);
            String sendArea = "";
            if (TextUtils.isEmpty(groupGoodsViewModel.getSendArea())) {
                sendArea = "";
            } else {
                // E.g. send area "HK" and goods name "Tea" give "【HK】Tea"; an empty or null area
                // adds no prefix.
                sendArea = "【" + groupGoodsViewModel.getSendArea() + "】";
            }
            String goodsname = sendArea + groupGoodsViewModel.getGoodsName();
            drawableSpanTextView.setData(groupGoodsViewModel.getCrossBorderUrl(), goodsname);
            TextView leftPrice = (TextView) holder.getView(R.id.left_price);
            String price = groupGoodsViewModel.getGoodsPrice();
            // E.g. "12.50" shows "¥12.50". A null or empty price clears the text.
            if (!TextUtils.isEmpty(price)) {
                leftPrice.setText("¥" + price);
            } else {
                leftPrice.setText("");
            }
            TextView leftShopName = (TextView) holder.getView(R.id.left_shop_name);
            // A null shop name clears the text rather than leaving an earlier one.
            leftShopName.setText(groupGoodsViewModel.getShopName());
            TextView tvGoodsSales = (TextView) holder.getView(R.id.left_sales);
            // A null or empty sales value shows the fixed label followed by "0" instead of the
            // label alone.
            if (!TextUtils.isEmpty(groupGoodsViewModel.getGoodsSales())) {
                tvGoodsSales.setText("销量" + groupGoodsViewModel.getGoodsSales());
            } else {
                tvGoodsSales.setText("销量" + "0");
            }

        }
        // Set on each bind so the listener always points at the entity just bound.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String goodsType = groupGoodsViewModel.getGoodsType();
                GoodsDetailManager goodsDetailManager = new GoodsDetailManager(mContext, goodsType);
                if ("3".equals(goodsType)) {
                    goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId(), groupGoodsViewModel.getShopId());
                } else {
                    goodsDetailManager.forwardGoodsDetail(groupGoodsViewModel.getGoodsId());
                }
            }
        });
    }


    /**
     * Builds a new TagTextViewViewObject from the entity's coupon flag, discount title and
     * full-reduce title, then passes it to the view. The ep title gets its fixed text only when
     * goodsTransfee equals "1"; otherwise it stays at the new object's default.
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
