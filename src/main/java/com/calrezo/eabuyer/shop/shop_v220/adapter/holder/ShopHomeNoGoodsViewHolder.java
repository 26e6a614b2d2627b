/*
 * Binds one recommended-goods card with an image loaded through Glide, a name capped at two lines,
 * a price, an optional struck-through original price, and up to three tag labels. bindData stores
 * the adapter info and the goods item, and fills the views. The click handler does not use the
 * stored item. Instead it recomputes the goods from the holder's adapter position, offset by the
 * rows that sit ahead of the recommendation list, and opens goods detail through
 * GoodsDetailManager. The two halves of the paired tag background are loaded once in initView and
 * reused by bindTagData.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.utils.TwoLineTextViewUtil;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

public class ShopHomeNoGoodsViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context context;

    private LinearLayout mLlayout;
    private ImageView mIcon;
    private TextView mName;
    private TextView mPrice;
    private TextView tvFestivalTag; // 节日标签
    private TextView tvDiscount; // 折扣标签
    private TextView tvPostage; // 包邮标签
    private TextView tvBeforePrice; // 原价

    /**
     * The left and right halves of a background used when the discount and postage tags appear
     * side by side as a pair.
     */
    private Drawable drawable_two_left_bg;
    private Drawable drawable_two_right_bg;

    private GoodsBasicSchema mInfo;

    private Fragment mShopDetailGoodsFragment;

    /**
     * Read by the click handler to find the tapped goods in the recommendation list.
     */
    private ShopHomeAdapterInfo mShopHomeAdapterInfo;

    public ShopHomeNoGoodsViewHolder(Activity activity, Fragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {
        super(itemView);
        this.activity = activity;
        this.mShopDetailGoodsFragment = shopDetailGoodsFragment;
        context = parent.getContext();

        initView(itemView);
        addEvent();
    }


    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(View view) {
        mLlayout = (LinearLayout) view.findViewById(R.id.shop_small_no_goods_llayou);
        mIcon = (ImageView) view.findViewById(R.id.shop_small_no_goods_icon);
        mName = (TextView) view.findViewById(R.id.shop_small_no_goods_name);
        mPrice = (TextView) view.findViewById(R.id.shop_small_no_goods_price);
        tvFestivalTag = (TextView) view.findViewById(R.id.shop_small_no_goods_festival_tag_tv);
        tvDiscount = (TextView) view.findViewById(R.id.shop_small_no_goods_discount_tv);
        tvPostage = (TextView) view.findViewById(R.id.shop_small_no_goods_postage_tv);
        tvBeforePrice = (TextView) view.findViewById(R.id.shop_small_no_goods_before_price);

        TwoLineTextViewUtil.twoLines(mName); // 最多显示两行数据


        // Loaded once per holder, so every bind reuses the same two Drawable objects.
        drawable_two_left_bg = activity.getResources().getDrawable(R.drawable.sale_left_new);
        drawable_two_right_bg = activity.getResources().getDrawable(R.drawable.sale_right_new);

    }


    private void addEvent() {
        mLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The holder's position in the adapter, which is converted below into an index
                // into the recommendation list.
                int pos = getPosition();
                if (mShopHomeAdapterInfo != null && mShopHomeAdapterInfo.getSellsRecommGoodsList() != null && mShopHomeAdapterInfo.getSellsRecommGoodsList().size() != 0) {
                    // The offset depends on whether a carousel row is present. With a carousel,
                    // adapter position 2 maps to list index 0; without one, position 1 maps to
                    // index 0.
                    if (mShopHomeAdapterInfo.getCarouselAdApp() != null && mShopHomeAdapterInfo.getCarouselAdApp().size() != 0) {
                        jumpGoodsDetailsActivity(mShopHomeAdapterInfo.getSellsRecommGoodsList().get(pos - 2));
                    } else {
                        jumpGoodsDetailsActivity(mShopHomeAdapterInfo.getSellsRecommGoodsList().get(pos - 1));
                    }

                }
            }
        });
    }

    /**
     * The adapter info is stored even when info is null, so the click handler always sees the info
     * from the latest bind.
     */
    public void bindData(ShopHomeAdapterInfo shopHomeAdapterInfo, GoodsBasicSchema info) {
        mShopHomeAdapterInfo = shopHomeAdapterInfo;
        if (info != null) {
            mInfo = info;
            mLlayout.setVisibility(View.VISIBLE);
            // Glide loads the goods logo into the icon view using the Activity as its lifecycle
            // owner.
            Glide.with(activity)
                    .load(info.getGoodsLogo())
                    .into(mIcon);
            // The name and price are written only when non-empty; otherwise those views keep the
            // text they already hold.
            if (!TextUtils.isEmpty(info.getGoodsName())) {
                mName.setText(info.getGoodsName());
            }

            if (!TextUtils.isEmpty(info.getGoodsPrice())) {
                mPrice.setText("¥ " + info.getGoodsPrice());

                // The original price shows only when it is non-empty and numerically above the
                // current price. For example, original "59" against price "39" shows "¥ 59" with a
                // strike-through.
                if (!TextUtils.isEmpty(info.getGoodsOrigPrice()) && CalculateUtil.getDouble(info.getGoodsOrigPrice()) > CalculateUtil.getDouble(info.getGoodsPrice()) ) {
                    tvBeforePrice.setVisibility(View.VISIBLE);
                    tvBeforePrice.setText("¥ " + info.getGoodsOrigPrice());
                    tvBeforePrice.getPaint().setFlags(tvBeforePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvBeforePrice.setVisibility(View.GONE);
                }

            }

        } else {
            mLlayout.setVisibility(View.GONE);
        }
        // Tags are bound only for a non-null goods item, since a null item hides the whole card.
        if (info != null) {
            bindTagData(info);
        }
    }


    /**
     * 绑定标签
     */
    private void bindTagData(GoodsBasicSchema info) {
        // 1. 节日标签
        String festivalTag = info.getSubjectTitle();
        if (TextUtils.isEmpty(festivalTag)) {
            // 如果节日标签的内容为空
            tvFestivalTag.setVisibility(View.GONE);
        } else {
            // 如果节日标签内容不为空
            tvFestivalTag.setVisibility(View.VISIBLE);
            tvFestivalTag.setText(festivalTag);
        }

        // 2. 折扣标签 & 包邮标签
        String discountTag = info.getDiscountTitle();
        String postageTag = info.getEptitle();

        // The four branches cover every combination of an empty or non-empty discount and postage
        // tag, so exactly one of them runs.
        if (!TextUtils.isEmpty(discountTag) && !TextUtils.isEmpty(postageTag)) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvPostage.setVisibility(View.VISIBLE);
            // When both tags show, the left and right halves make the two labels read as one
            // joined badge.
            tvDiscount.setBackgroundDrawable(drawable_two_left_bg);
            tvPostage.setBackgroundDrawable(drawable_two_right_bg);
            tvDiscount.setText(discountTag);
            tvPostage.setText(postageTag);

        } else if (TextUtils.isEmpty(discountTag) && TextUtils.isEmpty(postageTag)) {
            tvDiscount.setVisibility(View.GONE);
            tvPostage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(discountTag) && TextUtils.isEmpty(postageTag)) { // 只包含折扣标签
            // The single background is set on both views so that neither keeps a split half left
            // over from an earlier bind of this holder.
            tvDiscount.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
            tvPostage.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
            tvDiscount.setVisibility(View.VISIBLE);
            tvPostage.setVisibility(View.GONE);

            tvDiscount.setText(discountTag);
        } else if (TextUtils.isEmpty(discountTag) && !TextUtils.isEmpty(postageTag)) { // 只包含包邮标签
            tvDiscount.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
            tvPostage.setBackgroundResource(R.drawable.supplier_discount_txt_bg);
            tvDiscount.setVisibility(View.GONE);
            tvPostage.setVisibility(View.VISIBLE);

            tvPostage.setText(postageTag);
        }


    }

    /**
     * Type "3" opens detail with both the goods id and the shop id, and type "1" with the goods id
     * only. Any other type does nothing.
     */
    private void jumpGoodsDetailsActivity(GoodsBasicSchema goodsBasicSchema1) {

        if (TextUtils.equals(goodsBasicSchema1.getGoodsType(), "3")) {

            GoodsDetailManager mGoodsManager = new GoodsDetailManager(activity, goodsBasicSchema1.getGoodsType());
            mGoodsManager.forwardGoodsDetail(goodsBasicSchema1.getGoodsId(), goodsBasicSchema1.getShopId());
        } else if (TextUtils.equals(goodsBasicSchema1.getGoodsType(), "1")) {

            GoodsDetailManager mGoodsManager = new GoodsDetailManager(activity, goodsBasicSchema1.getGoodsType());
            mGoodsManager.forwardGoodsDetail(goodsBasicSchema1.getGoodsId());

        }
    }

    /**
     * Routes to the given class by using its fully qualified name as the router alias, with the
     * bundle passed as parameters.
     */
    public void jumpActivity(Class<?> cls, Bundle data) {

        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(cls.getName()).paramBundle(data).build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);

    }
}
