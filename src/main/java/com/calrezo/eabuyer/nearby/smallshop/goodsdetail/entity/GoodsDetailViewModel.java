/*
 * Holds the display state of one goods detail screen as observable properties for Android data
 * binding. Each setter stores its value and then fires a change event under the matching generated
 * BR id, so bound views re-read that getter. No setter compares old and new values, so assigning
 * the same value still notifies. All events go through the private notifyChange helper, which
 * shares one PropertyChangeRegistry with the add and remove callback methods. Values are kept as
 * given, mostly display strings, with no parsing or validation.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailViewModel implements Observable {
    /**
     * Transient, so it comes back null after Java serialization. notifyChange and
     * addOnPropertyChangedCallback rebuild it on demand, which is why every use checks for null
     * first.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();
    /**
     * The fields down to isHasCoupon are protected and start as null. Writing them directly rather
     * than through their setters changes the value without telling bound views.
     */
    protected String goodsId;
    protected String goodsName;
    protected String goodsPrice;
    protected String goodsLogo;
    protected String shopId;
    protected String shopName;
    protected String status;
    protected String shopLogo;
    protected String goodsSales;
    protected String goodsInventory;
    protected String goodsType;
    protected String distance;
    protected String distanceDic;
    protected String shopType;
    protected String goodsOrigPrice;
    protected String eptitle;
    protected String discountTitle;
    protected String subjectTitle;
    /**
     * Primitive flag that defaults to false. It is read through getIsSpec, so its binding id is
     * BR.isSpec.
     */
    private boolean isSpec;
    protected String isHasCoupon;
    /**
     * Every private string field here except goodsStatusContent starts as an empty string rather
     * than null.
     */
    private String shopGoodsNum = "";// 获取购物车中，当前商店的商品数量
    private String addToListText = "";
    private String isCollect = "";
    private String sellerPhone = "";
    private SpecDialogViewObject specDialogViewObject;// 传递给规格和数量弹框的数据对象
    private Drawable collectionDrawable;
    private String deliveryText = "";
    private String deliveryPrice = "";
    /**
     * Defaults to false until setSettleButtonEnable is called.
     */
    private boolean settleButtonEnable;
    private String goodsAmtInShopcart = "";
    private String totalFee = "";
    /**
     * Starts as an empty list. setGoodsUrlList replaces the reference, and changes made in place
     * to the list returned by getGoodsUrlList fire no notification.
     */
    private List<String> goodsUrlList = new ArrayList<>();
    private String settleText = "";
    private ShareInfo shareInfo;
    /**
     * Null until set, unlike the other private strings.
     */
    private String goodsStatusContent;
    /**
     * These three visibility values hold View constants and start as View.GONE, so the matching
     * views stay hidden until a caller sets another value. Their setters accept any int.
     */
    private int goodsStatusContentVisibility = View.GONE;
    private int goodsListCountVisibility = View.GONE;
    private int goodsListPriceVisibility = View.GONE;
    /**
     * Starts true, the only boolean field here with a true default.
     */
    private boolean canAddToCart = true;// 是否能添加购物车

    @Bindable
    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Same order as every setter: store first, then notify, so a callback that reads getGoodsId
     * during the event already sees the new value.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        notifyChange(BR.goodsId);
    }

    @Bindable
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        notifyChange(BR.goodsName);
    }

    @Bindable
    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
        notifyChange(BR.goodsLogo);
    }

    @Bindable
    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
        notifyChange(BR.goodsPrice);
    }

    @Bindable
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
        notifyChange(BR.shopId);
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        notifyChange(BR.shopName);
    }

    @Bindable
    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
        notifyChange(BR.shopLogo);
    }

    @Bindable
    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
        notifyChange(BR.goodsSales);
    }

    @Bindable
    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
        notifyChange(BR.goodsInventory);
    }

    @Bindable
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        notifyChange(BR.goodsType);
    }

    @Bindable
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
        notifyChange(BR.distance);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyChange(BR.status);
    }

    @Bindable
    public String getDistanceDic() {
        return distanceDic;
    }

    public void setDistanceDic(String distanceDic) {
        this.distanceDic = distanceDic;
        notifyChange(BR.distanceDic);
    }

    @Bindable
    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
        notifyChange(BR.shopType);
    }

    @Bindable
    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
        notifyChange(BR.goodsOrigPrice);
    }

    @Bindable
    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
        notifyChange(BR.eptitle);
    }

    @Bindable
    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
        notifyChange(BR.discountTitle);
    }

    @Bindable
    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
        notifyChange(BR.subjectTitle);
    }

    @Bindable
    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
        notifyChange(BR.isHasCoupon);
    }

    /**
     * Recreates the registry if deserialization left it null, then dispatches propertyId to every
     * registered callback. With no callback registered, the call has no visible effect.
     */
    private void notifyChange(int propertyId) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }


    /**
     * Rebuilds a missing registry before adding, so a callback added after deserialization is kept
     * and receives later notifications.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * Does nothing when the registry is null, since a fresh or deserialized instance without one
     * holds no callbacks to remove.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null != propertyChangeRegistry) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
        notifyChange(BR.shopGoodsNum);
    }

    @Bindable
    public String getAddToListText() {
        return addToListText;
    }

    public void setAddToListText(String myDestination) {
        this.addToListText = myDestination;
        notifyChange(BR.addToListText);
    }

    @Bindable
    public boolean getIsSpec() {
        return isSpec;
    }

    public void setIsSpec(boolean spec) {
        isSpec = spec;
        notifyChange(BR.isSpec);
    }

    @Bindable
    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
        notifyChange(BR.sellerPhone);
    }

    @Bindable
    public SpecDialogViewObject getSpecDialogViewObject() {
        return specDialogViewObject;
    }

    /**
     * Keeps the caller's object by reference, so later changes to that object are visible to
     * readers but fire no event here.
     */
    public void setSpecDialogViewObject(SpecDialogViewObject specDialogViewObject) {
        this.specDialogViewObject = specDialogViewObject;
        notifyChange(BR.specDialogViewObject);
    }

    @Bindable
    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
        notifyChange(BR.isCollect);
    }

    @Bindable
    public Drawable getCollectionDrawable() {
        return collectionDrawable;
    }

    public void setCollectionDrawable(Drawable collectionDrawable) {
        this.collectionDrawable = collectionDrawable;
        notifyChange(BR.collectionDrawable);
    }

    @Bindable
    public String getDeliveryText() {
        return deliveryText;
    }

    public void setDeliveryText(String deliveryText) {
        this.deliveryText = deliveryText;
        notifyChange(BR.deliveryText);
    }

    @Bindable
    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
        notifyChange(BR.deliveryPrice);
    }

    @Bindable
    public boolean getSettleButtonEnable() {
        return settleButtonEnable;
    }

    public void setSettleButtonEnable(boolean settleButtonEnable) {
        this.settleButtonEnable = settleButtonEnable;
        notifyChange(BR.settleButtonEnable);
    }

    @Bindable
    public String getGoodsAmtInShopcart() {
        return goodsAmtInShopcart;
    }

    public void setGoodsAmtInShopcart(String goodsAmtInShopcart) {
        this.goodsAmtInShopcart = goodsAmtInShopcart;
        notifyChange(BR.goodsAmtInShopcart);
    }

    @Bindable
    public List<String> getGoodsUrlList() {
        return goodsUrlList;
    }

    /**
     * Stores the caller's list itself rather than a copy. A null argument is kept and replaces the
     * empty default.
     */
    public void setGoodsUrlList(List<String> url) {
        this.goodsUrlList = url;
        notifyChange(BR.goodsUrlList);
    }

    @Bindable
    public String getSettleText() {
        return settleText;
    }

    public void setSettleText(String settleText) {
        this.settleText = settleText;
        notifyChange(BR.settleText);
    }

    @Bindable
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Held by reference like the spec dialog object; edits to the ShareInfo afterwards are not
     * announced.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        notifyChange(BR.shareInfo);
    }

    @Bindable
    public int getGoodsListCountVisibility() {
        return goodsListCountVisibility;
    }

    /**
     * Stores the int unchecked. Bound visibility attributes take View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void setGoodsListCountVisibility(int goodsListCountVisibility) {
        this.goodsListCountVisibility = goodsListCountVisibility;
        notifyChange(BR.goodsListCountVisibility);
    }

    @Bindable
    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
        notifyChange(BR.totalFee);
    }

    @Bindable
    public int getGoodsListPriceVisibility() {
        return goodsListPriceVisibility;
    }

    public void setGoodsListPriceVisibility(int goodsListPriceVisibility) {
        this.goodsListPriceVisibility = goodsListPriceVisibility;
        notifyChange(BR.goodsListPriceVisibility);
    }

    @Bindable
    public boolean getCanAddToCart() {
        return canAddToCart;
    }

    public void setCanAddToCart(boolean isCanAddToCart) {
        this.canAddToCart = isCanAddToCart;
        notifyChange(BR.canAddToCart);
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
    public int getGoodsStatusContentVisibility() {
        return goodsStatusContentVisibility;
    }

    public void setGoodsStatusContentVisibility(int goodsStatusContentVisibility) {
        this.goodsStatusContentVisibility = goodsStatusContentVisibility;
        notifyChange(BR.goodsStatusContentVisibility);
    }
}
