/*
 * Presenter for a shop's goods detail page. It loads the goods from the store and goods ids given
 * to the page, maps the result into a view object, and reloads on every resume. Cart data arrives
 * through EventBus handlers and cart-service responses. That data is summed for this store and
 * checked against a minimum order amount to drive the page's cart bar and the cart dialog's settle
 * button. Adding to cart and settling run behind login, and checkUserLBS can first check that the
 * user is in delivery range. goodsDetailEntity, goodsInfo and viewObject are set by the first
 * successful load, and most later methods read them without null checks.
 */
package com.calrezo.eabuyer.goodsdetail.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.model.entities.CheckLbsEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopGoodsDetailEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopGoodsEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.ShopGoodsSpecEntity;
import com.calrezo.eabuyer.goodsdetail.model.event.GetShopGoodsDetailError;
import com.calrezo.eabuyer.goodsdetail.model.event.SCDialogDismissEvent;
import com.calrezo.eabuyer.goodsdetail.model.event.ServerErrorEvent;
import com.calrezo.eabuyer.goodsdetail.model.event.WifiErrorEvent;
import com.calrezo.eabuyer.goodsdetail.model.paramsentities.ShopGoodsParamsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CheckUserLBSModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.CollectModel;
import com.calrezo.eabuyer.goodsdetail.model.repository.ShopGoodsDetailModel;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailSCViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsDetailViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShopGoodsSpecViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogItemViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.ShoppingCartDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eabuyer.goodsdetail.view.ShoppingCartDialog;
import com.calrezo.eabuyer.goodsdetail.view.interfaces.ShopGoodsDetailView;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.common.CalculateUtil;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.EmptyShopScEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.RefreshShopGoodsDetailEvent;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshFailure;
import com.calrezo.eabuyer.shoppingcart.model.event.ShoppingCartListError;
import com.calrezo.eabuyer.shoppingcart.model.event.UpdateError;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopUpdateCartModel;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情presenter.
 */
public class ShopGoodsDetailPresenter extends CommonGoodsDetailPresenter<ShopGoodsDetailView> implements
        ShoppingCartDialog.OnSettleClickListener {

    /**
     * Bundle keys read in onAttachView. Values from getParamsFromTp can later replace them.
     */
    public static final String STORE_ID = "store_id";
    public static final String GOODS_ID = "goods_id";
    /**
     * Operation codes stored in operator by checkUserLBS. onEvent(CheckLbsEntity) reads them to
     * decide whether an in-range result continues with addToCart or settle.
     */
    public static final int SETTLE_OP = 1;
    public static final int ADD_OP = 2;

    /**
     * Settle started from the cart dialog. It behaves like SETTLE_OP, but an out-of-range result
     * also dismisses the dialog.
     */
    private static final int SETTLE_DIALOG_OP = 3;
    private String goodsId;
    private String storeId;
    /**
     * Set together by assembleGoodsDetail and null until the first successful load. The cart
     * summaries, sharing, collecting and adding to cart read them without checking for null.
     */
    private ShopGoodsDetailEntity goodsDetailEntity;
    private ShopGoodsEntity goodsInfo;
    private ShopGoodsDetailViewObject viewObject;
    /**
     * Minimum order amount kept by toHomeTabEntityToSCDialogVO. It is only reassigned when this
     * store is found, so otherwise it keeps its last value between calls.
     */
    private String minToHomeStr;

    /**
     * Goods list of this store, written only by toHomeTabEntityToSCVO.
     */
    private List<HomeGoodsEntity> homeGoodsEntities;
    private ShoppingCartDialog scDialog;// 购物车对话框
    /**
     * Set by showShoppingCartListDialog so the next dialog build shows the dialog. It is cleared
     * once the dialog has been shown.
     */
    private boolean isClickShoppingList;
    /**
     * Last operation passed to checkUserLBS. Read when the range result arrives.
     */
    private int operator;
    /**
     * Parameters attached to click logs. Goods and shop ids are set on attach, and the spec id is
     * overwritten by each item during the dialog build.
     */
    private HashMap<String, String> logMap;//外部点击日志

    @Override
    protected void onAttachView(final ShopGoodsDetailView view) {
        super.onAttachView(view);

        // Ids come from the bundle first, and getParamsFromTp then replaces them with any
        // non-empty values. Reversing the two steps would let the bundle win.
        Bundle bundle = getBundle();
        storeId = bundle.getString(STORE_ID);
        goodsId = bundle.getString(GOODS_ID);

        // The presenter registers itself as the dialog's settle listener, so the dialog's settle
        // button reaches onSettleClick.
        scDialog = new ShoppingCartDialog(getContext());
        scDialog.setOnSettleClickListener(this);

        getParamsFromTp();

        //外部点击日志
        logMap = new HashMap<>();
        // Filled after getParamsFromTp, so the log carries the final ids rather than the raw
        // bundle values.
        logMap.put("goodsid", goodsId);
        logMap.put("shopid", storeId);
    }

    /**
     * 从TP接收参数
     */
    private void getParamsFromTp() {
        // A null entity leaves both ids unchanged. Each id is replaced only when its value is
        // non-empty.
        ShopGoodsParamsEntity goodsParamsEntity = getParamEntityJsonString(ShopGoodsParamsEntity.class);
        if (goodsParamsEntity != null) {
            String goodsId = goodsParamsEntity.getGoodsid();
            if (!TextUtils.isEmpty(goodsId)) {
                this.goodsId = goodsId;
            }
            String storeId = goodsParamsEntity.getShopid();
            if (!TextUtils.isEmpty(storeId)) {
                this.storeId = storeId;
            }
        }
    }

    /**
     * 获取商品
     */
    public void getGoods() {
        // The loading indicator is hidden by assembleGoodsDetail on success, or by onError
        // together with the error view.
        mView.loading(true);

        ShopGoodsDetailModel model = new ShopGoodsDetailModel();
        // A new model is created on every call. Results pass through the common transformer and
        // subscriber bound to the view.
        model.getGoodsDetail(storeId, goodsId)
                .compose(new BuyerCommonTransformer<ShopGoodsDetailEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<ShopGoodsDetailEntity>(mView) {
                    @Override
                    public void onNext(@NonNull ShopGoodsDetailEntity value) {
                        super.onNext(value);
                        assembleGoodsDetail(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mView.loading(false);
                        mView.showError();
                    }
                });
    }

    /**
     * 组装商品详情VO
     *
     * @param entity ShopGoodsDetailEntity
     */
    private void assembleGoodsDetail(ShopGoodsDetailEntity entity) {
        // The cart refresh is requested only for logged-in users. Its results are consumed by the
        // cart event handlers below.
        if (LoginCenter.INSTANCE.hasLogin()) {
            ScContentProvider.INSTANCE.refresh();
        }
        mView.loading(false);
        goodsDetailEntity = entity;
        goodsInfo = entity.getGoodsInfo();
        // A fresh view object replaces the old one on each load, so any cart bar data set on the
        // previous object is gone until the next cart build.
        viewObject = new ShopGoodsDetailViewObject();

        ShopEntity shopEntity = goodsInfo.getStoreSchemal();
        viewObject.setShopLogoUrl(shopEntity.getStoreLogourl());
        viewObject.setShopName(shopEntity.getStoreName());
        viewObject.setGoodsName(goodsInfo.getGoodsName());
        viewObject.setGoodsPrice("¥" + goodsInfo.getGoodsPrice());

        String goodsInventory = goodsInfo.getGoodsInventory();
        // Integer.parseInt throws on a null or non-numeric inventory. Zero or a negative value
        // counts as sold out; for example, "5" shows "库存：5件" and allows adding.
        if (Integer.parseInt(goodsInventory) > 0) {
            viewObject.setInventory("库存：" + goodsInventory + "件");
            viewObject.setCanAddToCart(true);
        } else {
            viewObject.setInventory("库存：0件");
            viewObject.setCanAddToCart(false);
            viewObject.setGoodsStatusContent("已卖光");
        }
        // Runs after the inventory check, so it overrides both the add flag and the status text.
        // For example, inventory "5" with status "0" cannot be added and shows "已下架".
        if (!TextUtils.equals(goodsInfo.getStatus(), "1")) {
            viewObject.setCanAddToCart(false);
            viewObject.setGoodsStatusContent("已下架");
        }

        String[] goodsListUrl = goodsInfo.getGoodsPics();
        // The list view is used only to size the result list. The loop reads the array directly.
        List<String> goodsUrlList = Arrays.asList(goodsListUrl);
        List<ImageUrlEntity> urlEntities = new ArrayList<>(goodsUrlList.size());
        for (String goodsUrl : goodsListUrl) {
            ImageUrlEntity imageUrlEntity = new ImageUrlEntity();
            imageUrlEntity.setUrl(goodsUrl);
            urlEntities.add(imageUrlEntity);
        }
        viewObject.setImageUrls(urlEntities);

        // Only "2" shows the collected state. Any other value, null included, shows the
        // uncollected state.
        if (TextUtils.equals(goodsInfo.getIsCollect(), "2")) {
            collect(viewObject);
        } else {
            unCollect(viewObject);
        }

        // The spec dialog data is built only when isSpec equals "1". Otherwise addToCart sends a
        // direct add request.
        if (TextUtils.equals(goodsInfo.getIsSpec(), "1")) {//有规格时显示规格弹框
            viewObject.setCanShowSpecDialog(true);
            SpecDialogViewObject dialogViewObject = new SpecDialogViewObject();
            dialogViewObject.setGoodsName(goodsInfo.getGoodsName());
            dialogViewObject.setGoodsLogo(goodsInfo.getGoodsLogo());
            List<ShopGoodsSpecViewObject> specViewObjects = new ArrayList<>();
            buildSpecViewObjectList(specViewObjects);
            dialogViewObject.setSpecViewObjectList(specViewObjects);
            viewObject.setSpecDialogViewObject(dialogViewObject);
        } else {
            viewObject.setCanShowSpecDialog(false);
        }

        mView.showGoodsDetail(viewObject);
    }

    @Subscribe
    public void onEvent(ScRefreshFailure failure) {
        // A failed cart refresh hides the loading indicator and closes the cart dialog if it is
        // open.
        mView.loading(false);
        scDialog.dismiss();
    }

    @Subscribe
    public void onEvent(RefreshShopGoodsDetailEvent event) {
        // Only shows the loading indicator. No request is made here.
        mView.loading(true);
    }

    /**
     * 重写onResume的时候，刷新商品
     */
    @Override
    public void onResume() {
        // Reloading on every resume keeps price, stock, collect state and cart data current after
        // returning from other pages.
        super.onResume();
        getGoods();
    }

    @Subscribe
    public void onEvent(SCDialogDismissEvent event) {
        // Closing the cart dialog ends any loading state started for it.
        mView.loading(false);
    }

    @Subscribe
    public void onEvent(GetShopGoodsDetailError event) {
        // Hides the loading indicator; the error view is not shown here.
        mView.loading(false);
    }

    /**
     * 商品详情模型
     *
     * @param goodsDetailEntity ShopGoodsDetailEntity
     */
    @Subscribe
    public void onEvent(ShopGoodsDetailEntity goodsDetailEntity) {
    }

    /**
     * @param totalFee  总金额
     * @param minToHome 最低起送价
     * @param count     购物车数量
     * @return 购物车
     */
    private ShopGoodsDetailSCViewObject buildScVO(BigDecimal totalFee, BigDecimal minToHome, String count) {
        // Empty count falls back to "0". The settle state comes from changeSettleButtonState.
        ShopGoodsDetailSCViewObject scViewObject = new ShopGoodsDetailSCViewObject();
        changeSettleButtonState(scViewObject, minToHome, totalFee);
        scViewObject.setCountInCart(TextUtils.isEmpty(count) ? "0" : count);

        return scViewObject;
    }

    /**
     * 更改结算的状态
     *
     * @param scViewObject 购物车vo
     * @param minToHome    起送价
     * @param totalFee     总金额
     */
    private void changeSettleButtonState(ShopGoodsDetailSCViewObject scViewObject, BigDecimal minToHome,
                                         BigDecimal totalFee) {
        // When the minimum is above the total, settling is disabled. With minimum 20 and total 0
        // the text reads "¥20起送", and with total 12.5 it reads "还差¥7.5".
        if (minToHome.compareTo(totalFee) > 0) {            //小于起送价
            scViewObject.setCanSettle(false);
            if (totalFee.compareTo(new BigDecimal(0)) == 0) {
                scViewObject.setSettleTextViewContent("去结算\n"//凑单
                        + "¥" + CalculateUtil.getNoSci(minToHome.subtract(totalFee).doubleValue())
                        + "起送");
            } else {
                scViewObject.setSettleTextViewContent("去结算\n" + "还差" + "¥"//凑单
                        + CalculateUtil.getNoSci(minToHome.subtract(totalFee).doubleValue()));
            }
        } else {                                              //不小于起送价
            // Minimum and total both zero keeps settling disabled. Any other case where the total
            // reaches the minimum enables it.
            if (minToHome.compareTo(new BigDecimal(0)) == 0 && totalFee.compareTo(new BigDecimal(0)) == 0) {
                scViewObject.setCanSettle(false);
                scViewObject.setSettleTextViewContent("去结算");
            } else {
                scViewObject.setCanSettle(true);
                scViewObject.setSettleTextViewContent("去结算");
            }
        }
    }

    /**
     * 组装Dialog的VO
     *
     * @param specViewObjects List
     */
    private void buildSpecViewObjectList(List<ShopGoodsSpecViewObject> specViewObjects) {
        // Reads goodsInfo, so it only works after assembleGoodsDetail has set that field. The spec
        // list is iterated without a null check.
        List<ShopGoodsSpecEntity> specEntities = goodsInfo.getSpecList();
        for (ShopGoodsSpecEntity specEntity : specEntities) {
            ShopGoodsSpecViewObject specViewObject = new ShopGoodsSpecViewObject();
            specViewObject.setSpecId(specEntity.getSpecId());
            String specInventory = specEntity.getSpecInventory();
            // Same stock rule as the goods: a value of zero or less shows "0" and blocks buying,
            // and a non-numeric value throws.
            if (Integer.parseInt(specInventory) > 0) {
                specViewObject.setSpecInventory(specInventory);
                specViewObject.setCanBuy(true);
            } else {
                specViewObject.setSpecInventory("0");
                specViewObject.setCanBuy(false);
            }
            if (!TextUtils.equals(specEntity.getSpecStatus(), "1")) {//规格状态不为1时不可购买
                specViewObject.setCanBuy(false);
            }
            String numInCart = specEntity.getNumInCart();
            // A missing in-cart count shows as "0".
            if (TextUtils.isEmpty(numInCart)) {
                numInCart = "0";
            }
            specViewObject.setCountIncart(numInCart);
            specViewObject.setSpecPrice(specEntity.getSpecPrice());
            specViewObject.setSpecName(specEntity.getSpecName());
            specViewObjects.add(specViewObject);
        }
    }

    /**
     * @param viewObject ShopGoodsDetailViewObject
     *                   收藏
     */
    private void collect(ShopGoodsDetailViewObject viewObject) {
        // The drawable doubles as the collect-state marker that collectOrUnCollect and
        // handleCollect compare against. The two drawables must stay distinct for the toggle to
        // work.
        viewObject.setCollectDrawable(R.drawable.detail_icon_like_s);
        viewObject.setCollectTextColor(0xffd8d8d8);
        viewObject.setCollectContent("已收藏");
    }

    /**
     * @param viewObject ShopGoodsDetailViewObject
     *                   取消收藏
     */
    private void unCollect(ShopGoodsDetailViewObject viewObject) {
        // detail_icon_like is the value compared in collectOrUnCollect and handleCollect to mean
        // "not collected".
        viewObject.setCollectDrawable(R.drawable.detail_icon_like);
        viewObject.setCollectTextColor(0xff333333);
        viewObject.setCollectContent("收藏");
    }

    /*==================================================购物车业务start==========================================================*/

    /**
     * 购物车列表接口错误的时候
     * @param error ShoppingCartListError
     */
    @Subscribe
    public void onEvent(ShoppingCartListError error) {
        // Only hides the loading indicator. The dialog and cart bar stay unchanged.
        mView.loading(false);
    }

    /**
     * 结算成功后跳转确认订单
     */
    @Subscribe
    public void onEvent(SelfSettleResultEntity resultEntity) {
        // Uses the same navigation as a successful settle(): a request carrying only storeId goes
        // to the confirm-order page, then the cart is refreshed.
        mView.loading(false);
        Bundle bundle = new Bundle();
        SelfSettleRequest entity = new SelfSettleRequest("", storeId, "");
        bundle.putSerializable("schema", entity);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ConfirmOrderActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        ScContentProvider.INSTANCE.refresh();
    }

    /**
     * 购物车列表模型
     */
    @Subscribe
    public void onEvent(List<HomeStoreEntity> storeEntities) {
        // Wraps and caches the list in ScContentProvider so that onEvent(ScRefreshEvent) can
        // rebuild the dialog from it later. Here only the cart bar is updated.
        mView.loading(false);

        ToHomeTabEntity toHomeTabEntity = new ToHomeTabEntity();
        toHomeTabEntity.setStoreList(storeEntities);
        ScContentProvider.INSTANCE.setToHomeTabEntity(toHomeTabEntity);

        toHomeTabEntityToSCVO(storeEntities);
    }

    /**
     * 购物车空的时候上报event
     */
    @Subscribe
    public void onEvent(EmptyShopScEvent emptyShopScEvent) {
        // Building with null yields zero count, zero sum and no items for both the dialog and the
        // cart bar.
        mView.loading(false);
        toHomeTabEntityToSCDialogVO(null);
    }

    /**
     * 购物车事件
     */
    @Subscribe
    public void onEvent(ScRefreshEvent event) {
        mView.loading(false);
        // Rebuilds from the cached cart. A missing entity or store list falls back to an empty
        // build, and the view then refreshes its cart count.
        ToHomeTabEntity toHomeTabEntity = ScContentProvider.INSTANCE.getToHomeTabEntity();
        if (toHomeTabEntity != null && toHomeTabEntity.getStoreList() != null) {
            toHomeTabEntityToSCDialogVO(toHomeTabEntity.getStoreList());
        } else {
            toHomeTabEntityToSCDialogVO(null);
        }
        mView.refreshCartCount();
    }

    /**
     * Builds the cart dialog data and the page's cart bar for this store. It finds the store in
     * the list, picks the minimum order amount, and sums count and price over goods whose status
     * is neither "1" nor "2". It then updates the dialog if shown and re-renders the page.
     */
    private void toHomeTabEntityToSCDialogVO(List<HomeStoreEntity> storeEntities) {
        List<ShoppingCartDialogItemViewObject> itemViewObjects = new ArrayList<>();
        ShoppingCartDialogViewObject viewObject = new ShoppingCartDialogViewObject();
        // The double sum is only used for the displayed total. The BigDecimal sum of the same
        // products is used for the minimum comparison.
        double sumPrice = 0;
        BigDecimal sumTotal = BigDecimal.ZERO;
        int sumCount = 0;

        if (storeEntities != null && storeEntities.size() > 0) {
            HomeStoreEntity homeStoreEntity = null;
            // The loop does not break, so if several entries share storeId the last one wins.
            for (HomeStoreEntity entity : storeEntities) {
                if (TextUtils.equals(entity.getStoreId(), storeId)) {
                    homeStoreEntity = entity;
                }
            }
            if (homeStoreEntity != null) {
                // Reads goodsDetailEntity without a null check, so the goods detail must have
                // loaded. Delivery type "2" or "3" forces the minimum to "0"; otherwise the
                // store's own minimum is used.
                if (TextUtils.equals(goodsDetailEntity.getDeliveryType(), "3") || TextUtils.equals
                        (goodsDetailEntity.getDeliveryType(), "2")) {
                    minToHomeStr = "0";
                } else {
                    minToHomeStr = homeStoreEntity.getMinToHomePrice();
                }
                List<HomeGoodsEntity> homeGoodsEntities = homeStoreEntity.getGoodsList();
                if (homeGoodsEntities != null && homeGoodsEntities.size() > 0) {
                    for (int i = 0; i < homeGoodsEntities.size(); i++) {
                        HomeGoodsEntity goodsEntity = homeGoodsEntities.get(i);
                        String status = goodsEntity.getGoodsStatus();
                        //跳过状态为1、2的商品
                        if (!TextUtils.equals(status, "1") && !TextUtils.equals(status, "2")) {
                            String countStr = goodsEntity.getNumInCart();
                            // Both parses throw on an empty or non-numeric count or price. A
                            // single bad item aborts the whole build.
                            int count = Integer.parseInt(countStr);
                            sumCount = sumCount + count;

                            String priceStr = goodsEntity.getPrice();
                            double price = Double.parseDouble(priceStr);
                            sumPrice = sumPrice + count * price;
                            // Example: price 3.5 and count 2 add 7.0 to both sums.
                            sumTotal = sumTotal.add(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)));

                            ShoppingCartDialogItemViewObject itemViewObject = new ShoppingCartDialogItemViewObject();
                            itemViewObject.setGoodsName(goodsEntity.getName());
                            itemViewObject.setGoodsCount(countStr);
                            itemViewObject.setGoodsPirce(priceStr);
                            itemViewObject.setStoreId(homeStoreEntity.getStoreId());
                            itemViewObject.setGoodsId(goodsEntity.getGoodsId());
                            itemViewObject.setSpecName(goodsEntity.getSpecName());
                            // specId可能为空
                            String specId = goodsEntity.getSpecId();
                            if (TextUtils.isEmpty(specId)) {
                                specId = "";
                            }
                            itemViewObject.setSpecId(specId);
                            // Overwritten for each included item, so the log map ends up holding
                            // the spec id of the last included item.
                            logMap.put("specid", specId);
                            itemViewObjects.add(itemViewObject);
                        }
                    }
                }
            }
        }

        viewObject.setSum("¥" + CalculateUtil.getNoSci(sumPrice));
        viewObject.setCountInCart("购物清单(" + sumCount + ")");
        BigDecimal total = sumTotal;
        // An empty or null minimum counts as zero. When this store was not found, the value left
        // by an earlier call is used.
        BigDecimal min = new BigDecimal(TextUtils.isEmpty(minToHomeStr) ? "0" : minToHomeStr);

        viewObject.setItemViewObjects(itemViewObjects);

        // getScViewObject fills in and returns the same dialog object it receives.
        ShoppingCartDialogViewObject scViewObject = getScViewObject(viewObject, sumCount, total, min);
        // The dialog pops up only after an explicit request from showShoppingCartListDialog.
        // Clearing the flag keeps later cart refreshes from reopening it.
        if (isClickShoppingList) {
            scDialog.show();
            isClickShoppingList = false;
        }
        // Data is pushed only to a dialog that is already visible.
        if (scDialog != null && scDialog.isShowing()) {
            scDialog.setData(scViewObject);
        }

        // Targets the page's view object field, not the local dialog object. Before the first
        // goods load this field is null.
        this.viewObject.setScViewObject(buildScVO(total, min, String.valueOf(sumCount)));
        mView.showGoodsDetail(this.viewObject);
    }

    @android.support.annotation.NonNull
    private ShoppingCartDialogViewObject getScViewObject(ShoppingCartDialogViewObject viewObject, int sumCount,
            BigDecimal total, BigDecimal min) {
        // A negative minimum falls into the "no minimum" branch and enables settling. With minimum
        // 0 and total 0 the button is also enabled, unlike changeSettleButtonState.
        if (min.compareTo(BigDecimal.ZERO) >= 0) { //有最低起送价
            if (min.compareTo(total) > 0) {     //小于最低起送价
                viewObject.setButtonEnable(false);
                // Example: with minimum 15, total 0 shows "¥15起送", total 10 shows "还差¥5", and
                // total 15 enables the button.
                if (total.compareTo(new BigDecimal(0)) == 0) {
                    viewObject.setButtonContent("去结算\n"//凑单
                            + "¥" + CalculateUtil.getNoSci(min.subtract(total).doubleValue())
                            + "起送");
                } else {
                    viewObject.setButtonContent("去结算\n" + "还差¥"//凑单
                            + CalculateUtil.getNoSci(min.subtract(total).doubleValue()));
                }
            } else {   //不小于最低起送价
                viewObject.setButtonEnable(true);
                viewObject.setButtonContent("去结算");
            }
        } else { // 无最低起送价
            viewObject.setButtonEnable(true);
            viewObject.setButtonContent("去结算");
        }

        return viewObject;
    }

    /**
     * Updates only the page's cart bar from a store list. It uses every goods entry of this store
     * and takes the minimum from the goods detail. Nothing is shown when the list is empty, the
     * store is absent, or the store has no goods.
     */
    private void toHomeTabEntityToSCVO(List<HomeStoreEntity> list) {
        if (list != null && list.size() > 0) {
            // Looks up the store with indexOf and a probe entity carrying only storeId, so
            // matching depends on how HomeStoreEntity defines equals.
            HomeStoreEntity storeEntity = new HomeStoreEntity();
            storeEntity.setStoreId(storeId);
            int index = list.indexOf(storeEntity);

            HomeStoreEntity homeStoreEntity = index >= 0 ? list.get(index) : null;
            if (homeStoreEntity != null) {
                homeGoodsEntities = homeStoreEntity.getGoodsList();
                if (homeGoodsEntities != null && homeGoodsEntities.size() > 0) {
                    BigDecimal sumTotal = BigDecimal.ZERO;
                    int sumCount = 0;
                    for (int i = 0; i < homeGoodsEntities.size(); i++) {
                        HomeGoodsEntity goodsEntity = homeGoodsEntities.get(i);

                        String countStr = goodsEntity.getNumInCart();
                        // Count and price must be numeric strings; a bad value throws before
                        // anything is shown.
                        int count = Integer.parseInt(countStr);
                        sumCount = sumCount + count;

                        String priceStr = goodsEntity.getPrice();
                        double price = Double.parseDouble(priceStr);
                        // Here each item's price is multiplied by its count, and goods of every
                        // status are included. This differs from toHomeTabEntityToSCDialogVO.
                        sumTotal = sumTotal.add(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)));
                    }
                    String minToHomePriceStr;
                    // Same delivery-type rule as the dialog build. The minimum comes from
                    // goodsDetailEntity here, not from the store entity.
                    if (TextUtils.equals(goodsDetailEntity.getDeliveryType(), "3") || TextUtils.equals
                            (goodsDetailEntity.getDeliveryType(), "2")) {
                        minToHomePriceStr = "0";
                    } else {
                        minToHomePriceStr = goodsDetailEntity.getMinToHomePrice();
                    }

                    BigDecimal total = sumTotal;
                    // The minimum must be a numeric string, because there is no empty-string
                    // fallback here as in the dialog build.
                    BigDecimal min = new BigDecimal(minToHomePriceStr);

                    ShopGoodsDetailSCViewObject scViewObject = new ShopGoodsDetailSCViewObject();
                    // The count is the summed value, so it never needs the "0" fallback that
                    // buildScVO applies.
                    scViewObject.setCountInCart(String.valueOf(sumCount));
                    if (min.compareTo(BigDecimal.ZERO) >= 0) { //有最低起送价
                        if (min.compareTo(total) > 0) {     //小于最低起送价
                            scViewObject.setCanSettle(false);
                            if (total.compareTo(new BigDecimal(0)) == 0) {
                                scViewObject.setSettleTextViewContent("去结算\n"//凑单
                                        + "¥" + CalculateUtil.getNoSci(min.subtract(total).doubleValue())
                                        + "起送");
                            } else {
                                scViewObject.setSettleTextViewContent("去结算\n" + "还差¥"//凑单
                                        + CalculateUtil.getNoSci(min.subtract(total).doubleValue()));
                            }
                        } else {   //不小于最低起送价
                            scViewObject.setCanSettle(true);
                            scViewObject.setSettleTextViewContent("去结算");
                        }
                    } else { // 无最低起送价
                        scViewObject.setCanSettle(true);
                        scViewObject.setSettleTextViewContent("去结算");
                    }

                    // The cart bar object goes straight to the view; the page view object is not
                    // re-rendered here.
                    mView.showSCViewObject(scViewObject);
                }
            }
        }
    }

    /*==================================================购物车业务end==========================================================*/

    /**
     * 分享
     */
    public void showShare() {
        // Needs goodsDetailEntity from a completed load. Both the share action and the click log
        // carry the shared log map.
        ShareUtils.getInstance().setShareInfo(goodsDetailEntity.getShareInfo())
                .setLogInfoMap("100107", logMap).showShare(getContext());
        EAClickClientUtil.appClickNormalLog(getContext(), "100065", logMap);
    }

    /**
     * 收藏或取消收藏
     */
    public void collectOrUnCollect() {
        mView.loading(true);
        // The current collect state is read from the drawable set by collect or unCollect, so a
        // tap before the first load fails on the null view object.
        String isCollect = viewObject.getCollectDrawable() == R.drawable.detail_icon_like ? "1" : "2";
        CollectModel collectModel = new CollectModel();
        Flowable<Object> flowable;
        // The flag sent depends on the collect state currently shown. It is "1" only when the
        // goods show as uncollected, and "2" otherwise.
        if (TextUtils.equals(isCollect, "1")) {
            flowable = collectModel.collectGoods(goodsId, storeId, "1", "3");
        } else {
            flowable = collectModel.collectGoods(goodsId, storeId, "2", "3");
        }
        handleCollect(flowable);
    }

    private void handleCollect(Flowable<Object> flowable) {
        // The toggle happens only on a successful response. Failures are left to the common
        // subscriber, and the shown state stays as it was.
        flowable.compose(new BuyerCommonTransformer<>(mView))
                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(@NonNull Object value) {
                        super.onNext(value);
                        // Rechecks the drawable at response time and flips it, then hands the
                        // updated object to the view.
                        int collectDrawable = viewObject.getCollectDrawable();
                        if (collectDrawable == R.drawable.detail_icon_like) {// 未收藏
                            collect(viewObject);
                            mView.showToast("收藏成功");
                        } else {//已收藏
                            unCollect(viewObject);
                            mView.showToast("取消收藏成功");
                        }
                        mView.changeCollect(viewObject);
                    }
                });
    }

    /**
     * 转首页
     */
    public void forwardHome() {
        Bundle bundle = new Bundle();
        // Tab index 0 selects the home tab of the main page.
        bundle.putInt("jump.main.tab", 0);// 首页
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(MainActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }


    /**
     * 转购物车
     */
    public void forwardShoppingCart() {
        // Navigation runs only in the login-finished callback, so an unauthenticated user sees the
        // cart only after logging in.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(final User user) {
                Bundle bundle = new Bundle();
                ScIndexEntity scIndexEntity = new ScIndexEntity("1");
                bundle.putSerializable("sc_key", scIndexEntity);

                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                        .paramBundle(bundle)
                        .alias(ShoppingCartActivity.class.getName())
                        .build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });
    }

    /**
     * 添加商品到购物车
     */
    public void addToCart() {
        // Goods with specs open the spec dialog after login. Other goods show loading and send the
        // add request once login finishes. The click log is recorded on every call, whichever
        // branch runs.
        if (viewObject.isCanShowSpecDialog()) {
            LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(final User user) {
                    mView.showSpecDialog(viewObject.getSpecDialogViewObject(), storeId, goodsId);
                }
            });
        } else {
            mView.loading(true);
            LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                @Override
                public void onLoginFinished(final User user) {
                    addToCartRequest();
                }
            });
        }
        //添加加入购物车点击日志
        EAClickClientUtil.appClickNormalLog(getContext(), "100063", logMap);
    }

    private void addToCartRequest() {
        ShopUpdateCartModel cartModel = new ShopUpdateCartModel();
        cartModel.addToCart(goodsId, storeId, "", "1", "4")
                .compose(new BuyerCommonTransformer<ToHomeTabEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<ToHomeTabEntity>(mView) {
                    @Override
                    public void onNext(@NonNull ToHomeTabEntity value) {
                        super.onNext(value);
                        // On success the cart is refreshed first. An empty store list then builds
                        // an empty dialog; otherwise the list is cached and only the cart bar is
                        // updated.
                        ScContentProvider.INSTANCE.refresh();
                        mView.showToast("加入购物车成功");
                        if (value == null || value.getStoreList() == null || value.getStoreList().size() == 0) {
                            toHomeTabEntityToSCDialogVO(null);
                            return;
                        }

                        ToHomeTabEntity toHomeTabEntity = new ToHomeTabEntity();
                        toHomeTabEntity.setStoreList(value.getStoreList());
                        ScContentProvider.INSTANCE.setToHomeTabEntity(toHomeTabEntity);
                        toHomeTabEntityToSCVO(value.getStoreList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    /**
     * 结算
     */
    public void settle() {
        mView.loading(true);
        // The request carries only storeId. On success it is placed in the confirm-order bundle as
        // "schema".
        final SelfSettleRequest request = new SelfSettleRequest("", storeId, "");
        new ConfirmOrderModel().selfSettle(request)
                .compose(new BuyerCommonTransformer<SelfSettleResultEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SelfSettleResultEntity>(mView) {
                    @Override
                    public void onNext(@NonNull SelfSettleResultEntity value) {
                        super.onNext(value);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("schema", request);
                        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                                .alias(ConfirmOrderActivity.class.getName())
                                .paramBundle(bundle)
                                .build();
                        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
                        ScContentProvider.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // For this one server error code the goods are reloaded, so the page shows
                        // current stock and status. Other errors get only the common handling.
                        if (3829004 == code) {
                            getGoods();//刷新商品
                        }
                    }
                });

        //添加立即购买点击日志
        EAClickClientUtil.appClickNormalLog(getContext(), "100064", logMap);
    }

    /**
     * 转店铺
     */
    public void forwardShopDetail() {
        // Every link from the entity to the store id is checked, so calling this before a load or
        // with an incomplete response shows a toast instead of throwing.
        if (goodsDetailEntity == null || goodsDetailEntity.getGoodsInfo() == null
                || goodsDetailEntity.getGoodsInfo().getStoreSchemal() == null
                || TextUtils.isEmpty(goodsDetailEntity.getGoodsInfo().getStoreSchemal().getStoreId())) {
            mView.showToast("店铺信息获取失败");
            return;
        }
        Bundle bundle = new Bundle();
        String shopId = goodsDetailEntity.getGoodsInfo().getStoreSchemal().getStoreId();
        bundle.putString("shopId", shopId);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /*==================================================购物车业务start==========================================================*/

    /**
     * 展示购物车dialog
     */
    public void showShoppingCartListDialog() {
        // Nothing is shown here. Setting the flag lets toHomeTabEntityToSCDialogVO open the dialog
        // when the refreshed cart data arrives.
        mView.loading(true);
        isClickShoppingList = true;
        ScContentProvider.INSTANCE.refresh();
    }

    /*==================================================购物车业务end==========================================================*/

    /*==================================================lbs start==========================================================*/

    /**
     * 购物车弹框结算按钮点击
     */
    @Override
    public void onSettleClick() {
        // Starts the range check; settle() runs only if the user is within range.
        mView.loading(true);
        checkUserLBS(SETTLE_DIALOG_OP);
    }

    /**
     * CheckLbsEntity: 结果；0：在配送范围内；1：配送超出范围
     */
    @Subscribe
    public void onEvent(CheckLbsEntity checkLbsEntity) {
        // Called directly by checkUserLBS's subscriber, and also subscribed on EventBus. An isDist
        // other than "0" or "1" does nothing and leaves the loading indicator visible.
        String isDist = checkLbsEntity.getIsDist();
        if (TextUtils.equals(isDist, "0")) { //在配送范围内
            if (operator == ADD_OP) {
                // The ADD_OP path calls addToCart, which does not check range again. For goods
                // with specs it opens the spec dialog rather than adding.
                addToCart();
            } else if (operator == SETTLE_OP || operator == SETTLE_DIALOG_OP) {
                settle();
            }
        } else if (TextUtils.equals(isDist, "1")) { //超出配送范围
            mView.loading(false);
            // The message stays empty when operator holds none of the three codes, for example
            // before any check has run.
            String msg = "";
            if (operator == ADD_OP) {
                msg = "您当前的位置不在本店配送范围内，添加失败";
            } else if (operator == SETTLE_OP || operator == SETTLE_DIALOG_OP) {
                msg = "您当前的位置不在本店配送范围内，结算失败";
            }
            if (operator == SETTLE_DIALOG_OP) { //隐藏dialog
                // Only a settle started from the cart dialog closes the dialog before the
                // out-of-range notice is shown.
                scDialog.dismiss();
            }
            mView.showNoMatchLbsDialog(msg);
        }
    }

    @Subscribe
    public void onEvent(UpdateError error) {
        // Hides loading after a failed cart update; the page data is left as it was.
        mView.loading(false);
    }

    @Subscribe
    public void onEvent(WifiErrorEvent errorEvent) {
        mView.loading(false);
        // A network error shows the empty view; a server error shows the error view.
        mView.showEmpty();
    }

    @Subscribe
    public void onEvent(ServerErrorEvent errorEvent) {
        mView.loading(false);
        mView.showError();
    }

    /**
     * 判断用户的位置是否在配送范围内
     * <p>
     * 0：在配送范围内，1：配送超出范围
     */
    public void checkUserLBS(int operator) {
        // The operation is stored before the request so that the result handler can read it. A
        // second call made before the first response arrives overwrites it.
        this.operator = operator;
        // getCoordinate is called twice; index 0 is used as longitude and index 1 as latitude.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];

        CheckUserLBSModel model = new CheckUserLBSModel();
        model.checkLbs(storeId, longitude, latitude)
                .compose(new BuyerCommonTransformer<CheckLbsEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<CheckLbsEntity>(mView) {
                    @Override
                    public void onNext(@NonNull CheckLbsEntity value) {
                        super.onNext(value);
                        onEvent(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    /*==================================================lbs end==========================================================*/

}
