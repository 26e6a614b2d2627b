/*
 * Binds GroupGoodsViewModel items to rows of today's good-goods list through DataAdapter.
 * renderData fills the tagged logo, a name prefixed by the send area, discount tags, the price and
 * a struck-through original price. It also sets a click listener that opens the goods detail.
 * getFindViewByIDs declares the view ids renderData reads, and getLayout returns the row layout
 * for every position. bindTagData turns the coupon, discount, shipping and reduction fields into
 * the tag row.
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
import com.calrezo.eabuyer.main.model.viewmodel.TagTextViewViewObject;
import com.calrezo.eabuyer.main.view.widge.DrawableSpanTextView;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.main.view.widge.TagTextView;

public class TodayGoodGoodsListAdapter extends DataAdapter<GroupGoodsViewModel> {
    public TodayGoodGoodsListAdapter(Context context) {
        super(context);
    }

    public TodayGoodGoodsListAdapter(Context context, boolean isAutoTransfer) {
        super(context, isAutoTransfer);
    }

    @Override
    public void renderData(int position, DataViewHolder holder) {
        // The item is declared final because the click listener below captures it.
        final GroupGoodsViewModel groupGoodsViewModel = getItemT(position);
        if (groupGoodsViewModel != null) {
            TagImageView imageView = holder.getView(TagImageView.class, R.id.icon);
            TagImageViewModel tagImageViewModel = new TagImageViewModel();
            tagImageViewModel.setGoodsLogo(groupGoodsViewModel.getGoodsLogo());
            tagImageViewModel.setSubjectTitle(groupGoodsViewModel.getSubjectTitle());
            imageView.filledDataL(tagImageViewModel);

            String sendArea;
            // The send area is wrapped in 【】 and put before the name: area "Japan" and name "Tea"
            // give "【Japan】Tea", while an empty area leaves the name unchanged.
            if (TextUtils.isEmpty(groupGoodsViewModel.getSendArea())) {
                sendArea = "";
            } else {
                sendArea = "【" + groupGoodsViewModel.getSendArea() + "】";
            }
            String goodsName = sendArea + groupGoodsViewModel.getGoodsName();
            DrawableSpanTextView drawableSpanTextView = holder.getView(DrawableSpanTextView.class, R.id.drawablespantextview_name);
            // The cross-border URL goes to the name view together with the text, which gets the
            // composed name.
            drawableSpanTextView.setData(groupGoodsViewModel.getCrossBorderUrl(), goodsName);

            TagTextView tagTextView = holder.getView(TagTextView.class, R.id.today_tagtextview_tag);
            //绑定折扣标签
            bindTagData(tagTextView, groupGoodsViewModel);

            String goodsPrice = groupGoodsViewModel.getGoodsPrice();
            TextView priceTextView = holder.getView(TextView.class, R.id.price);
            // A null price blanks the view; an empty string would still show "¥".
            priceTextView.setText(goodsPrice == null ? "" : "¥" + goodsPrice);

            //原价
            String discountTitle = groupGoodsViewModel.getDiscountTitle();
            // The original price row is shown only when a discount title exists; otherwise it is
            // GONE and takes no space.
            if (!TextUtils.isEmpty(discountTitle)) {
                holder.getView(TextView.class, R.id.tv_today_original_price).setVisibility(View.VISIBLE);
                //设置中划线
                holder.getView(TextView.class, R.id.tv_today_original_price).getPaint().setFlags(holder.getView(TextView.class, R.id.tv_today_original_price).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The original price is prefixed with "¥" without a null check, so a null value
                // shows as "¥null".
                holder.getView(TextView.class, R.id.tv_today_original_price).setText("¥" + groupGoodsViewModel.getGoodsOrigPrice());
            } else {
                // Hiding the view on this branch matters for reused rows, which could still be
                // visible from a discounted item.
                holder.getView(TextView.class, R.id.tv_today_original_price).setVisibility(View.GONE);
            }

            //跳转商品详情
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsType = groupGoodsViewModel.getGoodsType();
                    GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                    // Goods type "3" opens the detail with both the goods id and the shop id;
                    // other types pass only the goods id.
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
    public void bindTagData(TagTextView tagTextView, GroupGoodsViewModel model) {
        // A new view object per call means tags from one item never carry over to the next.
        TagTextViewViewObject viewObject = new TagTextViewViewObject();
        viewObject.setIsHasStarCoupon(model.getIsHasCoupon());
        viewObject.setDiscountTitle(model.getDiscountTitle());
        // The 包邮 (free shipping) title is added only when goodsTransfee is exactly "1".
        if (!TextUtils.isEmpty(model.getGoodsTransfee()) && TextUtils.equals(model.getGoodsTransfee(), "1")) {
            viewObject.setEpTitle("包邮");
        }
        viewObject.setFullReduceTitle(model.getFullReduceTitle());
        tagTextView.bindTagData(viewObject);
    }

    @Override
    public int[] getFindViewByIDs() {
        // These five ids are the views renderData fetches through the holder.
        return new int[]{R.id.icon, R.id.drawablespantextview_name, R.id.today_tagtextview_tag, R.id.price, R.id.tv_today_original_price};
    }

    @Override
    public View getLayout(int position, DataViewHolder holder, ViewGroup parent) {
        // The same row layout is returned for every position.
        return getResourceView(R.layout.today_good_goods_list_item);
    }


}
