/*
 * Shows one full-width floor ad image in a shop home list and routes taps on it. initView sizes
 * the image to the screen width at a 4:1 ratio. bindData stores the ad list and loads the first
 * ad's icon with Glide, and the click listener hands that first ad to parseAdSchema. parseAdSchema
 * picks a destination from the target condition's tm code. Web links are checked against a URL
 * pattern. Some codes parse the tp JSON into a goods id, a shop id or a search entity and jump
 * through the page router. Unknown codes go to PageForwardUtils.
 */
package com.calrezo.eabuyer.shop.shop_v220.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivity;
import com.calrezo.eabuyer.main.model.entity.GoodsIdParam;
import com.calrezo.eabuyer.main.model.entity.ShopIdParam;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.fragment.ShopDetailGoodsFragment;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.List;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

public class ShopHomeFloorADViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    private LinearLayout mLlayout;
    private ImageView mIv;//商品广告图
    private ShopDetailGoodsFragment mShopDetailGoodsFragment;
    /**
     * Set only by bindData with a non-empty list, so it stays null until then. A later bind that
     * hides the row does not clear it.
     */
    private List<AdSchema> mFloorAd;

    public ShopHomeFloorADViewHolder(Activity activity, ShopDetailGoodsFragment shopDetailGoodsFragment, ViewGroup parent, View itemView) {

        super(itemView);
        this.activity = activity;
        mShopDetailGoodsFragment = shopDetailGoodsFragment;
        this.context = parent.getContext();

        initView(itemView);
        addEvent();

    }

    private void initView(View itemView) {

        mLlayout = (LinearLayout) itemView.findViewById(R.id.shop_small_floor_ad_llayout);
        mIv = (ImageView) itemView.findViewById(R.id.shop_small_floor_ad_iv);
        //商品广告图宽高适配
        //屏幕的宽度的像素
        DisplayMetrics metric = new DisplayMetrics();
        // Reads the activity's default display, so the activity passed in must not be null when
        // the holder is built.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        ViewGroup.LayoutParams params = mIv.getLayoutParams();
        params.width = width;
        // Height is a quarter of the width; for example, a 1080 px wide screen gives a 1080 x 270
        // image.
        params.height = width / 4;
        mIv.setLayoutParams(params);

    }

    private void addEvent() {

        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before bindData, or after a bind with no ads, do nothing.
                if (mFloorAd == null || mFloorAd.size() == 0) {
                    return;
                }
                // Only the first ad is ever routed, which matches the single image that bindData
                // loads.
                AdSchema adSchema = mFloorAd.get(0);
                parseAdSchema(adSchema);

            }
        });

    }

    /**
     * Routes an ad click according to the ad's TargetCondition.
     */
    private void parseAdSchema(AdSchema adSchema) {
        // A missing target condition shows the same invalid-address toast as a bad web URL.
        if (adSchema.getTargetCondition() != null) {
            String url = adSchema.getTargetCondition().getTu();
            String tm = adSchema.getTargetCondition().getTm();
            String tp = adSchema.getTargetCondition().getTp();
            String tt = adSchema.getTargetCondition().getTt();
            if (TextUtils.equals(tm, BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) { //url
                // An empty URL, or one that Patterns.WEB_URL does not fully match, shows a toast
                // instead of forwarding.
                if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                    PageForwardUtils.INSTANCES.forward(activity, adSchema.getTargetCondition());
                } else {
                    MyToast.show(activity, "无效地址");
                }
            } else if (TextUtils.equals(tm, "20506")) {//热卖商品
                jumpTodayGoodGoodsActivity(adSchema.getTargetCondition());
            } else if (TextUtils.equals(tm, "20601")) {//指定商品详情
                // Parses the tp JSON into the id holder, and the jump happens only when the id
                // comes back non-empty.
                GoodsIdParam param = JsonUtils.parseJson(tp, GoodsIdParam.class);
                String goodsid = param.getGoodsid();
                if (!TextUtils.isEmpty(goodsid)) {
                    jumpSelfGoodsDetailActivity(goodsid);
                }
            } else if (TextUtils.equals(tm, "20701")) {//指定实体店详情
                ShopIdParam param = JsonUtils.parseJson(tp, ShopIdParam.class);
                String shopid = param.getShopid();
                if (!TextUtils.isEmpty(shopid)) {
                    jumpSmallShopDetailActivity(shopid);
                }
            } else if (TextUtils.equals(tm, "20707")) {//指定标签搜索商品列表
                SearchShopGoodsEntity entity = JsonUtils.parseJson(tp, SearchShopGoodsEntity.class);
                // The parsed tag list is cleared and the tag name is replaced by tt before the
                // entity is handed to the search screen.
                entity.setTagList(null);
                entity.setTagname(tt);
                jumpSearchGoodsActivity(entity);
            } else {
                // Any other tm value, null included, is passed through whole to PageForwardUtils.
                PageForwardUtils.INSTANCES.forward(activity, adSchema.getTargetCondition());
            }

        } else {
            MyToast.show(activity, "无效地址");
        }
    }

    private void jumpTodayGoodGoodsActivity(TargetCondition tarCon) {
        // Forwards with the holder's context rather than the activity that parseAdSchema's other
        // forwards use.
        PageForwardUtils.INSTANCES.forward(context, tarCon);
    }

    private void jumpSelfGoodsDetailActivity(String goodsId) {
        Bundle bundle1 = new Bundle();
        // The detail screen gets the id under "goods_id". The shop jump below uses "shopId", and
        // the search jump uses "search.goods.key".
        bundle1.putString("goods_id", goodsId);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SelfGoodsDetailActivity.class.getName())
                .paramBundle(bundle1)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }

    private void jumpSmallShopDetailActivity(String shopId) {
        Bundle bundle1 = new Bundle();
        bundle1.putString("shopId", shopId);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName())
                .paramBundle(bundle1)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }

    private void jumpSearchGoodsActivity(SearchShopGoodsEntity searchShopGoodsEntity) {
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("search.goods.key", searchShopGoodsEntity);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchGoodsActivity.class.getName())
                .paramBundle(bundle1)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }

    public void bindData(ShopHomeAdapterInfo info) {

        if (info.getFloorAd() == null || info.getFloorAd().size() < 1) {
            mLlayout.setVisibility(View.GONE);
        } else {
            mLlayout.setVisibility(View.VISIBLE);
            List<AdSchema> floorAd = info.getFloorAd();
            mFloorAd = floorAd;
            // Loads through an activity-scoped Glide request, so the load follows the activity's
            // lifecycle.
            Glide.with(activity).load(floorAd.get(0).getIconsUrl())
                    .into(mIv);
        }

    }

    /**
     * Router jump by class name with the given bundle; the holder itself does not call it.
     */
    public void jumpActivity(Class cls, Bundle bundle) {
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(cls.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, request);
    }
}
