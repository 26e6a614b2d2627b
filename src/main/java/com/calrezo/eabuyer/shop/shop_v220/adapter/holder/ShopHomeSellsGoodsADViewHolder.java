/*
 * Binds a shop's best-selling goods into a list row with three fixed slots, each holding a tagged
 * image, a name, a price and a struck-through original price. The constructor looks up every view
 * once and registers this holder as the click listener for the slots and the more link. bindData
 * then fills the slots from ShopHomeAdapterInfo and keeps the list and the info in fields. onClick
 * reads those fields: a slot tap goes to goods detail through GoodsDetailManager, and a more tap
 * opens a web goods-list page in WebActivity through the page router, with the host taken from the
 * network URL builder.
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
 * 店铺小的热销商品
 */

public class ShopHomeSellsGoodsADViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Host activity, handed to GoodsDetailManager when a slot is tapped.
     */
    private Activity activity;
    /**
     * Context of the parent RecyclerView, used for the page router and for reading the cart count.
     */
    private Context context;
    /**
     * Info from the last bind whose goods list was non-empty; its shop id builds the more-link
     * URL.
     */
    private ShopHomeAdapterInfo mInfo;
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;

    /**
     * Container for the whole section, set to GONE when there are no goods so the row collapses.
     */
    private LinearLayout mLlayout;
    private TextView mTvMore;

    /**
     * Slot 1 of three; each slot is a clickable LinearLayout holding image, name, price and
     * original-price views, and onClick maps it by index into mList.
     */
    private LinearLayout goods1;
    private TagImageView tagImageView1;
    private TextView goodsName1;
    private TextView goodsPrice1;
    private TextView goodsBeforePrice1;

    private LinearLayout goods2;
    private TagImageView tagImageView2;
    private TextView goodsName2;
    private TextView goodsPrice2;
    private TextView goodsBeforePrice2;

    private LinearLayout goods3;
    private TagImageView tagImageView3;
    private TextView goodsName3;
    private TextView goodsPrice3;
    private TextView goodsBeforePrice3;

    /**
     * Goods from the last non-empty bind; onClick indexes it 0 to 2 by slot.
     */
    private List<GoodsBasicSchema> mList;

    public ShopHomeSellsGoodsADViewHolder(Activity activity,
                                            ShopDetailGoodsFragment shopDetailGoodsFragment,
                                          ViewGroup parent, View itemView) {
        super(itemView);
        this.activity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        context = parent.getContext();
        // Views must be looked up before addEvent, which registers listeners on them.
        initView(itemView);
        addEvent();
    }

    private void initView(View itemView) {
        mLlayout = (LinearLayout) itemView.findViewById(R.id.shop_small_sells_llayout);
        mTvMore = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_more_tv);

        goods1 = (LinearLayout) itemView.findViewById(R.id.shop_small_sells_goods_goods1);
        tagImageView1 = (TagImageView) itemView.findViewById(R.id.shop_small_sells_goods_tagimageview1);
        goodsName1 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_name1);
        goodsPrice1 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_price1);
        goodsBeforePrice1 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_before_price1);

        goods2 = (LinearLayout) itemView.findViewById(R.id.shop_small_sells_goods_goods2);
        tagImageView2 = (TagImageView) itemView.findViewById(R.id.shop_small_sells_goods_tagimageview2);
        goodsName2 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_name2);
        goodsPrice2 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_price2);
        goodsBeforePrice2 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_before_price2);

        goods3 = (LinearLayout) itemView.findViewById(R.id.shop_small_sells_goods_goods3);
        tagImageView3 = (TagImageView) itemView.findViewById(R.id.shop_small_sells_goods_tagimageview3);
        goodsName3 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_name3);
        goodsPrice3 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_price3);
        goodsBeforePrice3 = (TextView) itemView.findViewById(R.id.shop_small_sells_goods_before_price3);

        // Applied once at creation to the three name views, not on each bind.
        TwoLineTextViewUtil.twoLines(goodsName1);
        TwoLineTextViewUtil.twoLines(goodsName2);
        TwoLineTextViewUtil.twoLines(goodsName3);

    }

    private void addEvent() {
        // One listener serves all four views; onClick tells them apart by view id.
        mTvMore.setOnClickListener(this);

        goods1.setOnClickListener(this);
        goods2.setOnClickListener(this);
        goods3.setOnClickListener(this);
    }

    /**
     * Shows up to three of the shop's best-selling goods in fixed slots. A null or empty list
     * hides the layout and returns at once, leaving mInfo and mList as the previous bind left them.
     * The isBig flag is not read.
     */
    public void bindData(ShopHomeAdapterInfo info, boolean isBig) {
        if(info.getSellsGoodsList() == null || info.getSellsGoodsList().size() == 0){
            mLlayout.setVisibility(View.GONE);
            return;
        }
        mInfo = info;
        if(info.getSellsGoodsList() == null || info.getSellsGoodsList().size() == 0){
            mLlayout.setVisibility(View.GONE);
        }else{
            List<GoodsBasicSchema> list = info.getSellsGoodsList();
            mList = list;
            mLlayout.setVisibility(View.VISIBLE);
            // Slots 2 and 3 are reset to VISIBLE because a recycled holder may have hidden them in
            // an earlier bind with fewer goods.
            goods2.setVisibility(View.VISIBLE);
            goods3.setVisibility(View.VISIBLE);
            // A list of more than three goods still shows only the first three.
            if(list.size() >= 3){ //显示三个
                GoodsBasicSchema model = list.get(0);
                showTag(model, tagImageView1);
                goodsName1.setText(model.getGoodsName());
                // Price is shown as the string it arrives in, prefixed with ¥ and a space, with no
                // formatting.
                goodsPrice1.setText("¥ " + model.getGoodsPrice());

                // Original price shows only when present and greater than the current price. For
                // example, original 99 and price 79 show a struck-through ¥ 99, while 79 and 79
                // hide it.
                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + model.getGoodsOrigPrice());
                    // The strike-through flag is OR'd into the existing paint flags so the other
                    // flags are kept.
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    goodsBeforePrice1.setVisibility(View.GONE);
                }

                model = list.get(1);
                showTag(model, tagImageView2);
                goodsName2.setText(model.getGoodsName());
                goodsPrice2.setText("¥ " + model.getGoodsPrice());
                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice2.setVisibility(View.VISIBLE);
                    goodsBeforePrice2.setText("¥ " + model.getGoodsOrigPrice());
                    goodsBeforePrice2.getPaint().setFlags(goodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    goodsBeforePrice2.setVisibility(View.GONE);
                }

                model = list.get(2);
                showTag(model, tagImageView3);
                goodsName3.setText(model.getGoodsName());
                goodsPrice3.setText("¥ " + model.getGoodsPrice());
                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice3.setVisibility(View.VISIBLE);
                    goodsBeforePrice3.setText("¥ " + model.getGoodsOrigPrice());
                    goodsBeforePrice3.getPaint().setFlags(goodsBeforePrice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    goodsBeforePrice3.setVisibility(View.GONE);
                }

            }else if(list.size() == 2){ //显示两个
                GoodsBasicSchema model = list.get(0);
                showTag(model, tagImageView1);
                goodsName1.setText(model.getGoodsName());
                goodsPrice1.setText("¥ " + model.getGoodsPrice());

                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + model.getGoodsOrigPrice());
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    goodsBeforePrice1.setVisibility(View.GONE);
                }

                model = list.get(1);
                showTag(model, tagImageView2);

                goodsName2.setText(model.getGoodsName());
                goodsPrice2.setText("¥ " + model.getGoodsPrice());

                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice2.setVisibility(View.VISIBLE);
                    goodsBeforePrice2.setText("¥ " + model.getGoodsOrigPrice());
                    goodsBeforePrice2.getPaint().setFlags(goodsBeforePrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    goodsBeforePrice2.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the empty slot's space, so the two filled slots
                // keep their positions and widths.
                goods3.setVisibility(View.INVISIBLE);
            }else if(list.size() == 1){ //显示一个
                GoodsBasicSchema model = list.get(0);
                showTag(model, tagImageView1);
                goodsName1.setText(model.getGoodsName());
                goodsPrice1.setText("¥ " + model.getGoodsPrice());
                if(!TextUtils.isEmpty(model.getGoodsOrigPrice()) && CalculateUtil.getDouble(model.getGoodsOrigPrice()) > CalculateUtil.getDouble(model.getGoodsPrice())){
                    goodsBeforePrice1.setVisibility(View.VISIBLE);
                    goodsBeforePrice1.setText("¥ " + model.getGoodsOrigPrice());
                    goodsBeforePrice1.getPaint().setFlags(goodsBeforePrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    goodsBeforePrice1.setVisibility(View.GONE);
                }
                // Only slot 1 is filled; slots 2 and 3 keep their space but show nothing.
                goods2.setVisibility(View.INVISIBLE);
                goods3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Copies the logo and the three title fields into a new TagImageViewModel and hands it to the
     * view. Each call builds a fresh model, so nothing carries over between slots or binds.
     */
    private void showTag(GoodsBasicSchema model, TagImageView imageview) {
        String goodsLogo = model.getGoodsLogo();
        String subjectTitle = model.getSubjectTitle();
        String discountTitle = model.getDiscountTitle();
        String eptitle = model.getEptitle();
        TagImageViewModel tagImageViewModel = new TagImageViewModel();
        tagImageViewModel.setGoodsLogo(goodsLogo);
        tagImageViewModel.setSubjectTitle(subjectTitle);
        tagImageViewModel.setDiscountTitle(discountTitle);
        tagImageViewModel.setEptitle(eptitle);
        imageview.filledDataG(tagImageViewModel);
    }

    @Override
    public void onClick(View view) {

        // Slot ids map to fixed list indices 0, 1 and 2, matching the order in which bindData
        // fills them.
        switch (view.getId()){
            case R.id.shop_small_sells_goods_more_tv:
                jumpWebActivity();
                break;
            case R.id.shop_small_sells_goods_goods1:
                jumpGoodsDetailsActivity(mList.get(0));
                break;
            case R.id.shop_small_sells_goods_goods2:
                jumpGoodsDetailsActivity(mList.get(1));
                break;
            case R.id.shop_small_sells_goods_goods3:
                jumpGoodsDetailsActivity(mList.get(2));
                break;
        }

    }

    /**
     * Goods type "3" opens detail with both goods id and shop id, and type "1" with goods id only.
     * Any other type, including null, does nothing.
     */
    private void jumpGoodsDetailsActivity(GoodsBasicSchema model) {
        if(TextUtils.equals(model.getGoodsType(), "3")){
            GoodsDetailManager goodsDetailManager = new GoodsDetailManager(activity,model.getGoodsType());
            goodsDetailManager.forwardGoodsDetail(model.getGoodsId(),model.getShopId());
        }else if(TextUtils.equals(model.getGoodsType(), "1")){
            GoodsDetailManager goodsDetailManager = new GoodsDetailManager(activity,model.getGoodsType());
            goodsDetailManager.forwardGoodsDetail(model.getGoodsId());
        }
    }

    /**
     * Routes to the page registered under the class's full name, passing the bundle as its
     * parameters.
     */
    public void jumpActivity(Class clazz, Bundle bundle) {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(clazz.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }

    public void jumpWebActivity(){
        // Cart count read from the stored message numbers, passed to the page as carnum.
        String msgNum2 = MsgNumUtils.getMsgNumInstance().getSPMsgNum(context).getNumInCart();
        // The path is relative and webUrl prefixes the WAP host. With shop id 12 and cart count 3,
        // the path ends in shopid=12&carnum=3.
        String url = "/life/assets/pages/list/goods-list.html?type=3&shopid="+mInfo.getShopid()+"&carnum="+msgNum2;
        Bundle bundle = new Bundle();
        // WebActivity receives the full address under the key url.
        bundle.putString("url", webUrl(url));
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(WebActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);

    }

    /**
     * Joins the host registered under HOST_WAP_KEY and the path by plain concatenation, so the
     * path supplies its own leading slash.
     */
    public static String webUrl(String url){
        IUrlBuilder iUrlBuilder = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
        String uploadHost = iUrlBuilder.getTargetHost(ApiConstants.HOST_WAP_KEY);
        return uploadHost + url;
    }
}
