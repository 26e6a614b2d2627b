/*
 * Shows a group-buy goods page and passes user actions to its presenter. initView looks up the
 * views and builds the adapters, and addEvents routes clicks to onClick. onResume asks the
 * presenter for the goods detail, and the presenter answers through showGoodsDetail, which fills
 * the page and then calls updateTime, changeCollect, setUpDetails and changeSupportArea in turn.
 * onClick sends buying, cart, share, collect and home actions back to the presenter. The static
 * STATUS, written by the slide listener, is read by toTop.
 */
package com.calrezo.eabuyer.goodsdetail.view;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.address.Address;
import com.cyvirel.baseframework.address.AddressSelectListener;
import com.cyvirel.baseframework.address.ChooseAddressUtil_1;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.SelfGroupDetailView;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailTabAdapter;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.model.entities.GroupAddressEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SelfGroupGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.presenter.SelfGroupGoodsDetailPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.orhanobut.logger.Logger;

@RequiresPresenter(SelfGroupGoodsDetailPresenter.class)
public class SelfGroupGoodsDetailActivity extends BaseCommonActivity<SelfGroupGoodsDetailPresenter>
        implements View.OnClickListener, AddressSelectListener,SelfGroupDetailView {

    private SlideDetailsLayout goodsDetailSdl;
    private DetailScrollView detailScrollview;
    private RelativeLayout rl;
    private ViewPager goodsPicsAsvp;
    private TextView goodsPriceTv;
    private TextView oldPriceTv;
    private TextView dayTv;
    private TextView hourTv;
    private TextView minutesTv;
    private TextView secondsTv;
    private TextView millisecondTv;
    private TextView goodsNameTv;
    private TextView inventoryTv;
    private TextView getGoodsAddressTv;
    private LinearLayout distributionLl;
    private TextView supplyLocationTv;
    private TextView sendAddressTv;
    private TextView notSupportTv;
    private TabLayout slidedetailsBehind;
    private ViewPager viewPager;
    private View bottomLineView;
    private LinearLayout bottom;
    private TextView addToCartTv;
    private TextView buyNowTv;
    private TextView buyAloneTv;
    private TextView toTopTv;
    private ImageView goToShopCartIv;
    private LinearLayout groupInfoLL;
    private ImageView popupWindowTopLine;
    private View fakePopupWindow;
    private View popupWindowGreyArea;
    private RelativeLayout left;
    private View right;
    private View leftLine;
    private View rightLine;
    private TextView share;
    private TextView collect;
    private TextView backHome;
    private BadgeView countInCart;
    /**
     * Created with the activity; prepare(this) in initView must run before show(this) opens the
     * address chooser from onClick.
     */
    private ChooseAddressUtil_1 chooseAddressUtil = new ChooseAddressUtil_1();
    private GoodsDetailsImageAdapter goodsDetaiImageAdapter;
    private GoodsDetailTabAdapter goodsDetailTabAdapter;

    private NetProgressBar progressBar;
    /**
     * Static, so every instance of this activity shares it; it stays null until the slide listener
     * first reports, and toTop then skips closing the panel.
     */
    private static SlideDetailsLayout.Status STATUS;

    @Override
    public void initView() {
        goodsDetailSdl = (SlideDetailsLayout) findViewById(R.id.goods_detail_sdl);
        detailScrollview = (DetailScrollView) findViewById(R.id.detail_scrollview);
        rl = (RelativeLayout) findViewById(R.id.rl);
        goodsPicsAsvp = (ViewPager) findViewById(R.id.goods_pics_asvp);
        goodsPriceTv = (TextView) findViewById(R.id.goods_price_tv);
        oldPriceTv = (TextView) findViewById(R.id.old_price_tv);
        dayTv = (TextView) findViewById(R.id.day_tv);
        hourTv = (TextView) findViewById(R.id.hour_tv);
        minutesTv = (TextView) findViewById(R.id.minutes_tv);
        secondsTv = (TextView) findViewById(R.id.seconds_tv);
        millisecondTv = (TextView) findViewById(R.id.millisecond_tv);
        goodsNameTv = (TextView) findViewById(R.id.goods_name_tv);
        inventoryTv = (TextView) findViewById(R.id.inventory_tv);
        getGoodsAddressTv = (TextView) findViewById(R.id.get_goods_address_tv);
        distributionLl = (LinearLayout) findViewById(R.id.distribution_ll);
        supplyLocationTv = (TextView) findViewById(R.id.supply_location_tv);
        sendAddressTv = (TextView) findViewById(R.id.send_address_tv);
        notSupportTv = (TextView) findViewById(R.id.not_support_tv);
        slidedetailsBehind = (TabLayout) findViewById(R.id.slidedetails_behind);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        bottomLineView = findViewById(R.id.bottom_line_view);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        addToCartTv = (TextView) findViewById(R.id.add_to_cart_tv);
        buyNowTv = (TextView) findViewById(R.id.buy_now_tv);
        buyAloneTv = (TextView) findViewById(R.id.buy_alone_tv);
        toTopTv = (TextView) findViewById(R.id.to_top_tv);
        goToShopCartIv = (ImageView) findViewById(R.id.go_to_shop_cart_iv);
        groupInfoLL = (LinearLayout) findViewById(R.id.group_info_ll);
        // The back and menu buttons are looked up inside the top layout, because the base toolbar
        // is hidden a few lines below.
        View toApLayout = findViewById(R.id.toplayout);
        left = (RelativeLayout) toApLayout.findViewById(R.id.rl_left_tool_bar);
        right = toApLayout.findViewById(R.id.rl_right_tool_bar);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        popupWindowTopLine = (ImageView) findViewById(R.id.popup_window_top_line);
        fakePopupWindow = findViewById(R.id.popup_window_view);
        share = (TextView) findViewById(R.id.share_tv);
        collect = (TextView) findViewById(R.id.collect_tv);
        backHome = (TextView) findViewById(R.id.back_home_tv);
        getToolbar().setVisibility(View.GONE);
        countInCart = new BadgeView(this, goToShopCartIv);
        popupWindowGreyArea = findViewById(R.id.gray_area);
        // Sizes the picture area as a square of the screen width in pixels; a 1080-pixel-wide
        // display gives a 1080 by 1080 area.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        findViewById(R.id.rl).setLayoutParams(layoutParams);
        // Both adapters use the support fragment manager. The image adapter is attached here, but
        // the tab adapter is attached only in setUpDetails, once the detail URLs are known.
        goodsDetaiImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsDetailTabAdapter = new GoodsDetailTabAdapter(getSupportFragmentManager());

        goodsPicsAsvp.setAdapter(goodsDetaiImageAdapter);
        chooseAddressUtil.prepare(this);
    }

    /**
     * 事件添加
     */
    @Override
    public void addEvents() {
        super.addEvents();
        // Strike-through is added to the paint's other flags.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each listener is this activity, so onClick tells the sources apart by comparing view
        // identity.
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
        // Records the panel state on each change so that toTop knows whether the lower details
        // panel must be closed first.
        goodsDetailSdl.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {
                STATUS = status;
            }
        });
    }

    @Override
    public void showGoodsDetail(SelfGroupGoodsDetailViewObject viewObject) {
        goodsNameTv.setText(viewObject.getGoodsName());
        goodsPriceTv.setText(viewObject.getGroupPrice());
        oldPriceTv.setText(viewObject.getGoodsPrice());
        // The inventory and supply location are placed into formatted string resources rather than
        // shown as bare values.
        inventoryTv.setText(getString(R.string.goods_inventory, viewObject.getInventory()));
        supplyLocationTv.setText(getString(R.string.supply_to, viewObject.getSupplyLocation()));
        // One flag enables or disables both add-to-cart and buy-now together.
        boolean canBuy = viewObject.isCanBuy();
        addToCartTv.setEnabled(canBuy);
        buyNowTv.setEnabled(canBuy);
        String contentBuilder = viewObject.getGoodsStatusContent();
        goodsDetaiImageAdapter.setData(viewObject.getImageUrls(),contentBuilder);
        String countInCart = viewObject.getCountInCart();
        // The cart count arrives as a string and is parsed in showCountInCart.
        showCountInCart(countInCart);
        String detailUrl = viewObject.getDetailUrl();
        String serviceUrl = viewObject.getServiceUrl();
        String goodsParameters = viewObject.getGoodsParameters();
        buyAloneTv.setVisibility(viewObject.getBuyAloneVisibility());
        groupInfoLL.setBackgroundColor(viewObject.getGroupBackgroundColor());
        // Only the first group address is used. A null or empty list leaves the pickup text as it
        // was, and a present one reads as province + "省" + city + "市" + area + "区".
        if(viewObject.getGroupAddress()!= null && !viewObject.getGroupAddress().isEmpty()) {
            GroupAddressEntity groupAddressEntity = viewObject.getGroupAddress().get(0);
            getGoodsAddressTv.setText("提货地址："+groupAddressEntity.getProvinceName()+"省"+groupAddressEntity.getCityName()+"市"+groupAddressEntity.getAreaName()+"区");
        }
        // updateTime is also called on its own, so the countdown can refresh without rebuilding
        // the rest of the page.
        updateTime(viewObject);
        changeCollect(viewObject);
        setUpDetails(detailUrl, goodsParameters, serviceUrl);
        changeSupportArea(viewObject);
    }

    @Override
    public void updateTime(SelfGroupGoodsDetailViewObject viewObject) {
        // The day view shows the countdown content string, while hour, minute, second and
        // millisecond each get their own view.
        dayTv.setText(viewObject.getCountDownContent());
        hourTv.setText(viewObject.getHour());
        minutesTv.setText(viewObject.getMin());
        secondsTv.setText(viewObject.getSecond());
        millisecondTv.setText(viewObject.getMillmin());
    }

    /**
     * Builds three page arguments in tab order: detail URL under "url", goods parameters under
     * "key", and service URL under "url". The adapter is set again on every call, and
     * setupWithViewPager rebuilds the tabs from the adapter.
     */
    private void setUpDetails(String detailUrl, String keyValue, String serviceUrl) {
        Bundle detailBundle = new Bundle();
        Bundle keyValueBundle = new Bundle();
        Bundle serviceBundle = new Bundle();
        detailBundle.putString("url", detailUrl);
        keyValueBundle.putString("key", keyValue);
        serviceBundle.putString("url", serviceUrl);

        goodsDetailTabAdapter.setData(new Bundle[]{detailBundle, keyValueBundle, serviceBundle});
        viewPager.setAdapter(goodsDetailTabAdapter);
        slidedetailsBehind.setupWithViewPager(viewPager);
    }


    @Override
    public void showCountInCart(String goodsCount) {
        Logger.e("GoodsDetailPresenterImp", "goodsCount " + goodsCount);
        // A count string that does not parse as an int throws NumberFormatException. For example,
        // 150 shows "99", 5 shows "5", and 0 hides the badge.
        int count = Integer.parseInt(goodsCount);
        if (count != 0) {
            if (count > 99)
                countInCart.setText("99");
            else
                countInCart.setText(String.valueOf(count));
            countInCart.show();
        } else {
            countInCart.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeSupportArea(SelfGroupGoodsDetailViewObject viewObject) {
        // Every visibility and text value here is decided by the view object, not by this
        // activity.
        distributionLl.setVisibility(viewObject.getChooseAddressVisibility());
        getGoodsAddressTv.setVisibility(viewObject.getGroupAddrssVisibility());
        sendAddressTv.setText(viewObject.getSendToAddress());
        notSupportTv.setVisibility(viewObject.getNoSupportVisibility());
        notSupportTv.setText(viewObject.getNoSupportContent());
    }

    @Override
    public void changeCollect(SelfGoodsDetailViewObject viewObject) {
        int collectDrawable = viewObject.getCollectDrawable();
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon would not show at its size.
        Drawable nav_up = getResources().getDrawable(collectDrawable);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        collect.setCompoundDrawables(nav_up, null, null, null);
        int collectTextColor = viewObject.getCollectTextColor();
        collect.setTextColor(collectTextColor);
        collect.setText(viewObject.getCollectContent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the page reloads whenever the user comes
        // back to it.
        getPresenter().getGoodsDetail();
    }

    /**
     * 返回资源文件布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_self_group_goods_detail;
    }

    @Override
    public void onClick(View v) {
        if (v == distributionLl) {
            chooseAddressUtil.show(this);
        }else if(v == left){
            onBackPressed();
        }else if(v == right){
            // The menu button toggles the menu, while share, collect and home first hide it and
            // then call the presenter.
            showOrHidePopupWindow();
        }else if(v == share){
            hidePopupWindow();
            getPresenter().showShare();
        }else if(v == collect){
            hidePopupWindow();
            getPresenter().collectOrUnCollect();
        }else if(v == backHome){
            hidePopupWindow();
            getPresenter().forwardHome();
        }else if(v == toTopTv){
            toTop();
        }else if(v == popupWindowGreyArea){
            hidePopupWindow();
        }else if(v == goToShopCartIv){
            getPresenter().forwardShoppingCart();
        }else if(v == addToCartTv){
            getPresenter().addToCart();
        }else if(v == buyNowTv){
            getPresenter().settle();
        }
    }

    private void toTop() {
        // If the details panel is open, it is closed first, then the upper scroll view scrolls
        // back to its top.
        if (STATUS == SlideDetailsLayout.Status.OPEN) {
            goodsDetailSdl.smoothClose(true);
        }
        detailScrollview.smoothScrollTo(0, 0);
    }

    /**
     * Hides the same four views that showOrHidePopupWindow switches, so the two stay in step.
     */
    private void hidePopupWindow() {
        fakePopupWindow.setVisibility(View.GONE);
        popupWindowTopLine.setVisibility(View.GONE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);
    }

    private void showOrHidePopupWindow() {
        // The fake window's visibility stands for the state of all four views; only VISIBLE counts
        // as shown, so INVISIBLE or GONE leads to showing them.
        int visibility = fakePopupWindow.getVisibility();
        if (visibility == View.VISIBLE) {
            fakePopupWindow.setVisibility(View.GONE);
            popupWindowTopLine.setVisibility(View.GONE);
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
        }else{
            fakePopupWindow.setVisibility(View.VISIBLE);
            popupWindowTopLine.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择地址的回调
     *
     * @param address 选择的地址信息封装类
     */
    @Override
    public void onAddressSelected(Address address) {
        // Passes the address chosen in the chooser to the presenter.
        getPresenter().isDeliver(address);
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        // The progress bar is created once on first use and reused for later loads.
        if (progressBar == null) {
            progressBar = new NetProgressBar(this);
        }

        progressBar.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading has never run.
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }

}
