/*
 * Builds the shopping-cart screen from ScContentProvider data and handles the cart list's
 * callbacks: quantity changes, deletion, settlement and navigation. Loading is two-step:
 * ScContentProvider.INSTANCE.refresh() only starts a reload, and the result comes back as
 * ScRefreshEvent or ScRefreshFailure to the @Subscribe handlers. onEvent turns the provider's
 * stores into view objects and keeps them in viewObjects, which getGoodsIds later reads together
 * with the two selection maps. As a result, settlement and selection results depend on the last
 * refresh that returned stores. Quantity updates run only after LoginCenter finishes a login, and
 * they end with another provider refresh, so the list is always rebuilt from the provider rather
 * than patched.
 */
package com.calrezo.eabuyer.shoppingcart.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.dialog.XDialog;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.goodsdetail.model.repository.SelfGoodsSettleModel;
import com.calrezo.eabuyer.goodsdetail.presenter.CommonGoodsDetailPresenter;
import com.calrezo.eabuyer.main.view.ui.activity.MainActivity;
import com.calrezo.eabuyer.order.confirmorder.model.params.PlatformSettleRequest;
import com.calrezo.eabuyer.order.confirmorder.view.ConfirmOrderActivity;
import com.calrezo.eabuyer.person.view.ui.PersonCertificationActivity;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shoppingcart.model.adapter.SelfScAdapter;
import com.calrezo.eabuyer.shoppingcart.model.entities.SettleResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ShopSettleParamEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.TabLeftCountEvent;
import com.calrezo.eabuyer.shoppingcart.model.entities.UpdateCartResultEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfSupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.ShippingTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshFailure;
import com.calrezo.eabuyer.shoppingcart.model.repository.BatchDeleteCartModel;
import com.calrezo.eabuyer.shoppingcart.model.repository.ScContentProvider;
import com.calrezo.eabuyer.shoppingcart.model.repository.UpdateCartModel;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCGoodsViewObject;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfSCViewObject;
import com.calrezo.eabuyer.shoppingcart.view.interfaces.SelfScView;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShopShoppingCartFragment;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The same presenter serves as the adapter's item, quantity, coupon and long-press listener and as
 * the pull-to-refresh listener; every UI reaction goes through mView.
 */
public class SelfScPresenter extends CommonGoodsDetailPresenter<SelfScView> implements
        SelfScAdapter.OnItemClickListener, SelfScAdapter.OnAddReduceListener, OnRefreshListener, SelfScAdapter.OnGetCardClickListener, SelfScAdapter.OnItemLongClickListener {

    /**
     * Snapshot built by the last onEvent that had stores; getGoodsIds walks it in store, then
     * goods order.
     */
    private List<SelfSCViewObject> viewObjects;
    /**
     * Created lazily by getUpdateCartModel and reused for every quantity update.
     */
    private UpdateCartModel updateCartModel;
    /**
     * Normal-mode selection keyed by the goodsId_specId id; the view gets this same instance
     * through setMap, so its ticks land where getGoodsIds(false) reads. A missing key counts as
     * unselected.
     */
    public HashMap<String, Boolean> normalMap = new HashMap<>();
    /**
     * Selection used when getGoodsIds is called with editMode true; shared with the view the same
     * way as normalMap.
     */
    public HashMap<String, Boolean> editMap = new HashMap<>();

    private SelfScView mView;

    /**
     * Request code for the certification screen; onActivityResult retries settle only for this
     * code.
     */
    private static final int REQ_CER = 2;
    /**
     * Bundle keys under which the two selection maps are saved and restored.
     */
    private static final String NORMAL = "normal";
    private static final String EDIT = "edit";

    @Override
    public void onRefresh() {
        // Starts a reload only; the outcome arrives later as ScRefreshEvent or ScRefreshFailure.
        ScContentProvider.INSTANCE.refresh();
    }

    @Override
    protected void onAttachView(SelfScView view) {
        super.onAttachView(view);
        mView = view;
        // Hands the map instances to the view before the first load, so selections the view
        // records are the ones this presenter reads.
        mView.setMap(normalMap, editMap);
        mView.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // HashMap is Serializable, so the selections can survive a configuration change or process
        // recreation.
        savedInstanceState.putSerializable(NORMAL, normalMap);
        savedInstanceState.putSerializable(EDIT, editMap);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fields now point to the restored instances, so the view must be handed the new
        // references again, which the last step does; otherwise the view would keep writing into
        // the old maps.
        normalMap = (HashMap<String, Boolean>) savedInstanceState.getSerializable(NORMAL);
        editMap = (HashMap<String, Boolean>) savedInstanceState.getSerializable(EDIT);
        mView.setMap(normalMap, editMap);
    }

    @Subscribe
    public void onEvent(ScRefreshEvent refreshEvent) {
        // Loading is switched off first, whether data arrived or not.
        mView.loading(false);

        ShippingTabEntity shippingTabEntity = ScContentProvider.INSTANCE.getShippingTabEntity();

        // A null entity and an empty store list both lead to the empty state.
        if (shippingTabEntity != null && shippingTabEntity.getStoreList().size() > 0) {
            viewObjects = convertShippingTabEntityToVO(shippingTabEntity);
            mView.showData(viewObjects);
        } else {
            // This event has had no addLeft calls, unlike the one posted after a conversion.
            EventBus.getDefault().post(new TabLeftCountEvent());
            mView.showEmpty();
        }
    }

    @NonNull
    private List<SelfSCViewObject> convertShippingTabEntityToVO(ShippingTabEntity shippingTabEntity) {
        List<SelfSCViewObject> selfSCViewObjects = new ArrayList<>();

        TabLeftCountEvent countEvent = new TabLeftCountEvent();

        for (SelfStoreEntity homeStoreEntity : shippingTabEntity.getStoreList()) {
            SelfSCViewObject selfScViewObject = new SelfSCViewObject();

            selfScViewObject.setId(homeStoreEntity.getStoreId());
            selfScViewObject.setName(homeStoreEntity.getStoreName());
            selfScViewObject.setShopType(homeStoreEntity.getStoreType());
            // The coupon entry shows only for exactly "1"; any other value, including null, hides
            // it.
            if (TextUtils.equals(homeStoreEntity.getIsHasCoupon(), "1")) {
                //显示
                selfScViewObject.setGetCardVisibility(View.VISIBLE);
            } else {
                //隐藏
                selfScViewObject.setGetCardVisibility(View.GONE);
            }
            selfScViewObject.setTipsOverseasUrl(homeStoreEntity.getCrossBorderUrl());
            List<SelfSCGoodsViewObject> selfScGoodsViewObjects = new ArrayList<>();
            List<SelfSupplierEntity> supplierList = homeStoreEntity.getSupplierList();
            // Goods from every supplier of the store go into the same list.
            for (SelfSupplierEntity supplierEntity : supplierList) {
                List<SelfGoodsEntity> selfGoodsEntities = supplierEntity.getGoodsList();
                for (SelfGoodsEntity selfGoodsEntity : selfGoodsEntities) {
                    SelfSCGoodsViewObject viewObject = new SelfSCGoodsViewObject();
                    String isGroup = selfGoodsEntity.getIsGroupBuy();
                    // Only "1" marks a group-buy item; any other value, including null, clears the
                    // flag.
                    if (TextUtils.equals(isGroup, "1")) {
                        viewObject.setGroup(true);
                    } else {
                        viewObject.setGroup(false);
                    }
                    convertSelfGoodsEntityToSelfSCViewObject(selfGoodsEntity, viewObject, countEvent);
                    selfScGoodsViewObjects.add(viewObject);
                }
            }
            selfScViewObject.setGoodsList(selfScGoodsViewObjects);
            selfSCViewObjects.add(selfScViewObject);
        }
        // Posted once per conversion, after every buyable item has called addLeft.
        EventBus.getDefault().post(countEvent);
        return selfSCViewObjects;
    }


    /**
     * Fills one goods view object: ids, name, prices, quantity text and a status-dependent look.
     * Only the buyable branch adds to countEvent.
     */
    private void convertSelfGoodsEntityToSelfSCViewObject(SelfGoodsEntity selfGoodsEntity, SelfSCGoodsViewObject viewObject, TabLeftCountEvent countEvent) {
        String goodsId = selfGoodsEntity.getGoodsId();
        String specId = selfGoodsEntity.getSpecId();
        viewObject.setGoodsId(goodsId);
        viewObject.setSpecId(specId);

        // Key for the selection maps, e.g. goodsId "12" and specId "3" give "12_3".
        viewObject.setId(goodsId + "_" + specId);

        String goodsName = selfGoodsEntity.getName();
        viewObject.setGoodsName(goodsName);

        String goodsPrice = selfGoodsEntity.getStorePrice();
        // The same price string gives the display text with a yuan sign and a numeric copy, so it
        // must be a decimal number.
        viewObject.setGoodsPrice("¥" + goodsPrice);
        viewObject.setGoodsPriceDouble(Double.parseDouble(goodsPrice));
        String number = selfGoodsEntity.getNumInCart();
        // A null or empty quantity is treated as "0" so the later parse succeeds.
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }
        // Edit-mode count text: "0" shows nothing, and e.g. "2" becomes "×2".
        if (TextUtils.equals(number, "0")) {
            viewObject.setEditModeCount("");
        } else {
            viewObject.setEditModeCount("×" + number);
        }
        // Reduce is disabled only when the count is exactly "1"; "0" and larger counts keep it
        // enabled.
        if (TextUtils.equals(number, "1")) {
            viewObject.setReduceEnable(false);
        } else {
            viewObject.setReduceEnable(true);
        }
        viewObject.setCountInCart(Integer.parseInt(number));
        viewObject.setGoodsUrl(selfGoodsEntity.getLogoUrl());
        viewObject.setSpecName(selfGoodsEntity.getSpecName());
        String preDisPrice = selfGoodsEntity.getPreDisPrice();
        // The old price appears only when one is provided, with the same yuan prefix.
        if (TextUtils.isEmpty(preDisPrice)) {
            viewObject.setOldPrice("");
        } else {
            viewObject.setOldPrice("¥" + preDisPrice);
        }

        String goodsStatus = selfGoodsEntity.getGoodsStatus();

        // Statuses "1", "2" and "3" make the item unbuyable, with grey colours and a hidden count.
        // Any other value, including null, takes the buyable branch.
        if (TextUtils.equals(goodsStatus, "1")) {
            //无货
            viewObject.setCanBuy(false);
            viewObject.setStatusDrawable(getContext().getResources().getDrawable(R.drawable.common_icon_soldout1));
            viewObject.setCountVisibility(View.INVISIBLE);
            viewObject.setPriceTextColor(0xFF9B9B9B);
            viewObject.setRlBackgroundColor(0xFFF7F7F7);
            viewObject.setGoodsNameColor(0xFFb2b2b2);
            viewObject.setLimitVisibility(View.GONE);
        } else if (TextUtils.equals(goodsStatus, "2")) {
            //已下架
            viewObject.setCanBuy(false);
            viewObject.setStatusDrawable(getContext().getResources().getDrawable(R.drawable.common_icon_soldout2));
            viewObject.setCountVisibility(View.INVISIBLE);
            viewObject.setPriceTextColor(0xFF9B9B9B);
            viewObject.setRlBackgroundColor(0xFFF7F7F7);
            viewObject.setGoodsNameColor(0xFFb2b2b2);
            viewObject.setLimitVisibility(View.GONE);
        } else if (TextUtils.equals(goodsStatus, "3")) {
            //超限购
            viewObject.setCanBuy(false);
            // Unlike the first two statuses, no status icon is shown here; the limit label carries
            // the message instead.
            viewObject.setGoodsStatusVisibility(View.GONE);
            viewObject.setCountVisibility(View.INVISIBLE);
            viewObject.setPriceTextColor(0xFF9B9B9B);
            viewObject.setRlBackgroundColor(0xFFF7F7F7);
            viewObject.setGoodsNameColor(0xFFb2b2b2);
            viewObject.setLimitVisibility(View.VISIBLE);
            viewObject.setLimitNumText("超出限购");
        } else {
            //可购买
            viewObject.setCanBuy(true);
            viewObject.setGoodsStatusVisibility(View.GONE);
            viewObject.setCountVisibility(View.VISIBLE);
            viewObject.setPriceTextColor(0xFFFA5E71);
            viewObject.setRlBackgroundColor(Color.WHITE);
            viewObject.setGoodsNameColor(0xFF333333);
            viewObject.setLimitVisibility(View.GONE);
            // Only buyable goods add to the left count.
            countEvent.addLeft();
            String limitNumber = selfGoodsEntity.getLimitNum();
            // A limit label appears only for a non-empty limit other than "0", e.g. "5" shows as
            // "限购5件".
            if (!(TextUtils.isEmpty(limitNumber))) {
                if (!(TextUtils.equals(limitNumber, "0"))) {
                    viewObject.setLimitNumText("限购" + limitNumber + "件");
                    viewObject.setLimitVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ScRefreshFailure failure) {
        // A failed refresh swaps the view to its error state.
        mView.showError();
    }

    /**
     * Drops both modes' selections and tells the view to clear its marks; used once the user has
     * been sent to order confirmation.
     */
    private void clearState() {
        normalMap.clear();
        editMap.clear();
        mView.clearSelect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settlement is retried only on RESULT_OK when the int extra "result" is present and not
        // -1; the -1 default is what a missing extra returns.
        if (requestCode == REQ_CER && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra("result", -1);
            if (result != -1) {
                settle();
            }
        }
    }

    /**
     * Sends the normal-mode selection of buyable goods to the settle model. Success continues in
     * forwardConfirmOrder, and the listed error codes choose a route. All other errors get only
     * the base subscriber's handling.
     */
    public void settle() {
        mView.loading(true);
        SelfGoodsSettleModel model = new SelfGoodsSettleModel();
        model.settle(getGoodsIds(false), "", "", "")
                .compose(new BuyerCommonTransformer<SettleResultEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SettleResultEntity>(mView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SettleResultEntity value) {
                        super.onNext(value);
                        forwardConfirmOrder(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // One code goes straight to order confirmation; three others open
                        // certification with the code attached.
                        if (code == 3822001) {
                            noReceiveInfo();
                        } else if (code == 3829010 || code == 3829011 || code == 3829012) {
                            forwardPersonCertification(code);
                        }
                    }
                });

    }

    private void forwardPersonCertification(int code) {
        Bundle bundle = new Bundle();
        // The code travels as a string so the certification screen can tell which case sent the
        // user there.
        bundle.putString("error_code_key", String.valueOf(code));
        mView.forwardForResult(PersonCertificationActivity.class.getName(), bundle, REQ_CER);
    }

    private void forwardConfirmOrder(SettleResultEntity entity) {
        // Moves on only when goodsStatusResult is "1"; otherwise the server message is shown and
        // the view reloads.
        if (TextUtils.equals(entity.getGoodsStatusResult(), "1")) {
            // The selection JSON is recomputed from normalMap for the confirm-order route. After
            // the jump, selections are cleared and the cart is refreshed.
            PlatformSettleRequest settleRequest = new PlatformSettleRequest(getGoodsIds(false), "", "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("schema", settleRequest);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .alias(ConfirmOrderActivity.class.getName())
                    .paramBundle(bundle)
                    .build();
            RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            clearState();
            ScContentProvider.INSTANCE.refresh();
        } else {
            mView.showToast(entity.getWrongMsg());
            mView.refresh();
        }
    }

    /**
     * Opens order confirmation the same way as the success path, but without a goodsStatusResult
     * check.
     */
    private void noReceiveInfo() {
        PlatformSettleRequest settleRequest = new PlatformSettleRequest(getGoodsIds(false), "", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("schema", settleRequest);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ConfirmOrderActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
        clearState();
        ScContentProvider.INSTANCE.refresh();
    }


    /**
     * Expects the JSON array already built by the caller, in the same shape getGoodsIds or the
     * long-press dialog produces; on success it shows a toast and reloads the view.
     */
    public void delete(String ids) {
        mView.loading(true);
        new BatchDeleteCartModel().selfBatchDeleteCart(ids)
                .compose(new BuyerCommonTransformer<Object>(mView))
                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object value) {
                        super.onNext(value);
                        mView.showToast("删除成功");
                        mView.refresh();
                    }
                });
    }

    /**
     * Builds a JSON list of goodsId/specId pairs from the chosen map. Normal mode keeps items
     * marked true that are also buyable; edit mode keeps any item marked true. Example: "12_3"
     * marked and buyable, "7_1" marked but sold out. Normal mode yields only 12/3; edit mode
     * yields both, in store then goods order.
     */
    public String getGoodsIds(boolean editMode) {
        List<ShopSettleParamEntity> paramEntities = new ArrayList<>();

        final Map<String, Boolean> map;
        if (editMode) {
            map = editMap;
        } else {
            map = normalMap;
        }

        for (SelfSCViewObject VO : viewObjects) {
            List<SelfSCGoodsViewObject> goodsList = VO.getGoodsList();
            for (SelfSCGoodsViewObject selfShoppingCartViewObject : goodsList) {
                String id = selfShoppingCartViewObject.getId();
                Boolean booleanValue = map.get(id);
                if (booleanValue == null) {
                    booleanValue = false;
                }

                // Non-short-circuit OR on booleans gives the same result as ||: in edit mode
                // buyability is ignored.
                boolean flag = editMode | selfShoppingCartViewObject.isCanBuy();

                if (booleanValue && flag) {
                    ShopSettleParamEntity entity = new ShopSettleParamEntity(selfShoppingCartViewObject.getGoodsId(),
                            selfShoppingCartViewObject.getSpecId());
                    paramEntities.add(entity);
                }
            }
        }
        return JsonUtils.toJson(paramEntities);
    }

    /**
     * isGroup is not used; group items open the same goods detail page.
     */
    public void onItemClick(String goodsId, boolean isGroup) {
        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(getContext(), "1");
        goodsDetailManager.forwardGoodsDetail(goodsId);
    }

    public void forwardHomeTabGoods() {
        Bundle bundle = new Bundle();
        // Routes to the main screen with tab index 2 requested in the bundle.
        bundle.putInt("jump.main.tab", 2);
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(MainActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Override
    public void onAddClick(String storeId, String goodsId, String specId, String amount) {
        mView.loading(true);
        // Add and reduce send the same request with type "3", carrying the amount the adapter
        // passes; the typed-count dialog uses type "1" instead.
        final Flowable<UpdateCartResultEntity> flowable = getUpdateCartModel().updateCart(goodsId, specId, amount, "3");
        handleScCountChange(flowable);
    }

    @Override
    public void onReduceClick(String storeId, String goodsId, String specId, String amount) {
        mView.loading(true);
        final Flowable<UpdateCartResultEntity> flowable = getUpdateCartModel().updateCart(goodsId, specId, amount, "3");
        handleScCountChange(flowable);
    }

    /**
     * The Flowable is subscribed only inside the login callback, so no update request is sent
     * before login finishes. A success triggers a full provider refresh instead of changing the
     * list locally.
     */
    private void handleScCountChange(final Flowable<UpdateCartResultEntity> flowable) {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                flowable.compose(new BuyerCommonTransformer<UpdateCartResultEntity>(mView))
                        .subscribe(new BuyerCommonSubscriber<UpdateCartResultEntity>(mView) {
                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull UpdateCartResultEntity value) {
                                super.onNext(value);
                                ScContentProvider.INSTANCE.refresh();
                            }
                        });
            }
        });
    }

    private UpdateCartModel getUpdateCartModel() {
        // One model instance is shared by add, reduce and typed-count updates.
        if (updateCartModel == null) {
            updateCartModel = new UpdateCartModel();
        }
        return updateCartModel;
    }

    @Override
    public void onCountClick(final String storeId, final String goodsId, final String specId, String amount) {
        mView.showDialog("请输入数量", amount, new ShopShoppingCartFragment.OnCountDialogListener() {
            public void onClick(View view, String count) {
                // Empty input and counts below 1 are rejected with a toast before any request; the
                // text is parsed as an int.
                if (TextUtils.isEmpty(count)) {
                    mView.showToast("请输入商品数量");
                } else {
                    int countInt = Integer.parseInt(count);
                    if (countInt < 1) {
                        mView.showToast("商品数量必须大于0");
                    } else {
                        //执行填写后的数量变化
                        mView.loading(true);
                        final Flowable<UpdateCartResultEntity> flowable = getUpdateCartModel().updateCart(goodsId, specId, count, "1");
                        handleScCountChange(flowable);
                    }
                }
            }
        });
    }

    @Override
    public void onShopClick(String storeId, String shopType) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(shopType, "3")) {//3为旗舰店
            bundle.putString("shop_id", storeId);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .alias(FlagShipStoreDetailActivity.class.getName())
                    .paramBundle(bundle)
                    .build();
            mView.forward(pageRouterRequest);
        } else {
            // The bundle key differs by route: "shop_id" for the flagship screen, "shopId" for the
            // other one.
            bundle.putString("shopId", storeId);
            PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder()
                    .alias(H5ShopTemplateActivity.class.getName())
                    .paramBundle(bundle)
                    .build();
            mView.forward(pageRouterRequest);
        }

    }

    @Override
    public void onGoodsClick(String storeId, String goodsId) {
        // Opens goods detail the same way as onItemClick.
        GoodsDetailManager manager = new GoodsDetailManager(getContext(), "1");
        manager.forwardGoodsDetail(goodsId);
    }

    @Override
    public void onGetCardClick(String storeId) {
        // A new dialog is built on every click and shows coupons for the given store.
        DiscountDialog mDiscountDialog = new DiscountDialog(getContext());
        mDiscountDialog.show(storeId);
    }

    @Override
    public void onItemLongClick(final String goodsId, final String specId) {
        XDialog boxDialog = XDialog.buildDialog(getContext(), R.layout.sc_delete, new XDialog.OnClickListener() {
            public void onClick(Dialog dialog, View view) {
                int viewId = view.getId();
                // Tapping the background only closes the dialog. The delete button closes it and
                // deletes this one item, wrapped in a one-element list so delete receives the same
                // JSON shape as a multi-item selection.
                if (viewId == R.id.root_rl) {
                    dialog.dismiss();
                } else if (viewId == R.id.delete_tv) {
                    dialog.dismiss();

                    List<ShopSettleParamEntity> paramEntities = new ArrayList<>();
                    ShopSettleParamEntity entity = new ShopSettleParamEntity(goodsId, specId);
                    paramEntities.add(entity);
                    String params = JsonUtils.toJson(paramEntities);
                    delete(params);
                }
            }
        });

        boxDialog.show();
    }

}
