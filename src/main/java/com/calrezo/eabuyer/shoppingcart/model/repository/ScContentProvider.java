/*
 * An enum singleton that caches the last fetched cart in memory: the shipping tab, the to-home
 * tab, the shipping store list and the row view objects built from that list. refresh posts
 * ShopIconRefreshEvent, goes through login, fetches the cart list and stores both tabs. It then
 * rebuilds the rows and posts ScRefreshEvent, or posts ScRefreshFailure if the request errors.
 * getCountInCart sums the item counts across both tabs, and clear drops all cached state. Every
 * caller shares this state through INSTANCE, so a refresh or clear from one screen changes what
 * the others read.
 */
package com.calrezo.eabuyer.shoppingcart.model.repository;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.HomeStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.SCListEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.ToHomeTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfGoodsEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfStoreEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.SelfSupplierEntity;
import com.calrezo.eabuyer.shoppingcart.model.entities.self.ShippingTabEntity;
import com.calrezo.eabuyer.shoppingcart.model.event.ScRefreshFailure;
import com.calrezo.eabuyer.shoppingcart.model.viewobject.SelfShoppingCartViewObject;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerDefaultSubscriber;
import com.calrezo.eacommonframework.view.msgView.entitys.ScRefreshEvent;
import com.calrezo.eacommonframework.view.msgView.entitys.ShopIconRefreshEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * There is only one constant, so the whole app reads and writes the same cached cart.
 */
public enum ScContentProvider {
    INSTANCE;

    /**
     * Returns the live store list from the last shipping tab; it is null before any refresh and
     * after clear.
     */
    public List<SelfStoreEntity> getSelfStoreEntityList() {
        return selfStoreEntityList;
    }

    /**
     * Replaces only the to-home tab, leaving the shipping tab and rows as they were, then posts
     * ScRefreshEvent so views reload from this provider.
     */
    public void setToHomeTabEntity(ToHomeTabEntity toHomeTabEntity) {
        this.toHomeTabEntity = toHomeTabEntity;
        EventBus.getDefault().post(new ScRefreshEvent());
    }

    public void refresh(boolean is) {

    }

    /**
     * ShopIconRefreshEvent is posted before the fetch, so it goes out even if login never finishes
     * or the request fails.
     */
    public void refresh() {
        EventBus.getDefault().post(new ShopIconRefreshEvent());
        // The fetch runs only from onLoginFinished, so if no login completes, this method does
        // nothing beyond the first post.
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        LoginCenter.INSTANCE.forwardWithLogin(activity, new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                SCListModel scListModel = new SCListModel();
                // A new SCListModel is created for each refresh. The subscription is not stored,
                // so nothing here can cancel it.
                scListModel.getSCList().subscribe(new BuyerDefaultSubscriber<SCListEntity>() {
                    @Override
                    public void onNext(@NonNull SCListEntity value) {
                        super.onNext(value);
                        // Both tabs are stored before conversion, because the getters and
                        // getCountInCart read these fields; the shipping conversion also replaces
                        // selfStoreEntityList.
                        shippingTabEntity = value.getShippingTab();
                        toHomeTabEntity = value.getToHomeTab();
                        convertShippingTabToViewObject(shippingTabEntity);
                        convertToHomeTabToViewObject(toHomeTabEntity);
                        // Posted only after the rows are rebuilt, so subscribers that read
                        // getSelfShoppingCartViewObjectList see the new data.
                        EventBus.getDefault().post(new ScRefreshEvent());
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // A failure leaves the previously cached tabs and rows unchanged.
                        EventBus.getDefault().post(new ScRefreshFailure());
                    }
                });
            }
        });
    }

    public ToHomeTabEntity getToHomeTabEntity() {
        return toHomeTabEntity;
    }

    public ShippingTabEntity getShippingTabEntity() {
        return shippingTabEntity;
    }

    private void convertToHomeTabToViewObject(ToHomeTabEntity toHomeTabEntity) {



    }

    /**
     * Holds the shipping-tab rows. convertShippingTabToViewObject reuses this list object across
     * refreshes until clear or the setter replaces it.
     */
    private List<SelfShoppingCartViewObject> selfShoppingCartViewObjectList;
    private ToHomeTabEntity toHomeTabEntity;
    private ShippingTabEntity shippingTabEntity;
    /**
     * The store list of the last shipping tab; conversion and counting use only its element 0.
     */
    private List<SelfStoreEntity> selfStoreEntityList;

    /**
     * Clears and refills the existing row list, so a list already handed out by the getter sees
     * the new rows. Only the first store is read; an empty storeList gives no rows.
     */
    private void convertShippingTabToViewObject(ShippingTabEntity shippingTabEntity) {
        if (selfShoppingCartViewObjectList == null) {
            selfShoppingCartViewObjectList = new ArrayList<>();
        }
        // Cleared even when the tab is null, so a response without a shipping tab leaves no rows.
        selfShoppingCartViewObjectList.clear();
        if (shippingTabEntity != null) {
            selfStoreEntityList = shippingTabEntity.getStoreList();
            // getStoreList must not return null here, because isEmpty is called on the result
            // directly.
            if (selfStoreEntityList.isEmpty()) {
                return;
            }
            SelfStoreEntity entity = selfStoreEntityList.get(0);
            List<SelfSupplierEntity> supplierList = entity.getSupplierList();
            for (SelfSupplierEntity selfSupplierEntity : supplierList) {
                List<SelfGoodsEntity> selfGoodsEntities = selfSupplierEntity.getGoodsList();
                for (SelfGoodsEntity selfGoodsEntity : selfGoodsEntities) {
                    SelfShoppingCartViewObject viewObject = new SelfShoppingCartViewObject();
                    // Only the exact string "1" marks a group-buy row; null or any other value
                    // gives false.
                    if (TextUtils.equals(selfGoodsEntity.getIsGroupBuy(), "1")) {
                        viewObject.setGroup(true);
                    } else {
                        viewObject.setGroup(false);
                    }
                    convertSelfGoodsEntityToSelfSCViewObject(selfGoodsEntity, viewObject);
                    selfShoppingCartViewObjectList.add(viewObject);
                }
            }
        }
    }

    /**
     * Null before the first refresh and after clear.
     */
    public List<SelfShoppingCartViewObject> getSelfShoppingCartViewObjectList() {
        return selfShoppingCartViewObjectList;
    }

    /**
     * The next conversion clears and fills whatever list is set here; setting null makes that
     * conversion allocate a fresh list.
     */
    public void setSelfShoppingCartViewObjectList(List<SelfShoppingCartViewObject> selfShoppingCartViewObjectList) {
        this.selfShoppingCartViewObjectList = selfShoppingCartViewObjectList;
    }

    /**
     * Copies one goods entry into a row. The price gets a ¥ prefix, the cart count decides the
     * count text and whether reducing is enabled, and the status picks visibility and colours.
     */
    private void convertSelfGoodsEntityToSelfSCViewObject(SelfGoodsEntity selfGoodsEntity, SelfShoppingCartViewObject viewObject) {
        String goodsId = selfGoodsEntity.getGoodsId();
        viewObject.setGoodsId(goodsId);
        String goodsName = selfGoodsEntity.getName();
        viewObject.setGoodsName(goodsName);
        String goodsPrice = selfGoodsEntity.getPrice();
        viewObject.setGoodsPrice("¥" + goodsPrice);
        String number = selfGoodsEntity.getNumInCart();
        // A missing count is treated as "0", which yields empty count text and reducing left
        // enabled.
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }

        // For example, "3" shows "×3", while "0" or an empty count shows nothing.
        if (TextUtils.equals(number, "0")) {
            viewObject.setEditModeCount("");
        } else {
            viewObject.setEditModeCount("×" + number);
        }

        // Only a count of exactly "1" disables reducing; "0" and larger counts leave it enabled.
        if (TextUtils.equals(number, "1")) {
            viewObject.setReduceEnable(false);
        } else {
            viewObject.setReduceEnable(true);
        }

        // Throws NumberFormatException if the count is not an integer string, for example "1.5".
        viewObject.setCountInCart(Integer.parseInt(number));
        viewObject.setGoodsUrl(selfGoodsEntity.getLogoUrl());
        String goodsStatus = selfGoodsEntity.getGoodsStatus();
        // Status "1" hides the count and price and shows 已下架; status "2" keeps them visible and
        // shows 库存不足. Both statuses grey the background and name and set canBuy to false.
        if (TextUtils.equals(goodsStatus, "1")) {
            viewObject.setCanBuy(false);
            viewObject.setStatusContent("已下架");
            viewObject.setCountVisibility(View.GONE);
            viewObject.setPriceVisibility(View.GONE);
            viewObject.setRlBackgroundColor(0xFFF7F7F7);
            viewObject.setGoodsNameColor(0xFFB2B2B2);
        } else if (TextUtils.equals(goodsStatus, "2")) {
            viewObject.setCanBuy(false);
            viewObject.setStatusContent("库存不足");
            viewObject.setCountVisibility(View.VISIBLE);
            viewObject.setPriceVisibility(View.VISIBLE);
            viewObject.setRlBackgroundColor(0xFFF7F7F7);
            viewObject.setGoodsNameColor(0xFFB2B2B2);
        } else {
            // Any other status, null included, is buyable. Only this branch sets the status
            // label's visibility; the other two leave it at the view object's starting value.
            viewObject.setCanBuy(true);
            viewObject.setGoodsStatusVisibility(View.GONE);
            viewObject.setCountVisibility(View.VISIBLE);
            viewObject.setPriceVisibility(View.VISIBLE);
            viewObject.setRlBackgroundColor(0xFFFFFFFF);
            viewObject.setGoodsNameColor(0xFF333333);
        }
    }

    /**
     * Sums the cart counts over every store and goods entry of the to-home tab, then over every
     * supplier of the first shipping store. For example, to-home counts 2 and 1 plus a shipping
     * count of 3 give 6.
     */
    public int getCountInCart() {
        int count = 0;
        if (toHomeTabEntity != null) {
            List<HomeStoreEntity> storeEntityList = toHomeTabEntity.getStoreList();
            // getStoreList and each getGoodsList must be non-null, because they are iterated
            // without checks.
            for (HomeStoreEntity storeEntity : storeEntityList) {
                List<HomeGoodsEntity> goodsEntityList = storeEntity.getGoodsList();
                for (HomeGoodsEntity goodsEntity : goodsEntityList) {
                    count += parseCount(goodsEntity.getNumInCart());
                }
            }
        }
        // Reads selfStoreEntityList rather than the tab itself, so it relies on
        // convertShippingTabToViewObject having run for this tab. Empty counts count as zero;
        // others must be integer strings.
        if (shippingTabEntity != null && !selfStoreEntityList.isEmpty()) {
            SelfStoreEntity entity = selfStoreEntityList.get(0);
            List<SelfSupplierEntity> supplierList = entity.getSupplierList();
            for (SelfSupplierEntity selfSupplierEntity : supplierList) {
                List<SelfGoodsEntity> selfGoodsEntities = selfSupplierEntity.getGoodsList();
                for (SelfGoodsEntity selfGoodsEntity : selfGoodsEntities) {
                    count += parseCount(selfGoodsEntity.getNumInCart());
                }
            }
        }
        return count;
    }

    /**
     * Empty or null gives 0; for example, "4" gives 4 and "abc" throws NumberFormatException.
     */
    private int parseCount(String number) {
        return TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
    }

    /**
     * Empties each list before dropping it, so a caller still holding a list from the getters sees
     * it empty. The next refresh then starts from new lists.
     */
    public void clear() {
        toHomeTabEntity = null;
        shippingTabEntity = null;
        if (selfStoreEntityList != null) {
            selfStoreEntityList.clear();
            selfStoreEntityList = null;
        }
        if (selfShoppingCartViewObjectList != null) {
            selfShoppingCartViewObjectList.clear();
            selfShoppingCartViewObjectList = null;
        }
    }
}
