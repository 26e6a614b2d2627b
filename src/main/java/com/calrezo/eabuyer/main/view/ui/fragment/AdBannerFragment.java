/*
 * Shows the ads passed in the fragment arguments as a banner: a single static image for one ad, or
 * a paged carousel with indicator dots for two or more. getData picks the mode and loads each
 * image with Glide. In carousel mode, initAdapter and initListener then start a background thread
 * that asks the handler to advance the pager every three seconds until onDestroy sets
 * isSwitchPager. A tap on any ad reads its TargetCondition and routes by the tm code, either to a
 * page built here or to PageForwardUtils.
 */
package com.calrezo.eabuyer.main.view.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.goodsdetail.view.activity.SelfGoodsDetailActivity;
import com.calrezo.eabuyer.goodsdetail.view.activity.ShopGoodsDetailActivity;
import com.calrezo.eabuyer.main.adapter.AdBannerPagerAdapter;
import com.calrezo.eabuyer.main.model.entity.GoodsIdParam;
import com.calrezo.eabuyer.main.model.entity.ShopDetailParams;
import com.calrezo.eabuyer.main.model.entity.ShopIdParam;
import com.calrezo.eabuyer.nearby.model.AdSchema;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.view.SearchGoodsActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import java.util.ArrayList;
import java.util.List;
import com.calrezo.eabuyer.common.push.BuyerPageForwardBuilder;

public class AdBannerFragment extends BaseCommonFragment implements ViewPager.OnPageChangeListener {
    /**
     * Argument key under which callers must store a serializable List of AdSchema before the view
     * is created, because getData reads it from initView.
     */
    public static final String SHOP_AD = "shop_ad";
    private ViewPager mViewpager;
    private LinearLayout mLlDots;
    private AdBannerPagerAdapter adBannerPagerAdapter;
    /**
     * One ImageView per ad, in list order, handed to the pager adapter; its size is also the
     * divisor that maps pager positions to dot indices.
     */
    private List<ImageView> vpList = new ArrayList<ImageView>();
    private List<AdSchema> adList;
    private View dotView;
    private ImageView iv;
    /**
     * Index of the dot that is currently enabled, always in the range 0 to ad count minus one; it
     * starts at 0 to match the initial page chosen in initListener.
     */
    private int prePosition = 0;
    /**
     * Stop flag for the auto-scroll thread, set in onDestroy.
     */
    private boolean isSwitchPager = false;
    private int[] imageIds = {R.drawable.flower, R.drawable.load, R.drawable.sunning, R.drawable.water, R.drawable.yun};
    private ImageView onePictureIv;
    /**
     * In single-ad mode this holds the one ad that the click listener reads; in carousel mode the
     * loop overwrites it, so it ends as the last ad.
     */
    private AdSchema adSchema;
    private int write_color;
    @Override
    protected int getViewId() {
        return R.layout.fragment_ad_banner;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        mViewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // Keeps the banner at a 1080:337.5 aspect ratio of screen width, rounded to the nearest
        // pixel by adding 0.5 before truncating: 1080 gives 337.5 + 0.5 = 338, and 720 gives 225 +
        // 0.5 = 225.5, which truncates to 225.
        int height = (int)(Platform.getScreenWidth(getActivity())*337.5f/1080.0f+0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        mViewpager.setLayoutParams(layoutParams);
        mLlDots = (LinearLayout) view.findViewById(R.id.ll_dots_group);
        // Solid colour used as both the placeholder and the error drawable for every ad image.
        write_color = getContext().getResources().getColor(R.color.Buyer_FFFFFF);
        onePictureIv = (ImageView)view.findViewById(R.id.ad_banner_one_picture_iv);
        getData();

    }

    /**
     * Null arguments, a null list and an empty list all return early, so no image is loaded and no
     * listener is set.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            adList = (List<AdSchema>) bundle.getSerializable(SHOP_AD);
            if(adList == null || adList.size() == 0) {
                return;
            } else if(adList.size() == 1) {
                mViewpager.setVisibility(View.GONE);
                onePictureIv.setVisibility(View.VISIBLE);
                adSchema = adList.get(0);
                String iconsUrl = adSchema.getIconsUrl();
                if(!TextUtils.isEmpty(iconsUrl)) {
                    // Glide is skipped when the URL is empty, which leaves the view without an
                    // image rather than showing the placeholder colour.
                    Glide.with(getContext()).load(iconsUrl).error(new ColorDrawable(write_color)).placeholder(new ColorDrawable(write_color)).into(onePictureIv);
                }
                onePictureIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing TargetCondition shows a toast instead of navigating.
                        if(adSchema.getTargetCondition() != null) {
                            String url = adSchema.getTargetCondition().getTu();
                            String tm = adSchema.getTargetCondition().getTm();
                            String tp = adSchema.getTargetCondition().getTp();
                            String tt = adSchema.getTargetCondition().getTt();
                            // Web targets go through PageForwardUtils only when the tu URL is
                            // non-empty and matches Patterns.WEB_URL; otherwise the user gets a
                            // toast.
                            if(TextUtils.equals(tm,BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) {
                                if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                                    PageForwardUtils.INSTANCES.forward(getContext(), adSchema.getTargetCondition());
                                } else {
                                    MyToast.show(getContext(), "无效地址");
                                }
                            } else if(TextUtils.equals(tm,"20506")) {
                                jumpTodayGoodGoodsActivity(adSchema.getTargetCondition());
                            } else if(TextUtils.equals(tm,"20601")) {
                                // For these codes the tp string is JSON parsed into a parameter
                                // object; the goods or shop id must be non-empty before the jump,
                                // except for the shop-goods case, which passes both ids through
                                // unchecked.
                                GoodsIdParam goodsIdParam = JsonUtils.parseJson(tp, GoodsIdParam.class);
                                String goodsid = goodsIdParam.getGoodsid();
                                if(!TextUtils.isEmpty(goodsid)) {
                                    jumpSelfGoodsDetailActivity(goodsid);
                                                                }
                            } else if(TextUtils.equals(tm,"20602")) {
                                    ShopDetailParams shopDetailParams = JsonUtils.parseJson(tp, ShopDetailParams.class);
                                    String shopid = shopDetailParams.getShopid();
                                    String goodsid = shopDetailParams.getGoodsid();
                                    jumpShopGoodsDetailActivty(shopid,goodsid);
                            } else if(TextUtils.equals(tm,"20701")) {
                                    ShopIdParam shopIdParam = JsonUtils.parseJson(tp, ShopIdParam.class);
                                    String shopid = shopIdParam.getShopid();
                                    if(!TextUtils.isEmpty(shopid)) {
                                        jumpSmallShopDetailActivity(shopid);
                                    }
                            } else if(TextUtils.equals(tm,"20707")) {
                                    // The search entity comes from tp, with its tag list cleared
                                    // and its tag name replaced by the condition's tt before it is
                                    // handed to the search page.
                                    SearchShopGoodsEntity searchShopGoodsEntity = JsonUtils.parseJson(tp, SearchShopGoodsEntity.class);
                                    searchShopGoodsEntity.setTagList(null);
                                    searchShopGoodsEntity.setTagname(tt);
                                    jumpSearchGoodsActivity(searchShopGoodsEntity);
                            } else {
                                PageForwardUtils.INSTANCES.forward(getContext(), adSchema.getTargetCondition());
                            }
                        } else {
                            MyToast.show(getContext(), "无效地址");
                        }
                    }
                });
            } else {

                // Two or more ads use the pager. Each ad gets its own ImageView, dot and click
                // listener, all in the same index order, so page i, dot i and adList entry i stay
                // aligned.
                mViewpager.setVisibility(View.VISIBLE);
                onePictureIv.setVisibility(View.GONE);

                for(int i=0;i<adList.size();i++) {
                    adSchema = adList.get(i);
                    String iconsUrl = adSchema.getIconsUrl();
                    iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if(!TextUtils.isEmpty(iconsUrl)) {
                        Glide.with(getContext()).load(iconsUrl).error(new ColorDrawable(write_color)).placeholder(new ColorDrawable(write_color)).into(iv);
                    }
                    vpList.add(iv);

                    initDot(i);

                    // The listener captures the index and reads adList at click time because the
                    // adSchema field has moved on to later ads by the time anyone taps.
                    final int finalI = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This routing repeats the single-image listener, so a new tm code
                            // must be added in both places to behave the same.
                            AdSchema adSchemas = adList.get(finalI);
                            if(adSchemas.getTargetCondition() != null) {
                                String url = adSchemas.getTargetCondition().getTu();
                                String tm = adSchemas.getTargetCondition().getTm();
                                String tp = adSchemas.getTargetCondition().getTp();
                                String tt = adSchemas.getTargetCondition().getTt();
                                if(TextUtils.equals(tm,BuyerPageForwardBuilder.WEB_PAGE_ALIAS)) {
                                    if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                                        PageForwardUtils.INSTANCES.forward(getContext(), adSchemas.getTargetCondition());
                                    } else {
                                        MyToast.show(getContext(), "无效地址");
                                    }
                                } else if(TextUtils.equals(tm,"20506")) {
                                    jumpTodayGoodGoodsActivity(adSchemas.getTargetCondition());
                                } else if(TextUtils.equals(tm,"20601")) {
                                    GoodsIdParam goodsIdParam = JsonUtils.parseJson(tp, GoodsIdParam.class);
                                    String goodsid = goodsIdParam.getGoodsid();
                                    if(!TextUtils.isEmpty(goodsid)) {
                                        jumpSelfGoodsDetailActivity(goodsid);
                                    }
                                } else if(TextUtils.equals(tm,"20602")) {
                                    ShopDetailParams shopDetailParams = JsonUtils.parseJson(tp, ShopDetailParams.class);
                                    String shopid = shopDetailParams.getShopid();
                                    String goodsid = shopDetailParams.getGoodsid();
                                    jumpShopGoodsDetailActivty(shopid,goodsid);
                                } else if(TextUtils.equals(tm,"20701")) {
                                    ShopIdParam shopIdParam = JsonUtils.parseJson(tp, ShopIdParam.class);
                                    String shopid = shopIdParam.getShopid();
                                    if(!TextUtils.isEmpty(shopid)) {
                                        jumpSmallShopDetailActivity(shopid);
                                    }
                                } else if(TextUtils.equals(tm,"20707")) {
                                    SearchShopGoodsEntity searchShopGoodsEntity = JsonUtils.parseJson(tp, SearchShopGoodsEntity.class);
                                    searchShopGoodsEntity.setTagList(null);
                                    searchShopGoodsEntity.setTagname(tt);
                                    jumpSearchGoodsActivity(searchShopGoodsEntity);
                                } else {
                                    PageForwardUtils.INSTANCES.forward(getContext(), adSchemas.getTargetCondition());
                                }
                            } else {
                                MyToast.show(getContext(), "无效地址");
                            }
                        }
                    });
                }
                // The adapter must be set after the loop so that vpList is complete, and before
                // initListener, which selects an item and reads the dots.
                initAdapter();
                initListener();
            }
        }
    }




    /**
     * Adds one 20 by 20 pixel dot per ad. Every dot but the first gets a 10 pixel left gap, and
     * each starts disabled; dot_selector is expected to draw the enabled state as the current
     * page.
     */
    private void initDot(int i) {
        dotView = new View(getContext());
        dotView.setBackgroundResource(R.drawable.dot_selector);
        LinearLayout.LayoutParams LL_LP = new LinearLayout.LayoutParams(20, 20);
        if (i != 0){
            LL_LP.leftMargin = 10;
        }
        dotView.setLayoutParams(LL_LP);
        dotView.setEnabled(false);
        mLlDots.addView(dotView);
    }

    private void initAdapter() {
        adBannerPagerAdapter = new AdBannerPagerAdapter(vpList,getContext(),adList);
        mViewpager.setAdapter(adBannerPagerAdapter);
    }

    /**
     * Runs only when there are pages; with an empty vpList the modulo below would divide by zero.
     */
    private void initListener() {
        if (vpList.size()!=0){
            // Picks the largest multiple of the ad count at or below Integer.MAX_VALUE/2
            // (1073741823). For 3 ads the remainder is 0, so the item is 1073741823; for 2 ads the
            // remainder is 1, so it is 1073741822. Either way item % count is 0, which matches dot
            // 0.
            int item = Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%vpList.size();
            mViewpager.setCurrentItem(item);
            // Enables dot 0 directly because setCurrentItem runs before the page listener is
            // added, so onPageSelected does not fire for this first page.
            mLlDots.getChildAt(prePosition).setEnabled(true);
            mViewpager.addOnPageChangeListener(this);
            // The worker thread never touches views. It sleeps 3000 ms and then posts message 0,
            // checking isSwitchPager only before each sleep, so it can post once more after
            // onDestroy before it exits.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!isSwitchPager){
                        SystemClock.sleep(3000);
                        handler.sendEmptyMessage(0);
                    }
                }
            }).start();
        }

    }
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the fragment, where the ViewPager can be changed. Each message moves the pager
     * forward by one item, animated by default.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentItem = mViewpager.getCurrentItem();
            mViewpager.setCurrentItem(currentItem + 1);
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reduces the large pager position to a dot index; for example, with 3 ads, position
        // 1073741824 gives 1073741824 % 3 = 1. The new dot is enabled before the old one is
        // disabled, and prePosition is then updated for the next change.
        int newPosition = position % vpList.size();
        mLlDots.getChildAt(newPosition).setEnabled(true);
        mLlDots.getChildAt(prePosition).setEnabled(false);
        prePosition = newPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //当界面销毁时 要暂停图片轮播的线程
        isSwitchPager = true;
    }

    /**
     * Passes the whole condition to the common forwarder; no parameters are parsed here.
     */
    private void jumpTodayGoodGoodsActivity(TargetCondition targetCondition) {
        PageForwardUtils.INSTANCES.forward(getContext(), targetCondition);
    }

    /**
     * 自店商品详情界面
     */
    private void jumpSelfGoodsDetailActivity(String goodsid) {
        // The router looks up the target by the activity's class name, and the receiving page
        // reads the goods id under the key goods_id.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsid);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SelfGoodsDetailActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 小店首页界面
     */
    private void jumpSmallShopDetailActivity(String shopid) {
        // The shop id goes under the key shopId to the H5 shop template page.
        Bundle bundle2 = new Bundle();
        bundle2.putString("shopId",shopid);
        PageRouterRequest pageRouterRequest1 = PageRouterRqBuilder.INSTANCE.getBuilder().alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle2).build();
        RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest1);
    }

    /**
     * 搜索商品界面
     */
    private void jumpSearchGoodsActivity(SearchShopGoodsEntity searchShopGoodsEntity) {
        Bundle bundle = new Bundle();
        // The whole entity is passed as a Serializable under search.goods.key, so it carries the
        // tag name set by the caller.
        bundle.putSerializable("search.goods.key",searchShopGoodsEntity);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SearchGoodsActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(),pageRouterRequest);
    }

    /**
     * 小店商品详情界面
     */
    private void jumpShopGoodsDetailActivty(String shopid,String goodsid) {
        // The shop-goods page gets both ids, goods_id and store_id; either may be null because the
        // caller does not check them.
        Bundle bundle1 = new Bundle();
        bundle1.putString("goods_id", goodsid);
        bundle1.putString("store_id", shopid);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShopGoodsDetailActivity.class.getName()).paramBundle(bundle1).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }
}
