/*
 * Binds one goods entry to a recycler row like GoodsHolder, but hands the picture and the
 * festival, discount and postage titles to a single TagImageView instead of separate views. The
 * constructor finds the child views and sets the click listener once. bindData stores the model in
 * goodsModel for that listener, fills the name, price and former price, and then builds a
 * TagImageViewModel for the tag view.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.order.common.CalculateUtil;

public class GoodsHolderG extends RecyclerView.ViewHolder {
    private Context context;
    private TextView tv_goods_name;
    private TextView tv_goods_price;
    private TagImageView tagImageView;
    private View ll_content;
    /**
     * Set by bindData and read by the click listener; taps before the first bind do nothing.
     */
    private GoodsBasic goodsModel;
    private TextView tv_before_price;


    public GoodsHolderG(View itemView, ViewGroup parent) {
        super(itemView);
        this.context = parent.getContext();
        initView(itemView);
        addEvents();
    }

    private void initView(View view) {
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);// 商品名字
        tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);//商品价格
        tagImageView = (TagImageView) view.findViewById(R.id.tag_imageview);
        ll_content = view.findViewById(R.id.ll_content);
        tv_before_price = (TextView) view.findViewById(R.id.tv_goods_price_before);
    }

    private void addEvents() {
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != goodsModel) {
                    final String goodsType = goodsModel.getGoodsType();
                    // Routing matches the other holder: code "1" opens detail by goods id, code
                    // "3" also passes the shop id, and other codes are ignored.
                    if (TextUtils.equals(goodsType, "1")) {
                        //普通商品
                        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                        goodsDetailManager.forwardGoodsDetail(goodsModel.getGoodsId());
                    } else if (TextUtils.equals(goodsType, "3")) {
                        //特价商品
                        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(context, goodsType);
                        goodsDetailManager.forwardGoodsDetail(goodsModel.getGoodsId(), goodsModel.getShopId());
                    }
                }
            }
        });
    }

    public void bindData(GoodsBasic goodsBasic) {
        goodsModel = goodsBasic;
        tv_goods_name.setText(goodsBasic.getGoodsName());
        String price = context.getString(R.string.shop_detail_price);
        // The price text is inserted into the resource's format string unchanged.
        price = String.format(price, goodsBasic.getGoodsPrice());
        tv_goods_price.setText(price);
        // Shown only when the original price is non-empty and parses higher than the current one;
        // for example, 30 against 45 shows "¥45" struck through. Otherwise the view is hidden, so
        // a recycled row drops the previous item's value.
        if (!TextUtils.isEmpty(goodsBasic.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasic.getGoodsPrice()) < CalculateUtil.getDouble(goodsBasic.getGoodsOrigPrice())) {
            tv_before_price.setVisibility(View.VISIBLE);
            tv_before_price.getPaint().setFlags(tv_before_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_before_price.setText("¥" + goodsBasic.getGoodsOrigPrice());
        } else {
            tv_before_price.setVisibility(View.GONE);
        }

        showTag(goodsBasic, tagImageView);
    }

    /**
     * Copies the logo and the three tag titles into a fresh view model on every bind; null or
     * empty titles are passed through unchanged to filledDataG.
     */
    private void showTag(GoodsBasic schema, TagImageView tagView) {
        final String goodsLogo = schema.getGoodsLogo();
        final String subjectTitle = schema.getSubjectTitle();
        final String discountTitle = schema.getDiscountTitle();
        final String eptitle = schema.getEptitle();
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        tagImageViewModel.setDiscountTitle(discountTitle);
        tagImageViewModel.setEptitle(eptitle);

        tagView.filledDataG(tagImageViewModel);
    }
}
