/*
 * Displays one shop item: a square image pager with a dot indicator, name, price, stock, shop logo
 * and name, a top bar with a drop-down menu, and add-to-cart and settle buttons. initView binds
 * the views and builds the pager adapter, badge and the two retry pages, and addEvents then
 * registers this activity as the click listener, so initView must run first. Clicks are handed to
 * ShopGoodsDetailPresenter. The presenter answers through the ShopGoodsDetailView callbacks, which
 * fill in the content or swap in a server-error or network retry page. The menu button and cart
 * icon stay hidden until goods data is shown.
 */
package com.calrezo.eabuyer.goodsdetail.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.adapter.GoodsDetailsImageAdapter;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailSCViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.presenter.ShopGoodsDetailPresenter;
import com.calrezo.eabuyer.goodsdetail.view.ShopGoodsDetailSpecDialog;
import com.calrezo.eabuyer.goodsdetail.view.ShoppingCartDialog;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.ShopGoodsDetailView;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.widget.CirclePageIndicator;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.BadgeView;
import com.calrezo.eacommonframework.view.CommonCustomDialog;
import com.calrezo.eacommonframework.view.NetProgressBar;
import com.calrezo.eacommonframework.view.msgView.ShopCartIconView;

import java.util.List;

@RequiresPresenter(ShopGoodsDetailPresenter.class)
public class ShopGoodsDetailActivity extends BaseCommonActivity<ShopGoodsDetailPresenter> implements View
        .OnClickListener, ShopGoodsDetailView {

    private TextView addToCartTv;
    private CirclePageIndicator circlePageIndicator;
    private LinearLayout rootLl;
    private ImageView imageView2, shopLogoIv;
    private LinearLayout shopLl, toShoppingCartListLl;
    private TextView shopNameTv, inventoryTv, goodsPriceTv, goodsNameTv, settleTv, freePostageTv;
    private ViewPager goodsPicsAsvp;
    private RelativeLayout left;
    private View right, rightLine;
    private ShopCartIconView shopIcon;
    private NetProgressBar progressBar;
    private View toplayout, leftLine, toolbar_view_line;
    /**
     * Full-screen grey area shown behind the drop-down menu; a tap on it only closes the menu.
     */
    private View popupWindowGreyArea;
    /**
     * The drop-down menu is a view in the layout that is shown and hidden by visibility, not a
     * real popup window.
     */
    private View fakePopupWindow;
    private TextView share, collect, backHome;
    /**
     * Built once in initErrorPage and reused; showError and showEmpty insert one of them at the
     * top of rootLl, and showGoodsDetail removes both.
     */
    private EmptyPageModel serverEmptyPageModel, wifiEmptyPageModel;
    private ShoppingCartDialog shoppingCartDialog;
    /**
     * Badge attached to shoppingCartCountIv that shows the cart count, capped at 99 by
     * showCountInList.
     */
    private BadgeView counInCartList;
    private GoodsDetailsImageAdapter goodsDetaiImageAdapter;
    private ImageView shoppingCartCountIv;
    private ImageView popupWindowTopLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's own top bar comes from the layout (toplayout), so the base toolbar is
        // hidden.
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    public void initView() {
        super.initView();
        toplayout = findViewById(R.id.toplayout);
        goodsPicsAsvp = (ViewPager) findViewById(R.id.goods_pics_asvp);
        goodsPriceTv = (TextView) findViewById(R.id.goods_price_tv);
        inventoryTv = (TextView) findViewById(R.id.inventory_tv);
        goodsNameTv = (TextView) findViewById(R.id.goods_name_tv);
        shopLl = (LinearLayout) findViewById(R.id.shop_ll);
        shopLogoIv = (ImageView) findViewById(R.id.shop_logo_iv);
        shopNameTv = (TextView) findViewById(R.id.shop_name_tv);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        toShoppingCartListLl = (LinearLayout) findViewById(R.id.to_shopping_cart_list_ll);
        shoppingCartCountIv = (ImageView) findViewById(R.id.shopping_cart_count_iv);
        addToCartTv = (TextView) findViewById(R.id.add_to_cart_tv);
        settleTv = (TextView) findViewById(R.id.settle_tv);
        left = (RelativeLayout) toplayout.findViewById(R.id.rl_left_tool_bar);
        right = toplayout.findViewById(R.id.rl_right_tool_bar);
        shopIcon = (ShopCartIconView) findViewById(R.id.shop_icon);
        toolbar_view_line = toplayout.findViewById(R.id.toolbar_view_line);
        leftLine = findViewById(R.id.left_line);
        rightLine = findViewById(R.id.right_line);
        popupWindowTopLine = (ImageView) findViewById(R.id.popup_window_top_line);
        fakePopupWindow = findViewById(R.id.popup_window_view);
        share = (TextView) findViewById(R.id.share_tv);
        collect = (TextView) findViewById(R.id.collect_tv);
        backHome = (TextView) findViewById(R.id.back_home_tv);
        popupWindowGreyArea = findViewById(R.id.gray_area);
        rootLl = (LinearLayout) findViewById(R.id.root_ll);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        // The display width is used for both sides, so the image area is always square; for
        // example, a 1080 px wide screen gives a 1080 x 1080 area.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        findViewById(R.id.rl).setLayoutParams(layoutParams);
        goodsDetaiImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsPicsAsvp.setAdapter(goodsDetaiImageAdapter);
        // The dot indicator follows the pager, so it shows one dot per page the adapter holds.
        circlePageIndicator.setViewPager(goodsPicsAsvp);
        counInCartList = new BadgeView(this, shoppingCartCountIv);
        // The menu button and cart icon stay hidden until showGoodsDetail makes them visible;
        // showError and showEmpty hide them again.
        showTopRightIsVisible(View.GONE);
        // The retry pages must exist before any show callback runs, because those methods
        // dereference both models without a null check.
        initErrorPage();
    }

    private void initErrorPage() {
        serverEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        // Retry asks the presenter to load the goods again; on success
                        // showGoodsDetail removes this page.
                        getPresenter().getGoods();
                    }
                }).build(this);
        wifiEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().getGoods();
                    }
                }).build(this);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        addToCartTv.setOnClickListener(this);
        right.setOnClickListener(this);
        left.setOnClickListener(this);
        share.setOnClickListener(this);
        collect.setOnClickListener(this);
        backHome.setOnClickListener(this);
        popupWindowGreyArea.setOnClickListener(this);
        shopLl.setOnClickListener(this);
        toShoppingCartListLl.setOnClickListener(this);
        settleTv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View v) {
        // Matches by view identity against the ten views registered in addEvents; any other view
        // is ignored.
        if (v == left) {
            this.onBackPressed();
        } else if (v == right) {
            showOrHidePopupWindow();
        } else if (v == share) {
            // Each menu action closes the menu before it runs, so the menu is not left open over
            // what the presenter shows next.
            hidePopupWindow();
            getPresenter().showShare();
        } else if (v == collect) {
            hidePopupWindow();
            getPresenter().collectOrUnCollect();
        } else if (v == backHome) {
            hidePopupWindow();
            getPresenter().forwardHome();
        } else if (v == popupWindowGreyArea) {
            hidePopupWindow();
        } else if (v == addToCartTv) {
            // The integer tells the presenter which button started the location check: 2 for add
            // to cart, 1 for settle.
            getPresenter().checkUserLBS(2);
        } else if (v == settleTv) {
            getPresenter().checkUserLBS(1);
        } else if (v == shopLl) {
            getPresenter().forwardShopDetail();
        } else if (v == toShoppingCartListLl) {
            getPresenter().showShoppingCartListDialog();
        }
    }

    /**
     * The toolbar bottom line and the menu's separator lines are shown in turn, never together:
     * closing the menu brings the toolbar line back.
     */
    private void hidePopupWindow() {
        fakePopupWindow.setVisibility(View.GONE);
        popupWindowTopLine.setVisibility(View.GONE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);
        toolbar_view_line.setVisibility(View.VISIBLE);
    }

    private void showOrHidePopupWindow() {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as closed and opens the
        // menu.
        int visibility = fakePopupWindow.getVisibility();
        if (visibility == View.VISIBLE) {
            hidePopupWindow();
        } else {
            fakePopupWindow.setVisibility(View.VISIBLE);
            popupWindowTopLine.setVisibility(View.VISIBLE);
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
            toolbar_view_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(this, msg);
    }

    @Override
    public void showGoodsDetail(ShopGoodsDetailViewObject viewObject) {
        // Both retry pages are removed without checking which one is attached, because
        // ViewGroup.removeView ignores a view that is not its child.
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        showTopRightIsVisible(View.VISIBLE);
        List<ImageUrlEntity> urlEntities = viewObject.getImageUrls();
        goodsDetaiImageAdapter.setData(urlEntities,viewObject.getGoodsStatusContent());
        goodsNameTv.setText(viewObject.getGoodsName());
        goodsPriceTv.setText(viewObject.getGoodsPrice());
        inventoryTv.setText(viewObject.getInventory());
        Glide.with(this).load(viewObject.getShopLogoUrl()).into(shopLogoIv);
        shopNameTv.setText(viewObject.getShopName());
        // Add to cart is disabled when the data says the item cannot be added.
        addToCartTv.setEnabled(viewObject.isCanAddToCart());
        changeCollect(viewObject);
        // The cart part may be null, and showSCViewObject then leaves the settle button and badge
        // as they were.
        showSCViewObject(viewObject.getScViewObject());
    }

    /**
     * Despite the parameter name, any visibility constant is applied to both the menu button and
     * the cart icon.
     */
    private void showTopRightIsVisible(int invisible) {
        right.setVisibility(invisible);
        shopIcon.setVisibility(invisible);
    }

    @Override
    public void showSCViewObject(ShopGoodsDetailSCViewObject viewObject) {
        if (viewObject != null) {
            settleTv.setEnabled(viewObject.isCanSettle());
            settleTv.setText(viewObject.getSettleTextViewContent());
            String count = viewObject.getCountInCart();
            // The count arrives as a string and is parsed in showCountInList.
            showCountInList(count);
        }
    }

    @Override
    public void showError() {
        showTopRightIsVisible(View.GONE);
        // Removing both pages first keeps at most one retry page in rootLl; adding a view that
        // already has a parent would throw IllegalStateException.
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the page at the top of rootLl, at full width and height.
        rootLl.addView(serverEmptyPageModel.getEmptyPageView(), 0, layoutParams);
    }

    @Override
    public void showEmpty() {
        showTopRightIsVisible(View.GONE);
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Same as showError, but inserts the WIFI-type page, whose retry also calls getGoods.
        rootLl.addView(wifiEmptyPageModel.getEmptyPageView(), 0, layoutParams);
    }

    @Override
    public void showNoMatchLbsDialog(String msg) {
        // The left button's listener is empty. The right button opens MainActivity through the
        // router and passes "jump.main.tab" set to 2 in the bundle.
        CommonCustomDialog.showDialogWithTwoButton(this, "", msg, "我知道了", "逛其他好货",
                new CommonCustomDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClickListener(View view) {

                    }

                    @Override
                    public void onRightClickListener(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("jump.main.tab",2);

                        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
                        PageRouterRequest request = builder.alias(MainActivity.class.getName()).paramBundle(bundle).build();
                        RootComponentJumping.INSTANCES.onJump(ShopGoodsDetailActivity.this,request);
                    }
                });
    }


    public void showCountInList(String countNum) {
        // The string must be a decimal integer: null or non-numeric text throws
        // NumberFormatException. For example, "150" shows "99", "7" shows "7", and "0" hides the
        // badge.
        int  count = Integer.parseInt(countNum);
        if (count != 0) {
            if (count > 99) {
                counInCartList.setText("99");
            } else {
                counInCartList.setText(String.valueOf(count));
            }
            counInCartList.show();
        } else {
            // The zero case hides the badge with setVisibility(GONE), while the non-zero branch
            // uses show().
            counInCartList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSCListViewObject(ShoppingCartDialogViewObject viewObject) {
        // The passed view object is not used; the presenter is asked again to show the cart list
        // dialog.
        getPresenter().showShoppingCartListDialog();
    }

    @Override
    public void showSpecDialog(SpecDialogViewObject specDialogViewObject, String storeId, String goodsId) {
        // A new dialog is built on each call, and the store and goods ids are set before it is
        // shown.
        ShopGoodsDetailSpecDialog detailSpecDialog = new ShopGoodsDetailSpecDialog(this,specDialogViewObject);
        detailSpecDialog.setGoodsId(goodsId);
        detailSpecDialog.setStoreId(storeId);
        detailSpecDialog.show();
    }

    /**
     * 更新收藏状态
     */
    @Override
    public void changeCollect(ShopGoodsDetailViewObject viewObject) {
        // The view object supplies a drawable resource id, which is resolved here.
        int collectDrawable = viewObject.getCollectDrawable();
        Drawable drawable = getResources().getDrawable(collectDrawable);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds are set from its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        collect.setCompoundDrawables(drawable, null, null, null);
        int collectTextColor = viewObject.getCollectTextColor();
        // The value is used directly as a color int, not as a resource id.
        collect.setTextColor(collectTextColor);
        collect.setText(viewObject.getCollectContent());
    }

    @Override
    public void refreshCartCount() {
        // The cart icon reloads its own data, so the top-bar count refreshes apart from the bottom
        // badge.
        shopIcon.requestData();
    }
}
