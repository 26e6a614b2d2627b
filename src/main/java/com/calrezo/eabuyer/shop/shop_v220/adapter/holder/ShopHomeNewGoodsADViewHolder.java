/*
 * Binds a shop home row that shows up to three new goods and a "more" link. Each goods slot has a
 * tagged image, a name capped at two lines, a price, and an optional struck-through original
 * price. The constructor finds the views and registers this holder as the click listener for all
 * four views. bindData fills the slots from ShopHomeAdapterInfo and keeps both the info and its
 * goods list in fields. onClick later reads those fields to open goods detail by list index, or to
 * route the "more" link to a web goods list. bindData must therefore run with a non-empty list
 * before any tap is handled.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.viewmodel.TagImageViewModel;
import com.calrezo.eabuyer.main.view.widge.TagImageView;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.utils.TwoLineTextViewUtil;
import com.calrezo.eacommonframework.common.base.WebActivity;
import com.calrezo.eacommonframework.common.base.util.MsgNumUtils;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;

public class ShopHomeNewGoodsADViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    /**
     * The Activity is what GoodsDetailManager is built with, while the context taken from the
     * parent is used for routing and for reading the cart count.
     */
    private Activity activity;
    private Context context;

    private LinearLayout mLlayout;
    private TextView mTvMore;

    // 新品推荐的商品数据
    private List<GoodsBasicSchema> mList;

    /**
     * Slots 1, 2 and 3 match list indexes 0, 1 and 2 in both bindData and onClick.
     */
    private TagImageView tagImageView1;
    private TagImageView tagImageView2;
    private TagImageView tagImageView3;

    private ImageView goodsIcon1;
    private ImageView goodsIcon2;
    private ImageView goodsIcon3;
    private TextView goodsName1;
    private TextView goodsName2;
    private TextView goodsName3;
    private TextView goodsPrice1;
    private TextView goodsPrice2;
    private TextView goodsPrice3;
    private TextView goodsBeforePrice1;
    private TextView goodsBeforePrice2;
    private TextView goodsBeforePrice3;

    private LinearLayout goods1;
    private LinearLayout goods2;
    private LinearLayout goods3;

    private ShopDetailGoodsFragment mShopDetailGoodsFragment;

    /**
     * Set only when the goods list is non-empty, and read by jumpWebActivity for the shop id in
     * the "more" URL.
     */
    private ShopHomeAdapterInfo mInfo;

    public ShopHomeNewGoodsADViewHolder(Activity activity, ShopDetailGoodsFragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {
        super(itemView);
        this.activity = activity;
        this.mShopDetailGoodsFragment = shopDetailGoodsFragment;
        context = parent.getContext();

        // initView must run first, because addEvent attaches listeners to the views that initView
        // looks up.
        initView(itemView);
        addEvent();
    }


    /**
     * 初始化View
     * @param view
     */
    private void initView(View view) {
        mLlayout = (LinearLayout) view.findViewById(R.id.shop_small_new_goods_llayout);
        mTvMore = (TextView) view.findViewById(R.id.shop_small_new_goods_more_tv);

        // 商品一
        goods1 = (LinearLayout) view.findViewById(R.id.shop_small_new_goods_goods1);
        tagImageView1 = (TagImageView) view.findViewById(R.id.shop_small_new_goods_tagimageview1);
        goodsName1 = (TextView) view.findViewById(R.id.shop_small_new_goods_name1);
        goodsPrice1 = (TextView) view.findViewById(R.id.shop_small_new_goods_price1);
        goodsBeforePrice1 = (TextView) view.findViewById(R.id.shop_small_new_goods_before_price1);

        // 商品二
        goods2 = (LinearLayout) view.findViewById(R.id.shop_small_new_goods_goods2);
        tagImageView2 = (TagImageView) view.findViewById(R.id.shop_small_new_goods_tagimageview2);
        goodsName2 = (TextView) view.findViewById(R.id.shop_small_new_goods_name2);
        goodsPrice2 = (TextView) view.findViewById(R.id.shop_small_new_goods_price2);
        goodsBeforePrice2 = (TextView) view.findViewById(R.id.shop_small_new_goods_before_price2);

        // 商品三
        goods3 = (LinearLayout) view.findViewById(R.id.shop_small_new_goods_goods3);
        tagImageView3 = (TagImageView) view.findViewById(R.id.shop_small_new_goods_tagimageview3);
        goodsName3 = (TextView) view.findViewById(R.id.shop_small_new_goods_name3);
        goodsPrice3 = (TextView) view.findViewById(R.id.shop_small_new_goods_price3);
        goodsBeforePrice3 = (TextView) view.findViewById(R.id.shop_small_new_goods_before_price3);


        // The two-line cap is applied once per holder here, not on every bind.
        TwoLineTextViewUtil.twoLines(goodsName1); // 最多显示两行数据
        TwoLineTextViewUtil.twoLines(goodsName2); // 最多显示两行数据
        TwoLineTextViewUtil.twoLines(goodsName3); // 最多显示两行数据
    }


    /**
     * A single listener serves all four views, and onClick tells them apart by view id.
     */
    private void addEvent() {
        mTvMore.setOnClickListener(this);

        goods1.setOnClickListener(this);
        goods2.setOnClickListener(this);
        goods3.setOnClickListener(this);
    }


    /**
     * Chooses a branch by list size, either three or more, exactly two, or exactly one, and fills
     * that many slots in list order. Any items past the third are not shown.
     */
    public void bindData(ShopHomeAdapterInfo info, boolean isBig) {
        // A null or empty list hides the whole block and leaves mInfo and mList holding whatever
        // an earlier bind stored.
        if (info.getNewGoodsList() != null && info.getNewGoodsList().size() != 0) {
            mInfo = info;
            mLlayout.setVisibility(View.VISIBLE);
            // Slots 2 and 3 are made visible again first, because a recycled holder may have
            // hidden them during an earlier bind with fewer goods.
            goods2.setVisibility(View.VISIBLE);
            goods3.setVisibility(View.VISIBLE);
            List<GoodsBasicSchema> mList = info.getNewGoodsList();
            // Stored so that onClick can look up the tapped goods by slot index.
            this.mList = mList;

            if (mList.size() >= 3) {

                GoodsBasicSchema goodsBasicSchema1 = mList.get(0);

                showTag(goodsBasicSchema1, tagImageView1);

                goodsName1.setText(goodsBasicSchema1.getGoodsName());
                goodsPrice1.setText("¥ " + goodsBasicSchema1.getGoodsPrice());

                // The original price shows only when it is non-empty and numerically above the
                // current price. For example, original "129.00" against price "99.00" shows "¥
                // 129.00" struck through, while "99" against "99" hides the view.
                if (!TextUtils.isEmpty(goodsBasicSchema1.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema1.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema1.getGoodsPrice()) ) {
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + goodsBasicSchema1.getGoodsOrigPrice());
                    // The strike-through bit is OR-ed into the existing paint flags, so other
                    // flags on the view's paint are kept.
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice1.setVisibility(View.GONE);
                }

                GoodsBasicSchema goodsBasicSchema2 = mList.get(1);


                showTag(goodsBasicSchema2, tagImageView2);

                goodsName2.setText(goodsBasicSchema2.getGoodsName());
                goodsPrice2.setText("¥ " + goodsBasicSchema2.getGoodsPrice());

                if (!TextUtils.isEmpty(goodsBasicSchema2.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema2.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema2.getGoodsPrice()) ) {
                    goodsBeforePrice2.setVisibility(View.VISIBLE);
                    goodsBeforePrice2.setText("¥ " + goodsBasicSchema2.getGoodsOrigPrice());
                    goodsBeforePrice2.getPaint().setFlags(goodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice2.setVisibility(View.GONE);
                }

                GoodsBasicSchema goodsBasicSchema3 = mList.get(2);

                showTag(goodsBasicSchema3, tagImageView3);

                goodsName3.setText(goodsBasicSchema3.getGoodsName());
                goodsPrice3.setText("¥ " + goodsBasicSchema3.getGoodsPrice());

                if (!TextUtils.isEmpty(goodsBasicSchema3.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema3.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema3.getGoodsPrice()) ) {
                    goodsBeforePrice3.setVisibility(View.VISIBLE);
                    goodsBeforePrice3.setText("¥ " + goodsBasicSchema3.getGoodsOrigPrice());
                    goodsBeforePrice3.getPaint().setFlags(goodsBeforePrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice3.setVisibility(View.GONE);
                }

            } else if (mList.size() == 2) {
                // With two goods, only slots 1 and 2 are filled.
                GoodsBasicSchema goodsBasicSchema1 = mList.get(0);

                showTag(goodsBasicSchema1, tagImageView1);

                goodsName1.setText(goodsBasicSchema1.getGoodsName());
                goodsPrice1.setText("¥ " + goodsBasicSchema1.getGoodsPrice());

                if (!TextUtils.isEmpty(goodsBasicSchema1.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema1.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema1.getGoodsPrice()) ) {
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + goodsBasicSchema1.getGoodsOrigPrice());
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice1.setVisibility(View.GONE);
                }

                GoodsBasicSchema goodsBasicSchema2 = mList.get(1);

                showTag(goodsBasicSchema2, tagImageView2);

                goodsName2.setText(goodsBasicSchema2.getGoodsName());
                goodsPrice2.setText("¥ " + goodsBasicSchema2.getGoodsPrice());

                if (!TextUtils.isEmpty(goodsBasicSchema2.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema2.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema2.getGoodsPrice()) ) {
                    goodsBeforePrice2.setVisibility(View.VISIBLE);
                    goodsBeforePrice2.setText("¥ " + goodsBasicSchema2.getGoodsOrigPrice());
                    goodsBeforePrice2.getPaint().setFlags(goodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice2.setVisibility(View.GONE);
                }

                // INVISIBLE, unlike GONE, keeps the empty slot's space in the row, so the filled
                // slots keep their positions.
                goods3.setVisibility(View.INVISIBLE);

            } else if (mList.size() == 1) {

                // With one goods, only slot 1 is filled and slots 2 and 3 are hidden, again
                // keeping their space.
                GoodsBasicSchema goodsBasicSchema1 = mList.get(0);

                showTag(goodsBasicSchema1, tagImageView1);

                goodsName1.setText(goodsBasicSchema1.getGoodsName());
                goodsPrice1.setText("¥ " + goodsBasicSchema1.getGoodsPrice());

                if (!TextUtils.isEmpty(goodsBasicSchema1.getGoodsOrigPrice()) && CalculateUtil.getDouble(goodsBasicSchema1.getGoodsOrigPrice()) > CalculateUtil.getDouble(goodsBasicSchema1.getGoodsPrice()) ) {
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + goodsBasicSchema1.getGoodsOrigPrice());
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    goodsBeforePrice1.setVisibility(View.GONE);
                }

                goods2.setVisibility(View.INVISIBLE);
                goods3.setVisibility(View.INVISIBLE);
            }
        } else {
            // Hides the whole section, title and "more" link included, when there are no new
            // goods.
            mLlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示商品图片及标签
     * @param goods
     */
    private void showTag(GoodsBasicSchema goods, TagImageView tagImageView) {
        // Copies the logo and the three tag titles into a fresh TagImageViewModel and hands it to
        // the given TagImageView, which draws the image together with its tags.
        String goodsLogo = goods.getGoodsLogo();
        String tag = goods.getSubjectTitle();   // 特殊标签
        String discountTitle = goods.getDiscountTitle();  // 折扣
        String EpTitle = goods.getEptitle(); // 包邮标签

        TagImageViewModel mGoodsTagModel = new TagImageViewModel();
        mGoodsTagModel.setGoodsLogo(goodsLogo);
        mGoodsTagModel.setSubjectTitle(tag);
        mGoodsTagModel.setDiscountTitle(discountTitle);
        mGoodsTagModel.setEptitle(EpTitle);

        tagImageView.filledDataG(mGoodsTagModel);

    }

    @Override
    public void onClick(View v) {
        // Goods taps map slot 1, 2 and 3 to list index 0, 1 and 2, and the "more" text opens the
        // web list instead.
        int id = v.getId();
        if (id == R.id.shop_small_new_goods_more_tv) {
            jumpWebActivity();
        } else if (id == R.id.shop_small_new_goods_goods1) {
            jumpGoodsDetailsActivity(mList.get(0));
        } else if (id == R.id.shop_small_new_goods_goods2) {
            jumpGoodsDetailsActivity(mList.get(1));
        } else if (id == R.id.shop_small_new_goods_goods3) {
            jumpGoodsDetailsActivity(mList.get(2));
        }
    }

    private void jumpGoodsDetailsActivity(GoodsBasicSchema goodsBasicSchema1) {

        // Type "3" opens detail with both the goods id and the shop id, and type "1" opens it with
        // the goods id only. Any other type, null included, does nothing on tap.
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
    public void jumpWebActivity(){
        // The cart count comes from the count stored through MsgNumUtils and is passed on in the
        // web page's query string.
        String cartNum = MsgNumUtils.getMsgNumInstance().getSPMsgNum(context).getNumInCart();

        // For example, shop id 88 with 2 items in the cart builds
        // "/life/assets/pages/list/goods-list.html?type=2&shopid=88&carnum=2", which is then
        // prefixed with the web host.
        String handleUrl = "/life/assets/pages/list/goods-list.html?type=2&shopid=" + mInfo.getShopid() + "&carnum=" + cartNum;

        Bundle data = new Bundle();
        // WebActivity receives the full URL under the "url" key of the routed bundle.
        data.putString("url", webUrl(handleUrl));

        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().
                alias(WebActivity.class.getName()).paramBundle(data).build();

        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    /**
     * Prepends the host that the network URL builder returns for ApiConstants.HOST_WAP_KEY to the
     * given path. The two are plainly concatenated, so the path should start with "/".
     */
    public static String webUrl(String handleUrl) {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String h5HOST = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        return h5HOST + handleUrl;
    }
}
