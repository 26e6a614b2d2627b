/*
 * Builds the shop cart screen from the shared cart snapshot in ScContentProvider and handles that
 * screen's taps: settle, coupons, shop and goods pages, quantity changes and deletion. Refresh,
 * add, reduce, count edits and successful settles call ScContentProvider.INSTANCE.refresh(). A
 * received ScRefreshEvent rebuilds every store and goods view object from the provider's current
 * ToHomeTabEntity. normalMap and editMap are given to the view on attach and are cleared after a
 * successful settle. Settling is one reactive chain: a delivery-range check, then a settle
 * request, then navigation to order confirmation.
 */
package com.calrezo.eabuyer.shoppingcart.presenter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.dialog.XDialog;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.goodsdetail.model.entities.CheckLbsEntity;
import com.calrezo.eabuyer.goodsdetail.model.repository.CheckUserLBSModel;
import com.calrezo.eabuyer.goodsdetail.presenter.CommonGoodsDetailPresenter;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.confirmorder.model.ConfirmOrderModel;
import com.calrezo.eabuyer.order.confirmorder.model.params.SelfSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shoppingcart.model.adapter.ShopScAdapter;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SelfSettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ShopSettleParamEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabRightCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshFailure;
import com.calrezo.eabuyer.shoppingcart.model.repository.BatchDeleteCartModel;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.ShopUpdateCartModel;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScGoodsViewObject;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.ShopScViewObject;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.ShopScView;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopScPresenter extends CommonGoodsDetailPresenter<ShopScView>
        implements OnRefreshListener,
        ShopScAdapter.OnSettleClickListener,
        ShopScAdapter.OnGetCardClickListener,
        ShopScAdapter.OnItemClickListener,
        ShopScAdapter.OnAddReduceListener,
        ShopScAdapter.OnItemLongClickListener {

    /**
     * Maps from String keys to Boolean flags. onAttachView passes these same map objects to the
     * view, and onSettleClick empties both after a successful settle.
     */
    public Map<String, Boolean> normalMap = new HashMap<>();
    public Map<String, Boolean> editMap = new HashMap<>();

    @Override
    protected void onAttachView(ShopScView view) {
        super.onAttachView(view);
        // The view gets the presenter's own map instances, so the later clear() calls act on the
        // maps the view was given.
        mView.setMap(normalMap, editMap);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only asks the provider to reload. The screen is rebuilt later, in
        // onEvent(ScRefreshEvent).
        ScContentProvider.INSTANCE.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the whole list on each event instead of patching rows. It stops the loading state
     * first. A null snapshot shows the empty view and posts a TabRightCountEvent with no addRight
     * calls. Otherwise addRight runs once per goods whose status is neither "1" nor "2". For
     * example, one store with statuses "0", "1", "0" posts an event after two addRight calls.
     */
    @Subscribe
    public void onEvent(ScRefreshEvent event) {
        mView.loading(false);
        final ToHomeTabEntity toHomeTabEntity = ScContentProvider.INSTANCE.getToHomeTabEntity();
        if (toHomeTabEntity == null) {
            mView.showEmpty();
            EventBus.getDefault().post(new TabRightCountEvent());
        } else {
            List<HomeStoreEntity> storeList = toHomeTabEntity.getStoreList();
            List<ShopScViewObject> shopScViewObjects = new ArrayList<>();
            TabRightCountEvent leftCountEvent = new TabRightCountEvent();
            for (HomeStoreEntity homeStoreEntity : storeList) {
                ShopScViewObject shopScViewObject = new ShopScViewObject();
                shopScViewObject.setId(homeStoreEntity.getStoreId());
                String deliveryType = homeStoreEntity.getDeliveryType();
                // Delivery types "3" and "2" get a minimum of 0. Any other type parses the store's
                // minimum price string, so "20.5" becomes 20.5, and a non-numeric string throws
                // NumberFormatException out of this handler.
                if (TextUtils.equals(deliveryType, "3")
                        || TextUtils.equals(deliveryType, "2")) {
                    shopScViewObject.setMinToHome(0);
                } else {
                    shopScViewObject.setMinToHome(Double.parseDouble(homeStoreEntity.getMinToHomePrice()));
                }

                shopScViewObject.setShopName(homeStoreEntity.getStoreName());
                String isHasCoupon = homeStoreEntity.getIsHasCoupon();
                // The get-coupon button is visible only when the flag is exactly "1". Null or any
                // other value hides it.
                if (TextUtils.equals(isHasCoupon, "1")) {
                    shopScViewObject.setGetCardVisibility(View.VISIBLE);
                } else {
                    shopScViewObject.setGetCardVisibility(View.GONE);
                }
                List<ShopScGoodsViewObject> shopScGoodsViewObjects = new ArrayList<>();
                List<HomeGoodsEntity> goodsList = homeStoreEntity.getGoodsList();
                for (HomeGoodsEntity homeGoodsEntity : goodsList) {
                    ShopScGoodsViewObject shopScGoodsViewObject = new ShopScGoodsViewObject();
                    String specId = homeGoodsEntity.getSpecId();
                    // A null or empty specId becomes "" so the combined id below has no "null".
                    // For example, goodsId "100" with no spec gives "100_", not "100_null".
                    if (TextUtils.isEmpty(specId)) {
                        specId = "";
                    }
                    // The quantity is kept as a string and compared exactly. "1" disables the
                    // reduce button, and every other value, including "01", leaves it enabled.
                    String numbInCart = homeGoodsEntity.getNumInCart();
                    if (TextUtils.equals(numbInCart, "1")) {
                        shopScGoodsViewObject.setReduceEnable(false);
                    } else {
                        shopScGoodsViewObject.setReduceEnable(true);
                    }
                    // The edit-mode label is empty for "0" and is "×" followed by the raw count
                    // otherwise, e.g. "3" gives "×3".
                    if (TextUtils.equals(numbInCart, "0")) {
                        shopScGoodsViewObject.setEditModeCount("");
                    } else {
                        shopScGoodsViewObject.setEditModeCount("×" + numbInCart);
                    }
                    shopScGoodsViewObject.setNumInCart(numbInCart);
                    // Statuses "1" and "2" differ only in the drawable. Both grey the row, disable
                    // the checkbox, hide the add/cut buttons and mark the goods as not buyable.
                    // Any other status, null included, takes the buyable branch.
                    String status = homeGoodsEntity.getGoodsStatus();
                    if (TextUtils.equals(status, "1")) {
                        shopScGoodsViewObject.setStatusDrawable(getContext().getResources().getDrawable(R.drawable.common_icon_soldout1));
                        shopScGoodsViewObject.setStatusVisibility(View.VISIBLE);
                        shopScGoodsViewObject.setCheckBoxEnable(false);
                        shopScGoodsViewObject.setBackgroundColor(0xf7f7f7f7);
                        shopScGoodsViewObject.setGoodsNameColor(0xB2b2b2b2);
                        shopScGoodsViewObject.setAddCutVisibility(View.GONE);
                        shopScGoodsViewObject.setGoodsPriceTextColor(0xff9b9b9b);
                        shopScGoodsViewObject.setCanBuy(false);

                    } else if (TextUtils.equals(status, "2")) {
                        shopScGoodsViewObject.setStatusDrawable(getContext().getResources().getDrawable(R.drawable.common_icon_soldout2));
                        shopScGoodsViewObject.setStatusVisibility(View.VISIBLE);
                        shopScGoodsViewObject.setCheckBoxEnable(false);
                        shopScGoodsViewObject.setBackgroundColor(0xf7f7f7f7);
                        shopScGoodsViewObject.setGoodsNameColor(0xB2b2b2b2);
                        shopScGoodsViewObject.setGoodsPriceTextColor(0xff9b9b9b);
                        shopScGoodsViewObject.setAddCutVisibility(View.GONE);
                        shopScGoodsViewObject.setCanBuy(false);
                    } else {
                        shopScGoodsViewObject.setStatusVisibility(View.GONE);
                        shopScGoodsViewObject.setCheckBoxEnable(true);
                        shopScGoodsViewObject.setBackgroundColor(0xffffffff);
                        shopScGoodsViewObject.setGoodsNameColor(0xff333333);
                        shopScGoodsViewObject.setAddCutVisibility(View.VISIBLE);
                        shopScGoodsViewObject.setGoodsPriceTextColor(getContext().getResources().getColor(R.color.Buyer_FA5E71));
                        shopScGoodsViewObject.setCanBuy(true);
                        // Only buyable goods are counted, so the posted event reflects purchasable
                        // items, not all rows.
                        leftCountEvent.addRight();
                    }
                    shopScGoodsViewObject.setGoodsId(homeGoodsEntity.getGoodsId());
                    shopScGoodsViewObject.setSpecId(specId);
                    // The row id joins goodsId and specId, e.g. "100" + "7" gives "100_7".
                    shopScGoodsViewObject.setId(homeGoodsEntity.getGoodsId() + "_" + specId);
                    shopScGoodsViewObject.setGoodsName(homeGoodsEntity.getName());
                    shopScGoodsViewObject.setSpecName(homeGoodsEntity.getSpecName());
                    shopScGoodsViewObject.setGoodsPrice(homeGoodsEntity.getPrice());
                    shopScGoodsViewObject.setGoodsUrl(homeGoodsEntity.getLogoUrl());
                    shopScGoodsViewObjects.add(shopScGoodsViewObject);
                }
                shopScViewObject.setGoodsViewObjects(shopScGoodsViewObjects);
                shopScViewObjects.add(shopScViewObject);
            }
            // The count is posted once, after all stores are processed and before the view
            // receives the list.
            EventBus.getDefault().post(leftCountEvent);
            mView.showData(shopScViewObjects);
        }
    }


    @Subscribe
    public void onEvent(ScRefreshFailure event) {
        // A refresh failure only switches the view to its error state.
        mView.showError();
    }

    @Override
    public void onSettleClick(final String storeId, final String goodsId) {
        mView.loading(true);
        // Index 0 of the coordinate array is used as longitude and index 1 as latitude. The
        // coordinates are fetched twice, once for each value.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        final CheckUserLBSModel model = new CheckUserLBSModel();
        // The settle request is made only after the location check passes. The filter drops the
        // result when it is outside the range, so flatMap never runs in that case.
        model.checkLbs(storeId, longitude, latitude).compose(new BuyerCommonTransformer<CheckLbsEntity>(mView)).filter(new Predicate<CheckLbsEntity>() {
            @Override
            public boolean test(@NonNull CheckLbsEntity checkLbsEntity) throws Exception {
                // An IsDist of "1" means the user is outside the store's delivery range. The
                // loading state must be stopped here, because the chain ends without reaching the
                // subscriber.
                if (TextUtils.equals(checkLbsEntity.getIsDist(), "1")) {
                    mView.loading(false);
                    String msg = "您当前的位置不在本店配送范围内，结算失败";
                    mView.showNoMatchLbsDialog(msg);
                    return false;
                } else {
                    return true;
                }
            }
        }).flatMap(new Function<CheckLbsEntity, Flowable<SelfSettleResultEntity>>() {
            @Override
            public Flowable<SelfSettleResultEntity> apply(@NonNull CheckLbsEntity checkLbsEntity) throws Exception {
                ConfirmOrderModel confirmOrderModel = new ConfirmOrderModel();
                return confirmOrderModel.selfSettle(new SelfSettleRequest(goodsId,storeId,""));
            }
        }).compose(new BuyerCommonTransformer<SelfSettleResultEntity>(mView)).subscribe(new BuyerCommonSubscriber<SelfSettleResultEntity>(mView) {
            @Override
            public void onNext(@NonNull SelfSettleResultEntity entity) {
                super.onNext(entity);
                // A goods-status result of "1" means settling can proceed. A fresh request with
                // the same goods and store ids goes under "schema" to the confirmation page. The
                // maps are then cleared and the cart reloaded. Any other result shows the server's
                // message and asks the view to refresh.
                if (TextUtils.equals(entity.getGoodsStatusResult(), "1")) {
                    SelfSettleRequest confirmSelfRequest = new SelfSettleRequest(goodsId, storeId, "");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schema", confirmSelfRequest);
                    PageRouterRequest routerRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                            .alias(ConfirmOrderActivity.class.getName())
                            .paramBundle(bundle)
                            .build();
                    RootComponentJumping.INSTANCES.onJump(getContext(), routerRequest);
                    //购物车盘资料更新
                    normalMap.clear();
                    editMap.clear();
                    ScContentProvider.INSTANCE.refresh();
                } else {
                    mView.showToast(entity.getWrongMsg());
                   mView.refresh();
                }
            }
        });

    }


    @Override
    public void onGetCardClick(String storeId) {
            // A new DiscountDialog is built on every tap and shown for the tapped store.
            final DiscountDialog mDiscountDialog =new DiscountDialog(getContext());
            mDiscountDialog.show(storeId);
    }

    @Override
    public void onShopClick(String storeId) {
        Bundle bundle = new Bundle();
        // The shop page reads the store id under the key "shopId".
        bundle.putString("shopId", storeId);
        final PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    @Override
    public void onGoodsClick(String storeId, String goodsId) {
        // Opens goods detail for the tapped goods, passing the literal "3" to the manager.
        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(getContext(), "3");
        goodsDetailManager.forwardGoodsDetail(goodsId, storeId);
    }


    /**
     * goodsList is a JSON string, as built in onItemLongClick. The loading state is shown before
     * login, and the batch delete runs only inside the login-finished callback. After a successful
     * delete the view is asked to refresh.
     */
    public void deleteList(final String goodsList) {
        mView.loading(true);
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                BatchDeleteCartModel batchDeleteCartModel = new BatchDeleteCartModel();
                batchDeleteCartModel.shopBatchDeleteCart(goodsList)
                        .compose(new BuyerCommonTransformer<>(mView))
                        .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                            @Override
                            public void onNext(@NonNull Object value) {
                                super.onNext(value);
                                mView.refresh();
                            }
                        });
            }
        });
    }

    /**
     * onAddClick and onReduceClick make identical calls with mode "3", so only the amount the
     * adapter passes decides the effect.
     */
    @Override
    public void onAddClick(String storeId, String goodsId, String specId, String amount) {
        mView.loading(true);
        Flowable<ToHomeTabEntity> flowable = new ShopUpdateCartModel().addToCart(goodsId, storeId, specId, amount,"3");
        handleUpdate(flowable);
    }

    @Override
    public void onReduceClick(String storeId, String goodsId, String specId, String amount) {
        mView.loading(true);
        Flowable<ToHomeTabEntity> flowable = new ShopUpdateCartModel().addToCart(goodsId, storeId, specId, amount,"3");
        handleUpdate(flowable);
    }

    /**
     * Shared by add, reduce and count edits. On success the provider reloads and the rebuilt list
     * arrives through onEvent. The onError override only delegates to the superclass.
     */
    private void handleUpdate(Flowable<ToHomeTabEntity> flowable) {
        flowable.compose(new BuyerCommonTransformer<ToHomeTabEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<ToHomeTabEntity>(mView) {
                    @Override
                    public void onNext(@NonNull ToHomeTabEntity value) {
                        super.onNext(value);
                        ScContentProvider.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

    @Override
    public void onCountClick(final String storeId, final String goodsId, final String specId, String amount) {
        // The dialog is pre-filled with the current amount.
        mView.showDialog("请输入数量", amount, new ShopShoppingCartFragment.OnCountDialogListener() {
            @Override
            public void onClick(View view, String count) {
                if (TextUtils.isEmpty(count)) {
                    mView.showToast("商品数量不能不为空");
                } else {

                    // Integer.parseInt throws NumberFormatException on non-digits or values beyond
                    // the int range. Only values of at least 1 go on.
                    int countInt = Integer.parseInt(count);
                    if (countInt < 1) {
                        mView.showToast("商品数量必须大于0");
                    } else {
                        mView.loading(true);
                        // The entered string is sent as typed, not countInt, so "05" passes the
                        // check and "05" is sent, with mode "1".
                        Flowable<ToHomeTabEntity> flowable = new ShopUpdateCartModel().addToCart(goodsId, storeId, specId, count, "1");
                        handleUpdate(flowable);
                    }
                }
            }
        });
    }

    /**
     * Opens MainActivity with "jump.main.tab" set to 1.
     */
    public void forwardHomeTabAround() {
        Bundle bundle = new Bundle();
        bundle.putInt("jump.main.tab", 1);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();

        PageRouterRequest pageRouterRequest = builder.alias(MainActivity.class.getName()).paramBundle(bundle).build();

        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    @Override
    public void onItemLongClick(final String goodsId, final String specId) {
        // In the delete dialog, root_rl only dismisses it. delete_tv dismisses it and deletes this
        // single goods and spec pair. Taps on other views do nothing.
        XDialog xDialog = XDialog.buildDialog(getContext(), R.layout.sc_delete, new XDialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                int id = view.getId();
                if (id == R.id.root_rl) {
                    dialog.dismiss();
                } else if (id == R.id.delete_tv) {
                    dialog.dismiss();

                    List<ShopSettleParamEntity> paramEntities = new ArrayList<>();
                    ShopSettleParamEntity entity = new ShopSettleParamEntity(goodsId, specId);
                    paramEntities.add(entity);
                    // The one-element list is serialized to JSON because deleteList takes the
                    // batch form.
                    String decriy = JsonUtils.toJson(paramEntities);
                    deleteList(decriy);
                }
            }
        });
        xDialog.show();
    }
}
