/*
 * Shows a list of ads either as one static image or, for two or more ads, as a ViewPager that
 * auto-advances every 3 seconds with a row of dot indicators. filledData builds one ImageView and
 * one dot per ad, then initAdapter attaches the pager adapter and initListener enables the first
 * dot, registers this view as page listener and starts MyHandler, which re-posts itself until
 * clearHandler removes its messages. onPageSelected moves the enabled dot and
 * onPageScrollStateChanged wraps a drag past either end. Every click first notifies the
 * OnBannerClickListener with the ad's index, then routes by the ad's TargetCondition tm value to a
 * web page, a goods, shop or search page, or the generic forwarder.
 */
package com.calrezo.eabuyer.main.view.widge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivityNew;
import com.calrezo.eabuyer.main.adapter.AdBannerPagerAdapter;
import com.calrezo.eabuyer.main.model.entity.GoodsIdParam;
import com.calrezo.eabuyer.main.model.entity.ShopDetailParams;
import com.calrezo.eabuyer.main.model.entity.ShopIdParam;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.nearby.smallshop.goodsdetail.SmallShopGoodsDetailActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

public class AdBannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * One ImageView per ad, in the same order as adLists and the dots in mLlDots; the same list is
     * given to the adapter and to MyHandler.
     */
    private List<ImageView> vpList = new ArrayList<>();
    private List<AdSchema> adLists = new ArrayList<>();
    private ViewPager mViewpager;
    private LinearLayout mLlDots;
    private AdBannerPagerAdapter adBannerPagerAdapter;
    private int countAdv;
    /**
     * Holds the application context, set in the constructor, so Glide loads, toasts and page jumps
     * here never use the hosting Activity.
     */
    private Context context;
    /**
     * Index of the dot that is currently enabled; onPageSelected disables it and enables the new
     * one.
     */
    private int prePosition = 0;
    private View dotView;
    private Handler handler;
    private boolean isSwitchPager = false;
    private ImageView iv;
    private ImageView onePictureIv;
    private int write_color;
    /**
     * True once a scroll reaches the settling phase, reset at the start of each drag; an idle
     * state with it still false means the drag ended without the page moving.
     */
    private boolean isScrolled = false;
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /**
     * In the single-image case the click handler reads this field; in the multi-image loop it ends
     * holding the last ad, and those handlers do not read it.
     */
    private AdSchema adSchema;
    private OnBannerClickListener onBannerClickListener;

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public List<AdSchema> getAdLists() {
        return adLists;
    }

    public void setAdLists(List<AdSchema> adLists) {
        this.adLists = adLists;
    }

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stores the application context, but inflation still uses the constructor's context.
        this.context = context.getApplicationContext();
        LayoutInflater.from(context).inflate(R.layout.fragment_ad_banner, this);
        initView();
    }

    private void initView() {
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mLlDots = (LinearLayout) findViewById(R.id.ll_dots_group);
        write_color = context.getResources().getColor(R.color.Buyer_FFFFFF);
        onePictureIv = (ImageView) findViewById(R.id.ad_banner_one_picture_iv);
    }

    /**
     * Fills the banner once: the first non-empty list is kept, and any later call while adLists
     * already has items returns without change.
     */
    public void filledData(List<AdSchema> adList) {
        // Returns on a null or empty input, and also when the current list is null or already
        // filled, which makes repeated calls no-ops.
        if (adList == null ||
                adList.size() == 0 ||
                adLists == null ||
                adLists.size() != 0) {

            return;
        }
        setAdLists(adList);
        // A single ad hides the pager and shows a static image, so no dots, adapter or auto-scroll
        // handler are created.
        if (adLists.size() == 1) {
            mViewpager.setVisibility(GONE);
            onePictureIv.setVisibility(VISIBLE);
            adSchema = adLists.get(0);
            String iconsUrl = adSchema.getIconsUrl();
            // With an empty icon URL nothing is loaded, and the image view keeps whatever drawable
            // it already had.
            if (!TextUtils.isEmpty(iconsUrl)) {
                Glide.with(context)
                        .load(iconsUrl)
                        .error(new ColorDrawable(write_color))
                        .placeholder(new ColorDrawable(write_color))
                        .into(onePictureIv);
            }
            onePictureIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before any routing, with index 0 for the single
                    // image.
                    onBannerClickListener.onBannerClick(0);
                    if (adSchema.getTargetCondition() != null) {
                        String url = adSchema.getTargetCondition().getTu();
                        String tm = adSchema.getTargetCondition().getTm();
                        String tp = adSchema.getTargetCondition().getTp();
                        String tt = adSchema.getTargetCondition().getTt();
                        // A web-page target needs a URL that Patterns.WEB_URL fully matches; an
                        // empty or non-matching URL only shows an invalid-address toast.
                        if (TextUtils.equals(tm, BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) {
                            if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                                MyToast.show(context, "无效地址");
                            } else {
                                PageForwardUtils.INSTANCES.forward(context, adSchema.getTargetCondition());
                            }
                        } else if (TextUtils.equals(tm, "20506")) {
                            jumpTodayGoodGoodsActivity(adSchema.getTargetCondition());
                        } else if (TextUtils.equals(tm, "20601")) {
                            // The tp string is JSON parsed into the parameter class for each case;
                            // the goods page opens only when the goods id is non-empty.
                            GoodsIdParam goodsIdParam = JsonUtils.parseJson(tp, GoodsIdParam.class);
                            String goodsid = goodsIdParam.getGoodsid();
                            if (!TextUtils.isEmpty(goodsid)) {
                                jumpSelfGoodsDetailActivity(goodsid);
                            }
                        } else if (TextUtils.equals(tm, "20602")) {
                            ShopDetailParams shopDetailParams = JsonUtils.parseJson(tp, ShopDetailParams.class);
                            String shopid = shopDetailParams.getShopid();
                            String goodsid = shopDetailParams.getGoodsid();
                            // Here shop and goods ids are passed on even when empty.
                            jumpShopGoodsDetailActivty(shopid, goodsid);
                        } else if (TextUtils.equals(tm, "20701")) {
                            ShopIdParam shopIdParam = JsonUtils.parseJson(tp, ShopIdParam.class);
                            String shopid = shopIdParam.getShopid();
                            if (!TextUtils.isEmpty(shopid) ) {
                                jumpSmallShopDetailActivity(shopid);
                            }
                        } else if (TextUtils.equals(tm, "20707")) {
                            SearchShopGoodsEntity searchShopGoodsEntity = JsonUtils.parseJson(tp, SearchShopGoodsEntity.class);
                            // The search entity is sent with its tag list cleared and its tag name
                            // replaced by the target's tt value.
                            searchShopGoodsEntity.setTagList(null);
                            searchShopGoodsEntity.setTagname(tt);
                            jumpSearchGoodsActivity(searchShopGoodsEntity);
                        } else {
                            // Any other tm value goes to the generic forwarder with the whole
                            // target condition.
                            PageForwardUtils.INSTANCES.forward(context, adSchema.getTargetCondition());
                        }
                    }else {
                        MyToast.show(context, "无效地址");
                    }
                }
            });
            return;
        }
        // Two or more ads use the pager, so the single image is hidden.
        mViewpager.setVisibility(VISIBLE);
        onePictureIv.setVisibility(GONE);

        for (int i = 0; i < adLists.size(); i++) {
            // Captures the loop index for the click handler, which looks up the ad in adLists at
            // click time.
            final int finalI = i;
            adSchema = adLists.get(i);
            String iconsUrl = adSchema.getIconsUrl();
            // A new ImageView per ad, center-cropped, so pager page i shows adLists.get(i).
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(iconsUrl)) {
                Glide.with(context)
                        .load(iconsUrl)
                        .error(new ColorDrawable(write_color))
                        .placeholder(new ColorDrawable(write_color))
                        .into(iv);
            }
            vpList.add(iv);
            // Adds the dot for index i, keeping the dot row the same length as vpList.
            initDot(i);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBannerClickListener.onBannerClick(finalI);
                    AdSchema adSchemas = adLists.get(finalI);
                    if (adSchemas.getTargetCondition() != null) {
                        String url = adSchemas.getTargetCondition().getTu();
                        String tm = adSchemas.getTargetCondition().getTm();
                        String tp = adSchemas.getTargetCondition().getTp();
                        String tt = adSchemas.getTargetCondition().getTt();
                        if (TextUtils.equals(tm, BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) {
                            if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
                                MyToast.show(context, "无效地址");
                            } else {
                                PageForwardUtils.INSTANCES.forward(context, adSchemas.getTargetCondition());
                            }
                        } else if (TextUtils.equals(tm, "20506")) {
                            jumpTodayGoodGoodsActivity(adSchemas.getTargetCondition());
                        } else if (TextUtils.equals(tm, "20601")) {
                            GoodsIdParam goodsIdParam = JsonUtils.parseJson(tp, GoodsIdParam.class);
                            String goodsid = goodsIdParam.getGoodsid();
                            if (!TextUtils.isEmpty(goodsid)) {
                                jumpSelfGoodsDetailActivity(goodsid);
                            }
                        } else if (TextUtils.equals(tm, "20602")) {
                            ShopDetailParams shopDetailParams = JsonUtils.parseJson(tp, ShopDetailParams.class);
                            String shopid = shopDetailParams.getShopid();
                            String goodsid = shopDetailParams.getGoodsid();
                            jumpShopGoodsDetailActivty(shopid, goodsid);
                        } else if (TextUtils.equals(tm, "20701")) {
                            ShopIdParam shopIdParam = JsonUtils.parseJson(tp, ShopIdParam.class);
                            String shopid = shopIdParam.getShopid();
                            if (!TextUtils.isEmpty(shopid) ) {
                                jumpSmallShopDetailActivity(shopid);
                            }
                        } else if (TextUtils.equals(tm, "20707")) {
                            SearchShopGoodsEntity searchShopGoodsEntity = JsonUtils.parseJson(tp, SearchShopGoodsEntity.class);
                            searchShopGoodsEntity.setTagList(null);
                            searchShopGoodsEntity.setTagname(tt);
                            jumpSearchGoodsActivity(searchShopGoodsEntity);
                        } else {
                            PageForwardUtils.INSTANCES.forward(context, adSchemas.getTargetCondition());
                        }
                    }else {
                        MyToast.show(context, "无效地址");
                    }
                }
            });
        }
        // The adapter must be set before initListener, which selects item 0 and enables the first
        // dot.
        initAdapter();
        initListener();
    }

    private void initDot(int i) {
        countAdv++;
        dotView = new View(context);
        dotView.setBackgroundResource(R.drawable.dot_selector);
        // Each dot is 20 by 20 pixels, with a 10 pixel left margin on every dot but the first, so
        // three dots take 20+30+30 = 80 pixels.
        LinearLayout.LayoutParams LL_LP = new LinearLayout.LayoutParams(20, 20);
        if (i != 0) {
            LL_LP.leftMargin = 10;
        }
        dotView.setLayoutParams(LL_LP);
        // Dots start disabled; dot_selector draws the enabled one as the current page.
        dotView.setEnabled(false);
        mLlDots.addView(dotView);
    }

    private void initAdapter() {
        adBannerPagerAdapter = new AdBannerPagerAdapter(vpList, context, adLists);
        mViewpager.setAdapter(adBannerPagerAdapter);
    }

    private void initListener() {
        // With no pages there are no dots to enable, so no listener or timer is started.
        if (vpList.size() == 0) {
            return;
        }
        mViewpager.setCurrentItem(0);
        // prePosition is 0 here, so the first dot is marked as the current page.
        mLlDots.getChildAt(prePosition).setEnabled(true);
        mViewpager.addOnPageChangeListener(this);
        handler = new MyHandler(mViewpager, vpList);
        // The first auto-advance fires 3 seconds after filling, and MyHandler keeps re-posting
        // after that.
        handler.sendEmptyMessageDelayed(0, 3000);  //使用延迟handler实现轮播
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the pager position onto a dot index; with 3 images, position 4 gives dot 1, and the
        // old dot at prePosition is disabled after the new one is enabled.
        int newPosition = position % vpList.size();
        mLlDots.getChildAt(newPosition).setEnabled(true);
        mLlDots.getChildAt(prePosition).setEnabled(false);
        prePosition = newPosition;
    }

    @Override
    public void onPageScrollStateChanged(int status) {
        switch (status) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                isScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:

                isScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // After a drag that ends idle without settling, the last page wraps to page 0 and
                // page 0 wraps to the last page, so swiping past either end loops around.
                if (mViewpager.getCurrentItem() == mViewpager.getAdapter().getCount() - 1 && !isScrolled) {
                    mViewpager.setCurrentItem(0);
                } else if (mViewpager.getCurrentItem() == 0 && !isScrolled) {
                    mViewpager.setCurrentItem(mViewpager.getAdapter().getCount() - 1);
                }
                break;
        }
    }

    /**
     * 解决HandlerLeak："static"，因为每个内部类实例都保留对外部类实例的引用类的
     */
    public static class MyHandler extends Handler {

        List<ImageView> vpList;
        ViewPager viewpager;

        /**
         * Takes the pager and page list directly, so the handler reads the current item and page
         * count without going through the banner view.
         */
        public MyHandler(ViewPager viewpager, List<ImageView> vpList) {

            this.vpList = vpList;
            this.viewpager = viewpager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewpager != null && vpList != null && vpList.size() > 0) {
                // At or past the last index it goes back to 0; with 3 images, item 2 goes to 0 and
                // item 1 goes to 2.
                if (viewpager.getCurrentItem() >= vpList.size() - 1) {
                    viewpager.setCurrentItem(0);
                } else {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);  //实现自动轮播
                }
            }
            // Re-posts even when the pager or list is missing, so only clearHandler stops the
            // cycle.
            sendEmptyMessageDelayed(0, 3000);
        }
    }

    //跳转今日一品详情
    private void jumpTodayGoodGoodsActivity(TargetCondition targetCondition) {
        // Passes the whole target condition to the generic forwarder, the same call as the
        // fallback branch.
        PageForwardUtils.INSTANCES.forward(context, targetCondition);
    }

    //跳转到自有商家详情
    private void jumpSelfGoodsDetailActivity(String goodsid) {
        // The goods id travels under the key goods_id, and the router alias is the target
        // Activity's class name.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsid);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(SelfGoodsDetailActivityNew.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    //跳转会员店详情
    private void jumpSmallShopDetailActivity(String shopid) {
        Bundle bundle = new Bundle();
        // The shop id is sent under the key shopId to the page named by H5ShopTemplateActivity.
        bundle.putString("shopId", shopid);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(H5ShopTemplateActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    //跳转搜索页
    private void jumpSearchGoodsActivity(SearchShopGoodsEntity searchShopGoodsEntity) {
        Bundle bundle = new Bundle();
        // The entity is put in the Bundle as a Serializable under search.goods.key.
        bundle.putSerializable("search.goods.key", searchShopGoodsEntity);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(SearchGoodsActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }

    //跳到普通商家详情页面
    private void jumpShopGoodsDetailActivty(String shopid, String goodsid) {
        Bundle bundle = new Bundle();
        // Both ids go to the page named by SmallShopGoodsDetailActivity, under the keys goods_id
        // and store_id.
        bundle.putString("goods_id", goodsid);
        bundle.putString("store_id", shopid);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder
                .INSTANCE
                .getBuilder()
                .alias(SmallShopGoodsDetailActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(context, pageRouterRequest);
    }



    /**
     * Stops auto-scrolling by removing every pending message; without this call MyHandler keeps
     * re-posting every 3 seconds.
     */
    public void clearHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes a second call do nothing; filledData will not start a new
            // one while adLists is non-empty.
            handler = null;
        }
    }
}
