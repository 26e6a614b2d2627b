package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;

/**
 * SelfGoodsDetailActivity的view object
 */
public class SelfGoodsDetailViewObject implements Observable{
    /**
     * Children are created eagerly so bindings see non-null objects before any setter runs. Price
     * and name live in two separate models here, and coupons use StarCouponViewModel. The sibling
     * top-level model merges price and name and uses StarCouponViewModelNew.
     */
    private SecondKillViewModel secondKillViewModel = new SecondKillViewModel();
    private GoodsPriceViewModel goodsPriceViewModel = new GoodsPriceViewModel();
    private GoodsNameViewModel goodsNameViewModel = new GoodsNameViewModel();
    private CrossBorderViewModel crossBorderViewModel = new CrossBorderViewModel();
    private StarCouponViewModel starCouponViewModel = new StarCouponViewModel();
    private DiscountViewModel discountViewModel = new DiscountViewModel();
    private DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
    private SelectSkuViewModel selectSkuViewModel = new SelectSkuViewModel();
    private ShopInfoViewModel shopInfoViewModel = new ShopInfoViewModel();
    private SelfNormalBottomViewModel selfNormalBottomViewModel = new SelfNormalBottomViewModel();
    private SelfGoodsPopWindowViewModel popWindowViewModel = new SelfGoodsPopWindowViewModel();
    private SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel = new SelfGoodsWebDetailViewModel();
    private SelfGoodsPicViewModel selfGoodsPicViewModel = new SelfGoodsPicViewModel();

    @Bindable
    public SelfGoodsWebDetailViewModel getSelfGoodsWebDetailViewModel() {
        return selfGoodsWebDetailViewModel;
    }

    public void setSelfGoodsWebDetailViewModel(SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel) {
        this.selfGoodsWebDetailViewModel = selfGoodsWebDetailViewModel;
        notifyChange(BR.selfGoodsWebDetailViewModel);
    }

    @Bindable
    public SelfGoodsPicViewModel getSelfGoodsPicViewModel() {
        return selfGoodsPicViewModel;
    }

    public void setSelfGoodsPicViewModel(SelfGoodsPicViewModel selfGoodsPicViewModel) {
        this.selfGoodsPicViewModel = selfGoodsPicViewModel;
        notifyChange(BR.selfGoodsPicViewModel);
    }

    @Bindable
    public SelfGoodsPopWindowViewModel getPopWindowViewModel() {
        return popWindowViewModel;
    }

    public void setPopWindowViewModel(SelfGoodsPopWindowViewModel popWindowViewModel) {
        this.popWindowViewModel = popWindowViewModel;
        notifyChange(BR.popWindowViewModel);
    }

    @Bindable
    public SelfNormalBottomViewModel getSelfNormalBottomViewModel() {
        return selfNormalBottomViewModel;
    }

    public void setSelfNormalBottomViewModel(SelfNormalBottomViewModel selfNormalBottomViewModel) {
        this.selfNormalBottomViewModel = selfNormalBottomViewModel;
        notifyChange(BR.selfNormalBottomViewModel);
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
    public StarCouponViewModel getStarCouponViewModel() {
        return starCouponViewModel;
    }

    public void setStarCouponViewModel(StarCouponViewModel starCouponViewModel) {
        this.starCouponViewModel = starCouponViewModel;
        notifyChange(BR.starCouponViewModel);
    }

    @Bindable
    public DiscountViewModel getDiscountViewModel() {
        return discountViewModel;
    }

    public void setDiscountViewModel(DiscountViewModel discountViewModel) {
        this.discountViewModel = discountViewModel;
        notifyChange(BR.discountViewModel);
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
    public GoodsNameViewModel getGoodsNameViewModel() {
        return goodsNameViewModel;
    }

    public void setGoodsNameViewModel(GoodsNameViewModel goodsNameViewModel) {
        this.goodsNameViewModel = goodsNameViewModel;
        notifyChange(BR.goodsNameViewModel);
    }

    @Bindable
    public GoodsPriceViewModel getGoodsPriceViewModel() {
        return goodsPriceViewModel;
    }

    public void setGoodsPriceViewModel(GoodsPriceViewModel goodsPriceViewModel) {
        this.goodsPriceViewModel = goodsPriceViewModel;
        notifyChange(BR.goodsPriceViewModel);
    }

    @Bindable
    public SecondKillViewModel getSecondKillViewModel() {
        return secondKillViewModel;
    }

    public void setSecondKillViewModel(SecondKillViewModel secondKillViewModel) {
        this.secondKillViewModel = secondKillViewModel;
        notifyChange(BR.secondKillViewModel);
    }

    /**
     * Transient, so it can be null on an instance a serializer rebuilt. All three methods below
     * guard against that rather than assume the initializer ran.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Private, so subclasses cannot fire change events through it.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    /**
     * A registry created here receives all later callbacks. Notifications sent before that went to
     * an empty registry.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * With no registry there is nothing to remove, so it does nothing.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
