/*
 * Binds one goods entry to a recycler row: its name, formatted price, a remotely loaded picture,
 * three optional text tags and a struck-through former price. Tapping the row opens the goods
 * detail page. The constructor finds all child views once and installs the click listener.
 * bindData then runs on each reuse and stores the model in goodsModel, which the listener reads at
 * tap time. Because rows are recycled, each optional view is explicitly shown or hidden on every
 * bind, so values from a previous item never linger.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.order.common.CalculateUtil;

public class GoodsHolder extends RecyclerView.ViewHolder{
    private Context context;
    private TextView tv_goods_name ;
    private TextView tv_goods_price ;
    private ImageView iv_goods_img;
    private View ll_content;
    /**
     * Holds the last model passed to bindData; it stays null until the first bind, and the click
     * listener ignores taps while it is null.
     */
    private GoodsBasic goodsModel;
    private TextView tv_festival_tag;//节日标签
    private TextView tv_discount;//满减标签
    private TextView tv_postage;//包邮或顺丰配送标签
    private TextView tv_before_price;

    public GoodsHolder(View itemView ,ViewGroup parent) {
        super(itemView);
        // The parent's context is kept for string lookup, image loading and opening the detail
        // page, so all three run against the host of the list.
        this.context = parent.getContext();
        initView(itemView);
        addEvents();
    }

    private void initView(View view) {


        tv_goods_name = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_goods_name);// 商品名字
        tv_goods_price = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_goods_price);//商品价格
        iv_goods_img = (ImageView) view.findViewById(com.calrezo.eabuyer.R.id.iv_shop_goods_img);//商品图片
        ll_content = view.findViewById(com.calrezo.eabuyer.R.id.ll_content);
        tv_festival_tag = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_shop_festival_tag);
        tv_discount = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_discount);
        tv_postage = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_postage);
        tv_before_price = (TextView) view.findViewById(com.calrezo.eabuyer.R.id.tv_goods_price_before);


    }

    private void addEvents() {
        // The listener is attached once per holder and reads goodsModel when tapped, so it acts on
        // the item most recently bound rather than the one present at construction.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != goodsModel) {
                    final String goodsType = goodsModel.getGoodsType();
                    // Only type codes "1" and "3" navigate; any other code, or a null type, leaves
                    // the tap with no effect.
                    if (TextUtils.equals(goodsType, "1")) {
                        //普通商品
                        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                        goodsDetailManager.forwardGoodsDetail(goodsModel.getGoodsId());
                    } else if (TextUtils.equals(goodsType, "3")) {
                        //特价商品
                        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                        // For code "3" the shop id is passed along with the goods id, while code
                        // "1" passes only the goods id.
                        goodsDetailManager.forwardGoodsDetail(goodsModel.getGoodsId(), goodsModel.getShopId());
                    }
                }
            }
        });
    }

    public void bindData(GoodsBasic model) {
        //显示商品数据
        goodsModel = model;
        tv_goods_name.setText(model.getGoodsName());

        String price = context.getString(com.calrezo.eabuyer.R.string.shop_detail_price);
        // Fills the string resource's format placeholder with the raw price text as received, with
        // no numeric parsing.
        price = String.format(price, model.getGoodsPrice());
        tv_goods_price.setText(price);

        // Glide loads the logo asynchronously into the image view with a cross-fade; the target
        // subclass only adds logging on failure.
        Glide.with(context).load(model.getGoodsLogo()).crossFade().into(new GlideDrawableImageViewTarget(iv_goods_img){
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // The failure exception may be null, so it is checked before printing.
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
        final String subjectTitle = model.getSubjectTitle();
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // tag; the same show-or-hide pattern repeats for the discount and postage labels.
        if (TextUtils.isEmpty(subjectTitle)) {
            tv_festival_tag.setVisibility(View.GONE);
        } else {
            tv_festival_tag.setVisibility(View.VISIBLE);
            tv_festival_tag.setText(subjectTitle);
        }

        final String discountTitle = model.getDiscountTitle();
        if (TextUtils.isEmpty(discountTitle)) {
            tv_discount.setVisibility(View.GONE);
        } else {
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(discountTitle);
        }

        final String eptitle = model.getEptitle();
        if (TextUtils.isEmpty(eptitle)) {
            tv_postage.setVisibility(View.GONE);
        } else {
            tv_postage.setVisibility(View.VISIBLE);
            tv_postage.setText(eptitle);
        }

        // The former price shows only when it is non-empty and parses above the current price. For
        // example, 59.00 against 79.00 shows "¥79.00" struck through, while equal prices or an
        // empty original hide it. The empty check runs first, so an empty original is never
        // parsed.
        if (!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsPrice()) < CalculateUtil.getDouble(model.getGoodsOrigPrice())) {
            tv_before_price.setVisibility(View.VISIBLE);
            // The strike-through bit is ORed into the existing paint flags so other flags survive;
            // it is never cleared, and the view is hidden whenever the condition fails.
            tv_before_price.getPaint().setFlags(tv_before_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_before_price.setText("¥" + model.getGoodsOrigPrice());
        } else {
            tv_before_price.setVisibility(View.GONE);
        }

    }
}
