/*
 * Top-level bindable state for the goods-detail screen. It owns one eagerly created child model
 * per page section, each exposed as a @Bindable property, plus a list of package-item models, a
 * status text and two visibility flags. A layout binds to this one object and reaches every
 * section through its getters. Replacing a child through its setter swaps the reference and fires
 * that property's BR id through the shared PropertyChangeRegistry, so bound expressions re-read
 * the new instance. Changes made inside a child are not announced by this class. The flags start
 * as View.GONE and the status text as null, so those parts stay hidden until set.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;

import com.calrezo.eabuyer.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶层view model
 */
public class SelfGoodsDetailViewModelNew implements Observable {
    /**
     * Every child is built at construction, so getter chains in a layout have a non-null target
     * before any data arrives; each child can later be replaced only as a whole through its
     * setter.
     */
    private SecondKillViewModel secondKillViewModel = new SecondKillViewModel();
    private GoodsNamePriceViewModel goodsNamePriceViewModel = new GoodsNamePriceViewModel();
    private CrossBorderViewModel crossBorderViewModel = new CrossBorderViewModel();
    /**
     * BR ids are generated per property name, not per class. BR.starCouponViewModel therefore
     * serves both this StarCouponViewModelNew property and the StarCouponViewModel property of the
     * same name in SelfGoodsDetailViewObject.
     */
    private StarCouponViewModelNew starCouponViewModel = new StarCouponViewModelNew();
    private SelfGoodsDetailSaleActivityViewModel saleActivityViewModel = new SelfGoodsDetailSaleActivityViewModel();
    private SelectSkuViewModel selectSkuViewModel = new SelectSkuViewModel();
    private DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
    private ShopInfoViewModel shopInfoViewModel = new ShopInfoViewModel();
    private SelfNormalBottomViewModel normalBottomViewModel = new SelfNormalBottomViewModel();
    private SelfGoodsWebDetailViewModel webDetailViewModel = new SelfGoodsWebDetailViewModel();
    private SelfGoodsPicViewModel picViewModel = new SelfGoodsPicViewModel();

    private PackageGoodsViewModel packageGoodsViewModel = new PackageGoodsViewModel();
    /**
     * Starts as an empty ArrayList rather than null, so readers can iterate it before data loads.
     * The getter hands out this same list, and adding to it in place fires no change; only a call
     * to setPackageGoodsItemViewModels makes bindings refresh.
     */
    private List<PackageGoodsItemViewModel> packageGoodsItemViewModels =  new ArrayList<>();

    private RecommendGoodsViewModel recommendGoodsViewModel = new RecommendGoodsViewModel();

    /**
     * goodsStatusContent and goodsStatusVisibility are set independently, and neither setter
     * changes the other. A caller that shows the status row must therefore set both values.
     */
    private String goodsStatusContent;
    private int goodsStatusVisibility = View.GONE;

    /**
     * Starts as View.GONE. The setter accepts any int without checking it against the View
     * visibility constants.
     */
    private int couponActiveLineVisibility = View.GONE;

    @Bindable
    public SecondKillViewModel getSecondKillViewModel() {
        return secondKillViewModel;
    }

    public void setSecondKillViewModel(SecondKillViewModel secondKillViewModel) {
        this.secondKillViewModel = secondKillViewModel;
        notifyChange(BR.secondKillViewModel);
    }

    @Bindable
    public GoodsNamePriceViewModel getGoodsNamePriceViewModel() {
        return goodsNamePriceViewModel;
    }

    public void setGoodsNamePriceViewModel(GoodsNamePriceViewModel goodsNamePriceViewModel) {
        this.goodsNamePriceViewModel = goodsNamePriceViewModel;
        notifyChange(BR.goodsNamePriceViewModel);
    }

    @Bindable
    public CrossBorderViewModel getCrossBorderViewModel() {
        return crossBorderViewModel;
    }

    public void setCrossBorderViewModel(CrossBorderViewModel crossBorderViewModel) {
        this.crossBorderViewModel = crossBorderViewModel;
        notifyChange(BR.crossBorderViewModel);
    }

    @Bindable
    public StarCouponViewModelNew getStarCouponViewModel() {
        return starCouponViewModel;
    }

    public void setStarCouponViewModel(StarCouponViewModelNew starCouponViewModel) {
        this.starCouponViewModel = starCouponViewModel;
        notifyChange(BR.starCouponViewModel);
    }

    @Bindable
    public SelfGoodsDetailSaleActivityViewModel getSaleActivityViewModel() {
        return saleActivityViewModel;
    }

    public void setSaleActivityViewModel(SelfGoodsDetailSaleActivityViewModel saleActivityViewModel) {
        this.saleActivityViewModel = saleActivityViewModel;
        notifyChange(BR.saleActivityViewModel);
    }

    @Bindable
    public SelectSkuViewModel getSelectSkuViewModel() {
        return selectSkuViewModel;
    }

    public void setSelectSkuViewModel(SelectSkuViewModel selectSkuViewModel) {
        this.selectSkuViewModel = selectSkuViewModel;
        notifyChange(BR.selectSkuViewModel);
    }

    @Bindable
    public DeliveryViewModel getDeliveryViewModel() {
        return deliveryViewModel;
    }

    public void setDeliveryViewModel(DeliveryViewModel deliveryViewModel) {
        this.deliveryViewModel = deliveryViewModel;
        notifyChange(BR.deliveryViewModel);
    }

    @Bindable
    public ShopInfoViewModel getShopInfoViewModel() {
        return shopInfoViewModel;
    }

    public void setShopInfoViewModel(ShopInfoViewModel shopInfoViewModel) {
        this.shopInfoViewModel = shopInfoViewModel;
        notifyChange(BR.shopInfoViewModel);
    }

    @Bindable
    public SelfNormalBottomViewModel getNormalBottomViewModel() {
        return normalBottomViewModel;
    }

    public void setNormalBottomViewModel(SelfNormalBottomViewModel normalBottomViewModel) {
        this.normalBottomViewModel = normalBottomViewModel;
        notifyChange(BR.normalBottomViewModel);
    }

    /**
     * Left out of Java serialization by transient. Every method that uses the registry recreates
     * it when it is null, so an instance made without field initializers still works.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    /**
     * Fires unconditionally, even for an unchanged value or for the same child instance passed
     * back in.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }
    /**
     * Removal before any callback was added is a no-op, so no registry is created for it.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public String getGoodsStatusContent() {
        return goodsStatusContent;
    }

    public void setGoodsStatusContent(String goodsStatusContent) {
        this.goodsStatusContent = goodsStatusContent;
        notifyChange(BR.goodsStatusContent);
    }

    @Bindable
    public int getGoodsStatusVisibility() {
        return goodsStatusVisibility;
    }

    public void setGoodsStatusVisibility(int goodsStatusVisibility) {
        this.goodsStatusVisibility = goodsStatusVisibility;
        notifyChange(BR.goodsStatusVisibility);
    }

    @Bindable
    public SelfGoodsWebDetailViewModel getWebDetailViewModel() {
        return webDetailViewModel;
    }

    public void setWebDetailViewModel(SelfGoodsWebDetailViewModel webDetailViewModel) {
        this.webDetailViewModel = webDetailViewModel;
        notifyChange(BR.webDetailViewModel);
    }

    @Bindable
    public SelfGoodsPicViewModel getPicViewModel() {
        return picViewModel;
    }

    public void setPicViewModel(SelfGoodsPicViewModel picViewModel) {
        this.picViewModel = picViewModel;
        notifyChange(BR.picViewModel);
    }

    @Bindable
    public PackageGoodsViewModel getPackageGoodsViewModel() {
        return packageGoodsViewModel;
    }

    public void setPackageGoodsViewModel(PackageGoodsViewModel packageGoodsViewModel) {
        this.packageGoodsViewModel = packageGoodsViewModel;
        notifyChange(BR.packageGoodsViewModel);
    }

    @Bindable
    public List<PackageGoodsItemViewModel> getPackageGoodsItemViewModels() {
        return packageGoodsItemViewModels;
    }

    /**
     * Replaces the eager empty list with the caller's list, which is held by reference, so later
     * edits to that list show through the getter without notifying anyone. A null argument is
     * stored as null.
     */
    public void setPackageGoodsItemViewModels(List<PackageGoodsItemViewModel> packageGoodsItemViewModels) {
        this.packageGoodsItemViewModels = packageGoodsItemViewModels;
        notifyChange(BR.packageGoodsItemViewModels);
    }

    @Bindable
    public int getCouponActiveLineVisibility() {
        return couponActiveLineVisibility;
    }

    public void setCouponActiveLineVisibility(int couponActiveLineVisibility) {
        this.couponActiveLineVisibility = couponActiveLineVisibility;
        notifyChange(BR.couponActiveLineVisibility);
    }

    @Bindable
    public RecommendGoodsViewModel getRecommendGoodsViewModel() {
        return recommendGoodsViewModel;
    }

    public void setRecommendGoodsViewModel(RecommendGoodsViewModel recommendGoodsViewModel) {
        this.recommendGoodsViewModel = recommendGoodsViewModel;
        notifyChange(BR.recommendGoodsViewModel);
    }
}
