/*
 * Goods-detail view state kept in two layers. The first layer is a set of child view models, one
 * per page section, exposed as @Bindable properties. Their setters fire BR ids through a shared
 * PropertyChangeRegistry. The second layer is a set of flat fields with plain accessors that are
 * neither @Bindable nor notifying, so a screen that changes them must push the new values into its
 * views itself. SelfGroupGoodsDetailViewObject extends this class and inherits both layers and the
 * registry.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.PlatFormGoodsDetailExtraEntity;
import com.calrezo.eabuyer.goodsdetail.model.entities.SelfGoodsDetailEntity;

import java.util.List;

/**
 * SelfGoodsDetailActivity的view object
 */
public class SelfGoodsDetailViewObject implements Observable{
    /**
     * Children are created eagerly, so bound getter chains have a non-null target from first
     * layout. Properties that share a name with SelfGoodsDetailViewModelNew, such as
     * secondKillViewModel or shopInfoViewModel, also share its BR ids.
     */
    private SecondKillViewModel secondKillViewModel = new SecondKillViewModel();
    private GoodsPriceViewModel goodsPriceViewModel = new GoodsPriceViewModel();
    private GoodsNameViewModel goodsNameViewModel = new GoodsNameViewModel();
    private CrossBorderViewModel crossBorderViewModel = new CrossBorderViewModel();
    /**
     * Typed StarCouponViewModel, while SelfGoodsDetailViewModelNew holds a StarCouponViewModelNew
     * under the same property name. A layout variable bound to one class may not find the members
     * it expects on the other.
     */
    private StarCouponViewModel starCouponViewModel = new StarCouponViewModel();
    private DiscountViewModel discountViewModel = new DiscountViewModel();
    private DeliveryViewModel deliveryViewModel = new DeliveryViewModel();
    private SelectSkuViewModel selectSkuViewModel = new SelectSkuViewModel();
    private ShopInfoViewModel shopInfoViewModel = new ShopInfoViewModel();
    private SelfNormalBottomViewModel selfNormalBottomViewModel = new SelfNormalBottomViewModel();
    private SelfGoodsPopWindowViewModel popWindowViewModel = new SelfGoodsPopWindowViewModel();
    private SelfGoodsWebDetailViewModel selfGoodsWebDetailViewModel = new SelfGoodsWebDetailViewModel();
    private SelfGoodsPicViewModel selfGoodsPicViewModel = new SelfGoodsPicViewModel();

    /**
     * Flat values read and written directly by the older detail screens (the group-goods detail
     * and goodsdetail.SelfGoodsDetailActivity); the child models above serve the data-bound layouts.
     */
    private String goodsName;
    /**
     * Price, inventory and the other text values are plain Strings, stored as handed in; nothing
     * in this class parses, formats or validates them.
     */
    private String goodsPrice;
    private String inventory;
    private String supplyLocation;
    /**
     * Defaults to false, so a fresh object reports the goods as not buyable until setCanBuy(true)
     * is called.
     */
    private boolean canBuy;
    private String goodsStatusContent;
    /**
     * setImageUrls keeps the caller's list by reference, so later edits to that list show through
     * getImageUrls; the field stays null until set.
     */
    private List<ImageUrlEntity> imageUrls;
    private String detailUrl;
    private String serviceUrl;
    private String goodsParameters;
    private String sendToAddress;
    /**
     * The flat int visibilities default to 0, which equals View.VISIBLE, unlike the View.GONE
     * defaults of the bindable models. A fresh object therefore reports such a row as visible
     * until it is set.
     */
    private int noSupportVisibility;
    private String noSupportContent;
    /**
     * collectDrawable and collectTextColor are opaque ints; nothing here resolves them. Whether
     * each holds a resource id or a color value is up to the code that sets and reads it.
     */
    private int collectDrawable;
    private int collectTextColor;
    private String collectContent;
    private int freePostageVisibility;
    /**
     * Held as text, not a number, so a caller that changes the cart count must parse and re-format
     * it.
     */
    private String countInCart;
    private int disountVisibility;
    private int discountTitleVisibility;
    private int epTitleVisibility;
    private int specVisibility;
    private PlatFormGoodsDetailExtraEntity goodsExtraInfo;
    private String preDisPrice;
    private int secKillOldPriceOneLineVisibility;
    private int preDisVisibility;
    private int inventoryVisibility;
    private SelfGoodsDetailEntity.ShopDetailEntity shopDetailEntity;
    private int crossBorderVisibility;
    private String crossBorderName;
    private String sendArea;
    private int normalPriceVisibility;
    private int secKillVisibility;
    private String endDaysContent;
    private long endTimeMillSeconds;
    private int secKillContentVisibility;
    private String secKillContent;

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

    /**
     * The property name here is selfNormalBottomViewModel, so its BR id differs from the
     * normalBottomViewModel id in SelfGoodsDetailViewModelNew, even though both hold a
     * SelfNormalBottomViewModel. A layout expression written against one name will not resolve on
     * the other class.
     */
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getSupplyLocation() {
        return supplyLocation;
    }

    public void setSupplyLocation(String supplyLocation) {
        this.supplyLocation = supplyLocation;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public String getGoodsStatusContent() {
        return goodsStatusContent;
    }

    public void setGoodsStatusContent(String goodsStatusContent) {
        this.goodsStatusContent = goodsStatusContent;
    }

    public List<ImageUrlEntity> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<ImageUrlEntity> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getGoodsParameters() {
        return goodsParameters;
    }

    public void setGoodsParameters(String goodsParameters) {
        this.goodsParameters = goodsParameters;
    }

    public String getSendToAddress() {
        return sendToAddress;
    }

    public void setSendToAddress(String sendToAddress) {
        this.sendToAddress = sendToAddress;
    }

    public int getNoSupportVisibility() {
        return noSupportVisibility;
    }

    public void setNoSupportVisibility(int noSupportVisibility) {
        this.noSupportVisibility = noSupportVisibility;
    }

    public String getNoSupportContent() {
        return noSupportContent;
    }

    public void setNoSupportContent(String noSupportContent) {
        this.noSupportContent = noSupportContent;
    }

    public int getCollectDrawable() {
        return collectDrawable;
    }

    public void setCollectDrawable(int collectDrawable) {
        this.collectDrawable = collectDrawable;
    }

    public int getCollectTextColor() {
        return collectTextColor;
    }

    public void setCollectTextColor(int collectTextColor) {
        this.collectTextColor = collectTextColor;
    }

    public String getCollectContent() {
        return collectContent;
    }

    public void setCollectContent(String collectContent) {
        this.collectContent = collectContent;
    }

    public int getFreePostageVisibility() {
        return freePostageVisibility;
    }

    public void setFreePostageVisibility(int freePostageVisibility) {
        this.freePostageVisibility = freePostageVisibility;
    }

    public String getCountInCart() {
        return countInCart;
    }

    public void setCountInCart(String countInCart) {
        this.countInCart = countInCart;
    }

    public int getDisountVisibility() {
        return disountVisibility;
    }

    public int getDiscountTitleVisibility() {
        return discountTitleVisibility;
    }

    public int getEpTitleVisibility() {
        return epTitleVisibility;
    }

    public int getSpecVisibility() {
        return specVisibility;
    }

    public PlatFormGoodsDetailExtraEntity getGoodsExtraInfo() {
        return goodsExtraInfo;
    }

    public String getPreDisPrice() {
        return preDisPrice;
    }

    public int getSecKillOldPriceOneLineVisibility() {
        return secKillOldPriceOneLineVisibility;
    }

    public int getPreDisVisibility() {
        return preDisVisibility;
    }

    public int getInventoryVisibility() {
        return inventoryVisibility;
    }

    public SelfGoodsDetailEntity.ShopDetailEntity getShopDetailEntity() {
        return shopDetailEntity;
    }

    public int getCrossBorderVisibility() {
        return crossBorderVisibility;
    }

    public String getCrossBorderName() {
        return crossBorderName;
    }

    public String getSendArea() {
        return sendArea;
    }

    public int getNormalPriceVisibility() {
        return normalPriceVisibility;
    }

    public int getSecKillVisibility() {
        return secKillVisibility;
    }

    public String getEndDaysContent() {
        return endDaysContent;
    }

    public long getEndTimeMillSeconds() {
        return endTimeMillSeconds;
    }

    public int getSecKillContentVisibility() {
        return secKillContentVisibility;
    }

    public String getSecKillContent() {
        return secKillContent;
    }

    /**
     * transient keeps the registry out of serialized form. The lazy null checks below recreate it
     * wherever it is needed, so an instance made without field initializers can still notify.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Also reached by the subclass through the inherited child-model setters; the subclass's own
     * fields never call it.
     */
    private void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    /**
     * Creates the registry on demand, so a callback can be registered even when the field was left
     * null.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * Removal before any registration does nothing, and no registry is created for it.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
