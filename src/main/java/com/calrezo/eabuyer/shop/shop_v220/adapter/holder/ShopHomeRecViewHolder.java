/*
 * Shows a shop's recommended goods as a row of up to four product slots and turns taps on them
 * into navigation. The constructor finds every slot view and registers this holder as the click
 * listener. bindData then fills slots from the info's recommended list: it hides the unused slots
 * and shows a struck-through original price only when it is higher than the current price. Tapping
 * a slot opens goods detail through GoodsDetailManager, and tapping the "more" text opens a web
 * goods list through the page router. Both handlers read mList and mInfo, so they depend on
 * bindData having run first with a non-empty list.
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

/**
 * One onClick serves all five clickable views; it tells them apart by view id, so any new
 * clickable slot needs both a listener in addEvent and a branch in onClick.
 */
public class ShopHomeRecViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Wraps the whole recommendation section; bindData hides it when there are no recommended
     * goods and shows it again otherwise.
     */
    private LinearLayout mLlayout;
    /**
     * The "more" entry, whose click builds the web goods-list URL from mInfo's shop id.
     */
    private TextView mTvMore;
    /**
     * Slot containers numbered 1 to 4 map to list positions 0 to 3; onClick uses the same mapping
     * when opening goods detail.
     */
    private LinearLayout mGoodsLayout1, mGoodsLayout2, mGoodsLayout3, mGoodsLayout4;
    private TagImageView tagImageView1, tagImageView2, tagImageView3, tagImageView4;
    private TextView mGoodsName1, mGoodsName2, mGoodsName3, mGoodsName4;
    private TextView mGoodsPrice1, mGoodsPrice2, mGoodsPrice3, mGoodsPrice4;
    private ImageView mGoodsIcon1, mGoodsIcon2, mGoodsIcon3, mGoodsIcon4;
    private TextView mGoodsBeforePrice1, mGoodsBeforePrice2, mGoodsBeforePrice3, mGoodsBeforePrice4;
    /**
     * Set by each bindData call that has goods and read by jumpWebActivity for the shop id; an
     * empty bind returns early and leaves the previous value here.
     */
    private ShopHomeAdapterInfo mInfo;
    /**
     * Recommended goods from the last non-empty bind; onClick indexes into it by slot, so its size
     * decides which slots may be tapped meaningfully.
     */
    private List<GoodsBasicSchema> mList;
    /**
     * The activity goes to GoodsDetailManager, while context comes from the parent ViewGroup and
     * is used for routing and for reading the cart count.
     */
    private Activity activity;
    private Context context;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;

    /**
     * initView must run before addEvent, because addEvent sets listeners on the views that
     * initView looks up.
     */
    public ShopHomeRecViewHolder(Activity activity, ShopDetailGoodsFragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {
        super(itemView);
        this.activity = activity;
        this.mShopDetailGoodsFragment = shopDetailGoodsFragment;
        this.context = parent.getContext();
        initView(itemView);
        addEvent();
    }

    /**
     * Each numbered group looks up the slot container, tag image, name, price and original-price
     * views for one slot, using ids with the shop_small_rec prefix.
     */
    private void initView(View itemView) {

        mLlayout = (LinearLayout) itemView.findViewById(R.id.shop_small_rec_llayout);
        mTvMore = (TextView) itemView.findViewById(R.id.shop_small_rec_more_tv);

        mGoodsLayout1 = (LinearLayout) itemView.findViewById(R.id.shop_small_rec_goods1);
        tagImageView1 = (TagImageView) itemView.findViewById(R.id.shop_small_rec_tagimageview1);
        mGoodsName1 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_name1);
        mGoodsPrice1 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_price1);
        mGoodsBeforePrice1 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_before_price1);

        mGoodsLayout2 = (LinearLayout) itemView.findViewById(R.id.shop_small_rec_goods2);
        tagImageView2 = (TagImageView) itemView.findViewById(R.id.shop_small_rec_tagimageview2);
        mGoodsName2 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_name2);
        mGoodsPrice2 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_price2);
        mGoodsBeforePrice2 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_before_price2);

        mGoodsLayout3 = (LinearLayout) itemView.findViewById(R.id.shop_small_rec_goods3);
        tagImageView3 = (TagImageView) itemView.findViewById(R.id.shop_small_rec_tagimageview3);
        mGoodsName3 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_name3);
        mGoodsPrice3 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_price3);
        mGoodsBeforePrice3 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_before_price3);

        mGoodsLayout4 = (LinearLayout) itemView.findViewById(R.id.shop_small_rec_goods4);
        tagImageView4 = (TagImageView) itemView.findViewById(R.id.shop_small_rec_tagimageview4);
        mGoodsName4 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_name4);
        mGoodsPrice4 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_price4);
        mGoodsBeforePrice4 = (TextView) itemView.findViewById(R.id.shop_small_rec_goods_before_price4);

        //商品名称限制为两行显示
        TwoLineTextViewUtil.twoLines(mGoodsName1);
        // Applied once here rather than in bindData, so the two-line limit persists across rebinds
        // of this recycled holder.
        TwoLineTextViewUtil.twoLines(mGoodsName2);
        TwoLineTextViewUtil.twoLines(mGoodsName3);
        TwoLineTextViewUtil.twoLines(mGoodsName4);
    }

    /**
     * Only the "more" text and the four slot containers get listeners; price and name views
     * receive no click listener of their own here.
     */
    private void addEvent() {
        mTvMore.setOnClickListener(this);
        mGoodsLayout1.setOnClickListener(this);
        mGoodsLayout2.setOnClickListener(this);
        mGoodsLayout3.setOnClickListener(this);
        mGoodsLayout4.setOnClickListener(this);
    }

    /**
     * Fills slots according to list size: four or more goods fill all four slots, and extra goods
     * beyond index 3 are not shown. With three goods, slots 1 to 3 are filled and slot 4 is
     * hidden; with two, slots 3 and 4 are hidden; with one, slots 2 to 4 are hidden.
     */
    public void bindData(ShopHomeAdapterInfo info, boolean isBig) {

        // A null or empty list hides the section and returns before mInfo and mList are updated.
        if (info.getRecommGoodsList() == null || info.getRecommGoodsList().size() == 0) {
            mLlayout.setVisibility(View.GONE);
            return;
        }
        mLlayout.setVisibility(View.VISIBLE);
        mInfo = info;
        // The local mList shadows the field; it is copied into the field on the next line so
        // onClick sees the same list that was rendered.
        List<GoodsBasicSchema> mList = info.getRecommGoodsList();
        this.mList = mList;
        // Holders are reused, so slots hidden by an earlier bind with fewer goods must be made
        // visible again before the size branches hide only what this list lacks. Slot 1 is never
        // hidden here.
        mGoodsLayout2.setVisibility(View.VISIBLE);
        mGoodsLayout3.setVisibility(View.VISIBLE);
        mGoodsLayout4.setVisibility(View.VISIBLE);

        if (mList.size() >= 4) {
            GoodsBasicSchema schema = mList.get(0);
            showTag(schema, tagImageView1);
            mGoodsName1.setText(schema.getGoodsName());
            mGoodsPrice1.setText("¥ " + schema.getGoodsPrice());
            // The original price is shown only when it is non-empty and its parsed value exceeds
            // the current price. For example, an original of "59.9" against a price of "39.9"
            // shows "¥ 59.9" struck through. An original of "39.9" against the same price hides
            // the view.
            if (!TextUtils.isEmpty(schema.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema.getGoodsPrice())) {
                mGoodsBeforePrice1.setVisibility(View.VISIBLE);
                mGoodsBeforePrice1.setText("¥ " + schema.getGoodsOrigPrice());
                // OR-ing in the strike flag keeps the paint's other flags. The flag remains set
                // after rebinds, but the view is hidden whenever no original price is shown.
                mGoodsBeforePrice1.getPaint().setFlags(mGoodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice1.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema2 = mList.get(1);
            showTag(schema2, tagImageView2);
            mGoodsName2.setText(schema2.getGoodsName());
            mGoodsPrice2.setText("¥ " + schema2.getGoodsPrice());
            if (!TextUtils.isEmpty(schema2.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema2.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema2.getGoodsPrice())) {
                mGoodsBeforePrice2.setVisibility(View.VISIBLE);
                mGoodsBeforePrice2.setText("¥ " + schema2.getGoodsOrigPrice());
                mGoodsBeforePrice2.getPaint().setFlags(mGoodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice2.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema3 = mList.get(2);
            showTag(schema3, tagImageView3);
            mGoodsName3.setText(schema3.getGoodsName());
            mGoodsPrice3.setText("¥ " + schema3.getGoodsPrice());
            if (!TextUtils.isEmpty(schema3.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema3.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema3.getGoodsPrice())) {
                mGoodsBeforePrice3.setVisibility(View.VISIBLE);
                mGoodsBeforePrice3.setText("¥ " + schema3.getGoodsOrigPrice());
                mGoodsBeforePrice3.getPaint().setFlags(mGoodsBeforePrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice3.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema4 = mList.get(3);
            showTag(schema4, tagImageView4);
            mGoodsName4.setText(schema4.getGoodsName());
            mGoodsPrice4.setText("¥ " + schema4.getGoodsPrice());
            if (!TextUtils.isEmpty(schema4.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema4.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema4.getGoodsPrice())) {
                mGoodsBeforePrice4.setVisibility(View.VISIBLE);
                mGoodsBeforePrice4.setText("¥ " + schema4.getGoodsOrigPrice());
                mGoodsBeforePrice4.getPaint().setFlags(mGoodsBeforePrice4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice4.setVisibility(View.GONE);
            }
        } else if (mList.size() == 3) {
            GoodsBasicSchema schema = mList.get(0);
            showTag(schema, tagImageView1);
            mGoodsName1.setText(schema.getGoodsName());
            mGoodsPrice1.setText("¥ " + schema.getGoodsPrice());
            if (!TextUtils.isEmpty(schema.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema.getGoodsPrice())) {
                mGoodsBeforePrice1.setVisibility(View.VISIBLE);
                mGoodsBeforePrice1.setText("¥ " + schema.getGoodsOrigPrice());
                mGoodsBeforePrice1.getPaint().setFlags(mGoodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice1.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema2 = mList.get(1);
            showTag(schema2, tagImageView2);
            mGoodsName2.setText(schema2.getGoodsName());
            mGoodsPrice2.setText("¥ " + schema2.getGoodsPrice());
            if (!TextUtils.isEmpty(schema2.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema2.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema2.getGoodsPrice())) {
                mGoodsBeforePrice2.setVisibility(View.VISIBLE);
                mGoodsBeforePrice2.setText("¥ " + schema2.getGoodsOrigPrice());
                mGoodsBeforePrice2.getPaint().setFlags(mGoodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice2.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema3 = mList.get(2);
            showTag(schema3, tagImageView3);
            mGoodsName3.setText(schema3.getGoodsName());
            mGoodsPrice3.setText("¥ " + schema3.getGoodsPrice());
            if (!TextUtils.isEmpty(schema3.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema3.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema3.getGoodsPrice())) {
                mGoodsBeforePrice3.setVisibility(View.VISIBLE);
                mGoodsBeforePrice3.setText("¥ " + schema3.getGoodsOrigPrice());
                mGoodsBeforePrice3.getPaint().setFlags(mGoodsBeforePrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice3.setVisibility(View.GONE);
            }
            // Hidden after filling slots 1 to 3, overriding the VISIBLE set at the start of
            // bindData.
            mGoodsLayout4.setVisibility(View.GONE);

        } else if (mList.size() == 2) {
            GoodsBasicSchema schema = mList.get(0);
            showTag(schema, tagImageView1);
            mGoodsName1.setText(schema.getGoodsName());
            mGoodsPrice1.setText("¥ " + schema.getGoodsPrice());
            if (!TextUtils.isEmpty(schema.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema.getGoodsPrice())) {
                mGoodsBeforePrice1.setVisibility(View.VISIBLE);
                mGoodsBeforePrice1.setText("¥ " + schema.getGoodsOrigPrice());
                mGoodsBeforePrice1.getPaint().setFlags(mGoodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice1.setVisibility(View.GONE);
            }

            GoodsBasicSchema schema2 = mList.get(1);
            showTag(schema2, tagImageView2);
            mGoodsName2.setText(schema2.getGoodsName());
            mGoodsPrice2.setText("¥ " + schema2.getGoodsPrice());
            if (!TextUtils.isEmpty(schema2.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema2.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema2.getGoodsPrice())) {
                mGoodsBeforePrice2.setVisibility(View.VISIBLE);
                mGoodsBeforePrice2.setText("¥ " + schema2.getGoodsOrigPrice());
                mGoodsBeforePrice2.getPaint().setFlags(mGoodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice2.setVisibility(View.GONE);
            }

            // Slots 3 and 4 are hidden so stale goods from an earlier bind on this holder do not
            // show.
            mGoodsLayout3.setVisibility(View.GONE);
            mGoodsLayout4.setVisibility(View.GONE);
        } else if (mList.size() == 1) {
            GoodsBasicSchema schema = mList.get(0);
            showTag(schema, tagImageView1);
            mGoodsName1.setText(schema.getGoodsName());
            mGoodsPrice1.setText("¥ " + schema.getGoodsPrice());
            if (!TextUtils.isEmpty(schema.getGoodsOrigPrice()) && CalculateUtil.getDouble(schema.getGoodsOrigPrice()) > CalculateUtil.getDouble(schema.getGoodsPrice())) {
                mGoodsBeforePrice1.setVisibility(View.VISIBLE);
                mGoodsBeforePrice1.setText("¥ " + schema.getGoodsOrigPrice());
                mGoodsBeforePrice1.getPaint().setFlags(mGoodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                mGoodsBeforePrice1.setVisibility(View.GONE);
            }

            // Slots 2 to 4 are hidden, leaving only slot 1 visible.
            mGoodsLayout2.setVisibility(View.GONE);
            mGoodsLayout3.setVisibility(View.GONE);
            mGoodsLayout4.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the logo and three title fields into a fresh TagImageViewModel and hands it to
     * filledDataG; despite its name, the parameter receives whichever slot's image view the caller
     * passes.
     */
    private void showTag(GoodsBasicSchema schema, TagImageView tagImageView1) {
        String goodsLogo = schema.getGoodsLogo();
        String subjectTitle = schema.getSubjectTitle();
        String discountTitle = schema.getDiscountTitle();
        String eptitle = schema.getEptitle();
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        tagImageViewModel.setDiscountTitle(discountTitle);
        tagImageViewModel.setEptitle(eptitle);
        tagImageView1.filledDataG(tagImageViewModel);
    }

    /**
     * Tapping a slot opens the good at the slot's list position, and tapping "more" opens the web
     * list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_small_rec_more_tv) {//跳转统一列表
            jumpWebActivity();
        } else if (id == R.id.shop_small_rec_goods1) {
            // Slot 1 checks that mList exists and has an element before reading index 0.
            if (mList != null && mList.size() >= 1) {
                jumpGoodsDetailsActivity(mList.get(0));
            }
        } else if (id == R.id.shop_small_rec_goods2) {
            jumpGoodsDetailsActivity(mList.get(1));
        } else if (id == R.id.shop_small_rec_goods3) {
            jumpGoodsDetailsActivity(mList.get(2));
        } else if (id == R.id.shop_small_rec_goods4) {
            jumpGoodsDetailsActivity(mList.get(3));
        }
    }

    /**
     * 跳转到对应 Goods
     */
    private void jumpGoodsDetailsActivity(GoodsBasicSchema schema) {
        // Goods type "3" opens detail with both goods id and shop id, and type "1" with goods id
        // only. Any other type, including null, matches neither check, so the tap does nothing.
        if (TextUtils.equals(schema.getGoodsType(), "3")) {
            GoodsDetailManager manager = new GoodsDetailManager(this.activity, schema.getGoodsType());
            manager.forwardGoodsDetail(schema.getGoodsId(), schema.getShopId());
        }
        if (TextUtils.equals(schema.getGoodsType(), "1")) {
            GoodsDetailManager manager = new GoodsDetailManager(this.activity, schema.getGoodsType());
            manager.forwardGoodsDetail(schema.getGoodsId());
        }

    }

    /**
     * Routes by using the target class name as the alias and passes the bundle as page parameters,
     * launching from the holder's context through RootComponentJumping.
     */
    public void jumpActivity(Class clazz, Bundle bundle) {
        PageRouterRequest astPageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(clazz.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, astPageRouterRequest);

    }

    /**
     * Builds the goods-list page path from the bound shop id and the stored cart count, then opens
     * it in WebActivity under the bundle key "url". With shop id 1024 and cart count "3", the path
     * is "/life/assets/pages/list/goods-list.html?type=1&shopid=1024&carnum=3". The values are
     * concatenated without URL encoding.
     */
    public void jumpWebActivity() {
        // Reads the cart count as a string from stored message numbers for this context, so it is
        // inserted into the query exactly as stored.
        String cartNum = MsgNumUtils.getMsgNumInstance().getSPMsgNum(context).getNumInCart();
        String path = "/life/assets/pages/list/goods-list.html?type=1&shopid=" + mInfo.getShopid() + "&carnum=" + cartNum;
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl(path));
        PageRouterRequest astPageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context,astPageRouterRequest);
    }

    /**
     * Prepends the host registered under HOST_WAP_KEY in the network API's URL builder. No
     * separator is added, so callers pass a path beginning with "/", as jumpWebActivity does.
     */
    public static String webUrl(String url) {
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        return uploadHost + url;
    }
}
