/*
 * Drives the detail screen for one product as the passive view of SelfGoodsDetailPresenter: each
 * onResume asks the presenter to load the goods detail, and the presenter answers through the
 * SelfGoodsDetailView callbacks. A successful load arrives as one view object, which
 * showGoodsViewObject spreads over the picture pager, price rows, seckill countdown, cross-border
 * block, shop row and three tabbed detail pages. Failures swap in one of three prebuilt empty
 * pages at the top of the root layout. Each of their retry taps reloads the detail, and every
 * state change first removes any empty page already shown. Clicks are routed by view identity
 * either to presenter actions or to local UI such as the top-right menu, the discount dialog and
 * scroll-to-top.
 */
package com.calrezo.eabuyer.goodsdetail;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailTabAdapter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecViewObject;
import com.calrezo.eabuyer.goodsdetail.presenter.SelfGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.view.DetailScrollView;
import com.calrezo.eabuyer.goodsdetail.view.GoodsActiveDialog;
import com.calrezo.eabuyer.goodsdetail.view.SlideDetailsLayout;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

/**
 * Binds SelfGoodsDetailPresenter through the annotation. The activity is also the click listener
 * for every tappable view and the address picker's selection listener.
 */
@RequiresPresenter(SelfGoodsDetailPresenter.class)
public class SelfGoodsDetailActivity extends BaseCommonActivity<SelfGoodsDetailPresenter> implements SelfGoodsDetailView, View.OnClickListener, AddressSelectListener {

    private SlideDetailsLayout goodsDetailSdl;
    private LinearLayout shopLL;
    private TabLayout slidedetailsBehind;
    private ViewPager viewPager;
    private LinearLayout distributionLl;
    private ImageView shopLogo, crossBorderIv;
    private TextView shopName, selectedSku, disCountTv, supplyLocationTv, epTitleTv, sendAddressTv;
    private LinearLayout disCountLL, notSupportTv;
    private RelativeLayout left;
    private View right, leftLine, rightLine;
    private TextView share, collect, backHome;
    private TextView goodsPriceTv, goodsNameTv, inventoryTv, tvPreDisPrice, freePostageTv;
    private TextView seckillPriceTv, secKillOldPriceTv, endTimeContentTv, toTopTv;
    private TextView addToCartTv, buyNowTv, crossBorderName, sendArea;
    private ViewPager goodsPicsAsvp;
    private DetailScrollView detailScrollview;
    private CirclePageIndicator circlePageIndicator;
    private ImageView goToShopCartIv;
    private NetProgressBar progressBar;
    private BadgeView countInCart;
    private ImageView popupWindowTopLine;
    private View fakePopupWindow, popupWindowGreyArea;
    private GoodsDetailTabAdapter goodsDetailTabAdapter;
    private GoodsDetailsImageAdapter goodsDetaiImageAdapter;
    /**
     * Static, so it is shared by every instance of this activity. The slide listener in addEvents
     * writes it and toTop reads it, and it is null until the first status change.
     */
    private static SlideDetailsLayout.Status STATUS;
    private LinearLayout rootLl;
    /**
     * Retry pages for server, network and no-data failures, built once in initErrorPage; their
     * views are added to and removed from rootLl rather than rebuilt.
     */
    private EmptyPageModel serverEmptyPageModel;
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel emptyPageModel;
    private LinearLayout crossBorderLl, normalPriceLl, secKillPriceLl;
    /**
     * Created on the first discount tap and reused afterwards, so it keeps the extra entity that
     * was current at that first tap.
     */
    private GoodsActiveDialog goodsActiveDialog;
    private CountdownView countdownView;
    /**
     * Last extra info taken from showGoodsViewObject; it is null when the view object carries
     * none.
     */
    private PlatFormGoodsDetailExtraEntity extraEntity;
    /**
     * Created and prepared in onCreate, shown from the delivery row, and it reports the chosen
     * address back through onAddressSelected.
     */
    private ChooseAddressUtil_1 chooseAddressUtil;

    /**
     * Looks up every view once and builds the adapters. initErrorPage runs last so the retry pages
     * exist before any error or content callback arrives.
     */
    @Override
    public void initView() {
        goodsDetailSdl = (SlideDetailsLayout) findViewById(R.id.goods_detail_sdl);
        detailScrollview = (DetailScrollView) findViewById(R.id.detail_scrollview);
        goodsPicsAsvp = (ViewPager) findViewById(R.id.goods_pics_asvp);
        goodsPriceTv = (TextView) findViewById(R.id.goods_price_tv);
        tvPreDisPrice = (TextView) findViewById(R.id.pre_dis_price_tv);
        // The pre-discount price is drawn struck through, and the seckill old price below gets the
        // same treatment.
        tvPreDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        inventoryTv = (TextView) findViewById(R.id.inventory_tv);
        goodsNameTv = (TextView) findViewById(R.id.goods_name_tv);
        distributionLl = (LinearLayout) findViewById(R.id.distribution_ll);
        supplyLocationTv = (TextView) findViewById(R.id.supply_location_tv);
        sendAddressTv = (TextView) findViewById(R.id.send_address_tv);
        slidedetailsBehind = (TabLayout) findViewById(R.id.slidedetails_behind);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        toTopTv = (TextView) findViewById(R.id.to_top_tv);
        goToShopCartIv = (ImageView) findViewById(R.id.go_to_shop_cart_iv);
        addToCartTv = (TextView) findViewById(R.id.add_to_cart_tv);
        buyNowTv = (TextView) findViewById(R.id.buy_now_tv);

        // Back and menu buttons live inside the layout's own top bar, which is why the base
        // toolbar is hidden further down.
        View topBar = findViewById(R.id.toplayout);
        left = (RelativeLayout) topBar.findViewById(R.id.rl_left_tool_bar);
        right = topBar.findViewById(R.id.rl_right_tool_bar);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        popupWindowTopLine = (ImageView) findViewById(R.id.popup_window_top_line);
        fakePopupWindow = findViewById(R.id.popup_window_view);
        share = (TextView) findViewById(R.id.share_tv);
        collect = (TextView) findViewById(R.id.collect_tv);
        backHome = (TextView) findViewById(R.id.back_home_tv);
        rootLl = (LinearLayout) findViewById(R.id.root_ll);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        freePostageTv = (TextView) findViewById(R.id.free_postage_tv);

        getToolbar().setVisibility(View.GONE);
        // The badge is anchored to the cart icon and filled by showCountInCart.
        countInCart = new BadgeView(this, goToShopCartIv);
        popupWindowGreyArea = findViewById(R.id.gray_area);
        notSupportTv = (LinearLayout) findViewById(R.id.not_support_ll);
        // Makes the picture area square at the screen width: a 1080 px wide display gives a 1080
        // by 1080 box.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        findViewById(R.id.rl).setLayoutParams(params);
        goodsDetaiImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsDetailTabAdapter = new GoodsDetailTabAdapter(getSupportFragmentManager());
        goodsPicsAsvp.setAdapter(goodsDetaiImageAdapter);
        // The indicator is bound after the adapter is set so it follows the picture pager's pages.
        circlePageIndicator.setViewPager(goodsPicsAsvp);

        //店铺
        shopLL = (LinearLayout) findViewById(R.id.shop_ll);
        shopLogo = (ImageView) findViewById(R.id.shop_logo_iv);
        shopName = (TextView) findViewById(R.id.shop_name_tv);
        
        //sku数据设置
        selectedSku = (TextView) findViewById(R.id.selected_sku_tv);
        
        //满减优惠
        disCountTv = (TextView) findViewById(R.id.discount_tv);
        epTitleTv = (TextView) findViewById(R.id.ep_title_tv);
        disCountLL = (LinearLayout) findViewById(R.id.discount_ll);

        //秒杀
        seckillPriceTv = (TextView) findViewById(R.id.second_kill_price);
        secKillOldPriceTv = (TextView) findViewById(R.id.second_kill_old_price);
        secKillOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        endTimeContentTv = (TextView) findViewById(R.id.end_time_content_tv);
        countdownView = (CountdownView) findViewById(R.id.count_down_cv);
        normalPriceLl = (LinearLayout) findViewById(R.id.normal_price_ll);
        secKillPriceLl = (LinearLayout) findViewById(R.id.sec_kill_ll);

        //海淘数据填充设置
        crossBorderIv = (ImageView) findViewById(R.id.cross_border_iv);
        crossBorderLl = (LinearLayout) findViewById(R.id.cross_border_ll);
        crossBorderName = (TextView) findViewById(R.id.cross_border_name);
        sendArea = (TextView) findViewById(R.id.send_area_tv);
        // Must run before any error or content callback, since removeAllChildView and the three
        // error methods dereference all three page models.
        initErrorPage();
    }

    /**
     * Each page retries by asking the presenter to load the goods detail again; the three builders
     * differ only in page type.
     */
    private void initErrorPage() {
        serverEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().getGoodsDetail();
                    }
                }).build(this);
        wifiEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().getGoodsDetail();
                    }
                }).build(this);
        emptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().getGoodsDetail();
                    }
                }).build(this);
    }

    /**
     * Registers the activity as click listener for the screen's controls. Scroll-to-top starts
     * hidden and is shown only while the slide layout reports OPEN.
     */
    @Override
    public void addEvents() {
        super.addEvents();
        toTopTv.setVisibility(View.GONE);
        distributionLl.setOnClickListener(this);
        goToShopCartIv.setOnClickListener(this);
        addToCartTv.setOnClickListener(this);
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        share.setOnClickListener(this);
        collect.setOnClickListener(this);
        backHome.setOnClickListener(this);
        toTopTv.setOnClickListener(this);
        goToShopCartIv.setOnClickListener(this);
        popupWindowGreyArea.setOnClickListener(this);
        buyNowTv.setOnClickListener(this);
        goodsDetailSdl.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                // Remembered so toTop can tell whether there is an open state to close.
                STATUS = status;
                if (status != SlideDetailsLayout.Status.OPEN) {
                    toTopTv.setVisibility(View.GONE);
                } else {
                    toTopTv.setVisibility(View.VISIBLE);
                }
            }
        });

        shopLL.setOnClickListener(this);
        disCountLL.setOnClickListener(this);
        selectedSku.setOnClickListener(this);
    }


    /**
     * Feeds the three tabs in the fixed order details, parameters, service. The parameters bundle
     * stores its value under "key" while the other two use "url", so changing a key or the array
     * order changes what each tab page receives.
     */
    private void setUpDetails(String detailsUrl, String parametersUrl, String serviceUrl) {
        Bundle detailsBundle = new Bundle();
        Bundle parametersBundle = new Bundle();
        Bundle serviceBundle = new Bundle();
        detailsBundle.putString("url", detailsUrl);
        parametersBundle.putString("key", parametersUrl);
        serviceBundle.putString("url", serviceUrl);
        goodsDetailTabAdapter.setData(new Bundle[]{detailsBundle, parametersBundle, serviceBundle});
        // The adapter is set before setupWithViewPager so the TabLayout builds its tabs from the
        // adapter's pages. This runs on every successful load, so the tabs are rebuilt each time.
        viewPager.setAdapter(goodsDetailTabAdapter);
        slidedetailsBehind.setupWithViewPager(viewPager);
    }


    /**
     * Parses the count and caps the badge at 99: "150" shows 99, "7" shows 7, and "0" hides the
     * badge. A string that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void showCountInCart(String goodsCount) {
        Logger.e("GoodsDetailPresenterImp", "goodsCount " + goodsCount);
        int count = Integer.parseInt(goodsCount);
        if (count != 0) {
            if (count > 99) {
                countInCart.setText("99");
            } else {
                countInCart.setText(String.valueOf(count));
            }
            countInCart.show();
        } else {
            // A zero count hides the badge through setVisibility, while nonzero counts go through
            // show().
            countInCart.setVisibility(View.GONE);
        }
    }

    /**
     * Content path for a successful load. It clears any empty page and re-shows the menu button
     * that the error paths hide, then fills every section from the view object. Row visibilities
     * come straight from the view object, so the view object decides which rows appear.
     */
    @Override
    public void showGoodsViewObject(final SelfGoodsDetailViewObject viewObject) {
        removeAllChildView();
        right.setVisibility(View.VISIBLE);
        disCountLL.setVisibility(viewObject.getDisountVisibility());
        findViewById(R.id.discount_line_view).setVisibility(viewObject.getDisountVisibility());
        disCountTv.setVisibility(viewObject.getDiscountTitleVisibility());
        epTitleTv.setVisibility(viewObject.getEpTitleVisibility());
        selectedSku.setVisibility(viewObject.getSpecVisibility());
        findViewById(R.id.select_sku_line_view).setVisibility(viewObject.getSpecVisibility());

        //extra数据
        extraEntity = viewObject.getGoodsExtraInfo();
        // Holds the coloured holiday prefix when there is one and stays null otherwise, so the
        // name is used alone.
        SpannableStringBuilder builder = null;
        if (extraEntity != null) {
            String holidayTitle = extraEntity.getHolidayTitle();
            if (!TextUtils.isEmpty(holidayTitle)) {
                builder = SpannableStringBuilder.valueOf(holidayTitle);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffe94843);
                // The span covers only the holiday title, so the name appended afterwards falls
                // outside it. For example, title "Sale" and name "Tea" give "SaleTea" with only
                // the first four characters coloured.
                builder.setSpan(redSpan, 0, holidayTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            disCountTv.setText(extraEntity.getDiscountTitle());
            epTitleTv.setText(extraEntity.getEpTitle());
        }

        //商品名称价格
        if (builder == null) {
            builder = SpannableStringBuilder.valueOf(viewObject.getGoodsName());
        } else {
            builder.append(viewObject.getGoodsName());
        }
        goodsNameTv.setText(builder);
        goodsPriceTv.setText(viewObject.getGoodsPrice());
        tvPreDisPrice.setText(viewObject.getPreDisPrice());
        // Current and pre-discount prices are written to both the normal and the seckill rows;
        // setUpSecondsKill later picks which row is visible.
        seckillPriceTv.setText(viewObject.getGoodsPrice());
        secKillOldPriceTv.setText(viewObject.getPreDisPrice());

        //划线价
        secKillOldPriceTv.setVisibility(viewObject.getSecKillOldPriceOneLineVisibility());
        tvPreDisPrice.setVisibility(viewObject.getPreDisVisibility());

        //处理库存
        inventoryTv.setText(getString(R.string.goods_inventory, viewObject.getInventory()));
        inventoryTv.setVisibility(viewObject.getInventoryVisibility());

        //商品地点
        supplyLocationTv.setText(getString(R.string.supply_to, viewObject.getSupplyLocation()));

        //购买按扭的状态
        boolean canBuy = viewObject.isCanBuy();
        // Both purchase buttons follow the same canBuy flag.
        addToCartTv.setEnabled(canBuy);
        buyNowTv.setEnabled(canBuy);

        //处理商品状态下线
        String goodsStatusContent = viewObject.getGoodsStatusContent();

        //商品详情详情
        goodsDetaiImageAdapter.setData(viewObject.getImageUrls(), goodsStatusContent);
        // The picture pager receives the image URLs together with the goods status text.
        String detailUrl = viewObject.getDetailUrl();
        String serviceUrl = viewObject.getServiceUrl();
        String goodsParameters = viewObject.getGoodsParameters();
        changeCollect(viewObject);
        // The shop entity is dereferenced without a check, so the view object must carry one.
        SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity = viewObject.getShopDetailEntity();
        Glide.with(this).load(shopDetailEntity.getShopLogourl()).into(shopLogo);
        shopName.setText(shopDetailEntity.getShopName());
        freePostageTv.setVisibility(viewObject.getFreePostageVisibility());

        // Tabs, delivery area, seckill and cross-border sections are filled after the main fields,
        // and each helper reads only the view object.
        setUpDetails(detailUrl, goodsParameters, serviceUrl);
        changeSupportArea(viewObject);
        setUpSecondsKill(viewObject);
        setupCrossBorder(viewObject);
    }


    /**
     * Visibility of the cross-border block comes from the view object, but the name, send area and
     * icon are filled even when it is hidden. The icon URL comes from the shop entity.
     */
    private void setupCrossBorder(SelfGoodsDetailViewObject viewObject) {
        crossBorderLl.setVisibility(viewObject.getCrossBorderVisibility());
        crossBorderName.setText(viewObject.getCrossBorderName());
        sendArea.setText(viewObject.getSendArea());
        Glide.with(this).load(viewObject.getShopDetailEntity().getCrossBorderIncoUrl()).into(crossBorderIv);
    }

    /**
     * Shows either the normal or the seckill price row according to the view object's
     * visibilities. The countdown starts from the view object's remaining milliseconds.
     */
    private void setUpSecondsKill(SelfGoodsDetailViewObject viewObject) {
        normalPriceLl.setVisibility(viewObject.getNormalPriceVisibility());
        secKillPriceLl.setVisibility(viewObject.getSecKillVisibility());
        endTimeContentTv.setText(viewObject.getEndDaysContent());
        countdownView.start(viewObject.getEndTimeMillSeconds());
        TextView secKillContent = (TextView) findViewById(R.id.sec_kill_content);
        secKillContent.setVisibility(viewObject.getSecKillContentVisibility());
        secKillContent.setText(viewObject.getSecKillContent());
        // Replaces any earlier end listener. When the countdown reaches zero the detail is
        // reloaded, which runs this method again with fresh data.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                //倒计时结束，重新获取商品详情
                getPresenter().getGoodsDetail();
            }
        });
    }

    /**
     * Public so the presenter can refresh only the destination address and the not-supported
     * notice without a full reload; showGoodsViewObject also calls it.
     */
    @Override
    public void changeSupportArea(SelfGoodsDetailViewObject viewObject) {
        sendAddressTv.setText(viewObject.getSendToAddress());
        notSupportTv.setVisibility(viewObject.getNoSupportVisibility());
    }

    /**
     * Sets the collect entry's icon, text colour and label from the view object. The presenter can
     * call it on its own, and showGoodsViewObject calls it too.
     */
    @Override
    public void changeCollect(SelfGoodsDetailViewObject viewObject) {
        int collectDrawable = viewObject.getCollectDrawable();
        Drawable drawable = getResources().getDrawable(collectDrawable);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; unset bounds would leave the icon with no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collect.setCompoundDrawables(drawable, null, null, null);
        int collectTextColor = viewObject.getCollectTextColor();
        collect.setTextColor(collectTextColor);
        collect.setText(viewObject.getCollectContent());
    }


    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showDialog(String msg) {

    }

    /**
     * Hides the menu button and removes any page already shown, then inserts the server-error page
     * at index 0 filling the root. showWifiError and showEmpty do the same with their own pages.
     */
    @Override
    public void showError() {
        right.setVisibility(View.GONE);
        removeAllChildView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(serverEmptyPageModel.getEmptyPageView(), 0, params);
    }

    @Override
    public void showWifiError() {
        right.setVisibility(View.GONE);
        removeAllChildView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(wifiEmptyPageModel.getEmptyPageView(), 0, params);
    }

    @Override
    public void showEmpty() {
        right.setVisibility(View.GONE);
        removeAllChildView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(emptyPageModel.getEmptyPageView(), 0, params);
    }

    /**
     * Joins the two spec names with no separator inside the selected_sku string: "Red" and "XL"
     * give "RedXL".
     */
    @Override
    public void showSpec(SpecViewObject showBean) {
        String firstSpec = showBean.getFirstSpec();
        String secondeSpec = showBean.getSecondeSpec();
        String spec = firstSpec + secondeSpec;
        selectedSku.setText(getString(R.string.selected_sku, spec));
    }

    /**
     * Removing a view that is not currently a child of rootLl leaves the layout unchanged, so all
     * three pages can be removed whichever one is shown.
     */
    private void removeAllChildView() {
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(emptyPageModel.getEmptyPageView());
    }

    /**
     * The address picker is created and prepared once here, after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chooseAddressUtil = new ChooseAddressUtil_1();
        chooseAddressUtil.prepare(this);
    }

    /**
     * Reloads the detail every time the screen comes to the foreground, including the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getGoodsDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_goods_detail;
    }

    /**
     * Dispatches by comparing the clicked view against the cached fields. Share, collect and home
     * close the menu before acting, and the spec row passes the fixed value 2 to showSpecDialog.
     */
    @Override
    public void onClick(View v) {
        if (v == distributionLl) {
            chooseAddressUtil.show(this);
        } else if (v == left) {
            onBackPressed();
        } else if (v == right) {
            showOrHidePopupWindow();
        } else if (v == share) {
            hidePopupWindow();
            getPresenter().showShare();
        } else if (v == collect) {
            hidePopupWindow();
            getPresenter().onCollectClick();
        } else if (v == backHome) {
            hidePopupWindow();
            getPresenter().onHomeClick();
        } else if (v == toTopTv) {
            toTop();
        } else if (v == popupWindowGreyArea) {
            hidePopupWindow();
        } else if (v == goToShopCartIv) {
            getPresenter().forwardShoppingCart();
        } else if (v == addToCartTv) {
            getPresenter().addToCart();
        } else if (v == buyNowTv) {
            getPresenter().settle();
        } else if (v == shopLL) {
            getPresenter().forwardShopDetail();
        } else if (v == disCountLL) {
            showDisCountDialog();
        } else if (v == selectedSku) {
            getPresenter().showSpecDialog(2);
        }
    }

    /**
     * Opens the discount dialog; only the first call builds it from extraEntity.
     */
    private void showDisCountDialog() {
        if (goodsActiveDialog == null) {
            goodsActiveDialog = new GoodsActiveDialog(this, extraEntity);
        }
        goodsActiveDialog.show();
    }

    /**
     * Acts only when the last reported status is OPEN; smoothClose(true) animates the slide layout
     * back to closed.
     */
    private void toTop() {
        if (SlideDetailsLayout.Status.OPEN == STATUS) {
            goodsDetailSdl.smoothClose(true);
        }
    }

    private void hidePopupWindow() {
        fakePopupWindow.setVisibility(View.GONE);
        popupWindowTopLine.setVisibility(View.GONE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);
    }

    /**
     * Toggles the menu panel, its top line and the two separators together, deciding from the
     * panel's current visibility. hidePopupWindow is the hide-only half.
     */
    private void showOrHidePopupWindow() {
        int visibility = fakePopupWindow.getVisibility();
        if (visibility == View.VISIBLE) {
            fakePopupWindow.setVisibility(View.GONE);
            popupWindowTopLine.setVisibility(View.GONE);
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        } else {
            fakePopupWindow.setVisibility(View.VISIBLE);
            popupWindowTopLine.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddressSelected(Address address) {
        getPresenter().onAddressSelected(address);
    }

    /**
     * Creates the progress bar on first use and reuses it afterwards. hideLoading does nothing if
     * the bar was never created.
     */
    @Override
    public void showLoading() {
        if (progressBar == null) {
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) progressBar.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("SelfGoodsDetailActivity onDestroy");
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("SelfGoodsDetailActivity onSaveInstanceState");
    }
}
