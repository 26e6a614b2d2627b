/*
 * Android screen that shows one shop's goods and acts as the ShopGoodsDetailView its presenter
 * drives. initView binds the widgets, makes the image pager square, attaches the indicator and
 * cart badges, and builds two retryable empty pages; addEvents then registers this activity as
 * click listener on widgets that initView bound, so it must run after initView. onClick either
 * toggles an in-layout menu or hands the action to the presenter. The presenter answers through
 * the view methods, which fill in the detail, the cart counts, the collect state, the dialogs and
 * the error or empty pages inserted at the top of rootLl.
 */
package com.calrezo.eabuyer.goodsdetail;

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

import java.util.List;

@RequiresPresenter(ShopGoodsDetailPresenter.class)
public class ShopGoodsDetailActivity extends BaseCommonActivity<ShopGoodsDetailPresenter> implements View.OnClickListener,ShopGoodsDetailView{
    private ViewPager goodsPicsAsvp;
    private TextView goodsPriceTv;
    private TextView inventoryTv;
    private TextView goodsNameTv;
    private LinearLayout shopLl;
    private ImageView shopLogoIv;
    private TextView shopNameTv;
    private ImageView imageView2;
    private LinearLayout toShoppingCartListLl;
    private ImageView shoppingCartCountIv;
    private TextView addToCartTv;
    private TextView settleTv;
    private ImageView goToShopCartIv;
    private RelativeLayout left;
    private View right;
    private View toplayout;
    private View leftLine;
    private View rightLine;
    private ImageView popupWindowTopLine;
    /**
     * Stands in for a popup menu inside the layout; it is shown and hidden together with
     * popupWindowTopLine, leftLine and rightLine.
     */
    private View fakePopupWindow;
    private TextView share;
    private TextView collect;
    private TextView backHome;
    private View popupWindowGreyArea;
    private LinearLayout rootLl;
    private CirclePageIndicator circlePageIndicator;
    private GoodsDetailsImageAdapter goodsDetaiImageAdapter;
    private NetProgressBar progressBar;
    /**
     * Built once in initErrorPage; showEmpty inserts this page's view into rootLl, and
     * showGoodsDetail, showError and showEmpty remove it again.
     */
    private EmptyPageModel wifiEmptyPageModel;
    /**
     * Built once in initErrorPage; showError inserts this page's view into rootLl, and
     * showGoodsDetail, showError and showEmpty remove it again.
     */
    private EmptyPageModel serverEmptyPageModel;
    /**
     * Badge on shoppingCartCountIv, set by showCountInList from the cart section of the view
     * object.
     */
    private BadgeView counInCartList;
    /**
     * Badge on goToShopCartIv, set by showCountInCart when the presenter reports a count.
     */
    private BadgeView countInCart;
    /**
     * Created on the first showSCListViewObject call and reused after that, so its settle listener
     * is registered only once.
     */
    private ShoppingCartDialog shoppingCartDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base toolbar is hidden because toplayout in this layout provides its own back (left)
        // and menu (right) controls.
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    public void initView() {
        super.initView();
        toplayout= findViewById(R.id.toplayout);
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
        goToShopCartIv = (ImageView) findViewById(R.id.go_to_shop_cart_iv);
        // left and right are looked up inside toplayout, so their ids resolve within that bar
        // rather than across the whole layout.
        left = (RelativeLayout)toplayout.findViewById(R.id.rl_left_tool_bar);
        right = toplayout.findViewById(R.id.rl_right_tool_bar);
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
        // The display width is used for both sides of the image area, so it stays square; for
        // example, a 1080 px wide screen gives a 1080 x 1080 area.
        int screeWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screeWidth, screeWidth);
        findViewById(R.id.rl).setLayoutParams(linearParams);
        goodsDetaiImageAdapter = new GoodsDetailsImageAdapter(getSupportFragmentManager());
        goodsPicsAsvp.setAdapter(goodsDetaiImageAdapter);
        circlePageIndicator.setViewPager(goodsPicsAsvp);
        // Each badge is anchored to one cart icon and is filled in later by the count methods.
        countInCart = new BadgeView(this,goToShopCartIv);
        counInCartList = new BadgeView(this,shoppingCartCountIv);
        initErrorPage();
    }
    /**
     * Both empty pages retry by asking the presenter for the goods again. The server-error page is
     * the one showError displays, and the WIFI page is the one showEmpty displays.
     */
    private void initErrorPage() {
        serverEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.SERVER_ERROR).emptyPageClick(new OnEmptyPageClick() {
            @Override
            public void onClick(View view) {
                getPresenter().getGoods();
            }
        }).build(this);
        wifiEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(EmptyPageType.WIFI).emptyPageClick(new OnEmptyPageClick() {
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
        goToShopCartIv.setOnClickListener(this);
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
    public void onClick(View view) {
        if(view==left){
            onBackPressed();
        }else if(view==right){
            showOrHidePopupWindow();
        }else if (view==share){
            hidePopupWindow();
            getPresenter().showShare();
        }else if(view==collect){
            hidePopupWindow();
            getPresenter().collectOrUnCollect();
        }else if(view==backHome){
            hidePopupWindow();
            getPresenter().forwardHome();
        }else if(view==popupWindowGreyArea){
            hidePopupWindow();
        }else if(view==goToShopCartIv){
            getPresenter().forwardShoppingCart();
        }else if(view==addToCartTv){
            getPresenter().checkUserLBS(2);
        }else if(view==settleTv){
            getPresenter().checkUserLBS(1);
        }else if(view==shopLl){
            getPresenter().forwardShopDetail();
        }else if(view==toShoppingCartListLl){
            getPresenter().showShoppingCartListDialog();
        }
    }
    /**
     * Used when a menu entry or the grey area is tapped; all four menu views are hidden
     * unconditionally.
     */
    private void hidePopupWindow() {
        fakePopupWindow.setVisibility(View.GONE);
        popupWindowTopLine.setVisibility(View.GONE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);
    }

    /**
     * Only fakePopupWindow's state decides the toggle. Any state other than VISIBLE, including
     * INVISIBLE, counts as closed, and then all four views are shown.
     */
    private void showOrHidePopupWindow() {
        int visible = fakePopupWindow.getVisibility();
        if(visible==View.VISIBLE){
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

    @Override
    public void showToast(String msg) {
        MyToast.show(this,msg);
    }

    @Override
    public void showGoodsDetail(ShopGoodsDetailViewObject viewObject) {
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        right.setVisibility(View.VISIBLE);
        List<ImageUrlEntity> urlEntities = viewObject.getImageUrls();
        goodsDetaiImageAdapter.setData(urlEntities,viewObject.getGoodsStatusContent());
        goodsNameTv.setText(viewObject.getGoodsName());
        goodsPriceTv.setText(viewObject.getGoodsPrice());
        inventoryTv.setText(viewObject.getInventory());
        Glide.with(this).load(viewObject.getShopLogoUrl()).into(shopLogoIv);
        shopNameTv.setText(viewObject.getShopName());
        addToCartTv.setEnabled(viewObject.isCanAddToCart());
        changeCollect(viewObject);
        showSCViewObject(viewObject.getScViewObject());
    }

    @Override
    public void showSCViewObject(ShopGoodsDetailSCViewObject viewObject) {
        settleTv.setEnabled(viewObject.isCanSettle());
        settleTv.setText(viewObject.getSettleTextViewContent());
        String count = viewObject.getCountInCart();
        showCountInList(count);
    }

    @Override
    public void showCountInCart(String countNum) {
        int count = Integer.parseInt(countNum);
        if(count!=0){
            if(count>99){
                countInCart.setText("99");
            }else{
                countInCart.setText(String.valueOf(count));
            }
            countInCart.show();
        }else{
            countInCart.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError() {
        right.setVisibility(View.GONE);
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(serverEmptyPageModel.getEmptyPageView(),0,layoutParams);
    }

    @Override
    public void showEmpty() {
        right.setVisibility(View.GONE);
        rootLl.removeView(wifiEmptyPageModel.getEmptyPageView());
        rootLl.removeView(serverEmptyPageModel.getEmptyPageView());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(wifiEmptyPageModel.getEmptyPageView(),0,layoutParams);

    }

    @Override
    public void showNoMatchLbsDialog(String msg) {
        CommonCustomDialog.showDialogWithTwoButton(this, "", msg, "我知道了", "逛其他好货", new CommonCustomDialog.OnDialogClickListener() {
            @Override
            public void onLeftClickListener(View view) {
            }
            @Override
            public void onRightClickListener(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("jump.main.tab", 2);
                PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
                PageRouterRequest request = builder.alias(MainActivity.class.getName()).paramBundle(bundle).build();
                RootComponentJumping.INSTANCES.onJump(ShopGoodsDetailActivity.this, request);
            }
        });
    }

    /**
     * Applies the same parsing, 99 cap and hide-on-zero rules as showCountInCart, but to the badge
     * on the cart list icon. Its only caller here is showSCViewObject.
     */
    public void showCountInList(String countNum) {
        int count = Integer.parseInt(countNum);
        if(count!=0){
            if(count>99){
                counInCartList.setText("99");
            }else{
                counInCartList.setText(String.valueOf(count));
            }
            counInCartList.show();
        }else{
            counInCartList.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSCListViewObject(ShoppingCartDialogViewObject viewObject) {
        if(shoppingCartDialog==null){
            shoppingCartDialog = new ShoppingCartDialog(this);
            shoppingCartDialog.setOnSettleClickListener(getPresenter());
        }
        // show() runs the dialog's onCreate, which setData needs.
        shoppingCartDialog.show();
        shoppingCartDialog.setData(viewObject);
    }

    @Override
    public void showSpecDialog(SpecDialogViewObject specDialogViewObject,String storeId,String goodsId) {
        ShopGoodsDetailSpecDialog dialog = new ShopGoodsDetailSpecDialog(this,specDialogViewObject);
        dialog.setGoodsId(goodsId);
        dialog.setStoreId(storeId);
        dialog.show();
    }

    @Override
    public void changeCollect(ShopGoodsDetailViewObject viewObject) {
        int collectDrawable = viewObject.getCollectDrawable();
        Drawable drawable = getResources().getDrawable(collectDrawable);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        collect.setCompoundDrawables(drawable,null,null,null);
        int collectTextColor = viewObject.getCollectTextColor();
        collect.setTextColor(collectTextColor);
        collect.setText(viewObject.getCollectContent());
    }

    @Override
    public void showLoading() {
        if(progressBar==null){
            progressBar = new NetProgressBar(this);
        }
        progressBar.show();
    }

    @Override
    public void hideLoading() {
        if(progressBar!=null){
            progressBar.dismiss();
        }
    }
}
