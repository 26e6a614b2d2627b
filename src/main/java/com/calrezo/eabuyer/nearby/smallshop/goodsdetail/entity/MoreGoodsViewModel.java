/*
 * Observable model for one goods entry with its spec list, cart and delivery figures, store info
 * and share data, fed to data binding. Setters store each value and notify under the matching BR
 * id through notifyChange. notifyChange uses the same transient PropertyChangeRegistry, rebuilt on
 * demand, as the add and remove callback methods. Every field starts null, and isSpec is a string
 * here rather than a boolean. ShopMoreGoodsEntity holds a list of these.
 */
package com.calrezo.eabuyer.nearby.smallshop.goodsdetail.entity;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.calrezo.eabuyer.BR;
import com.calrezo.eabuyer.goodsdetail.model.viewobject.SpecDialogViewObject;
import com.calrezo.eacommonframework.common.share.ShareInfo;

import java.util.List;

// 整张页面的数据类
public class MoreGoodsViewModel implements Observable {
    /**
     * No field has a default value, so each getter returns null until its setter has run.
     */
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsLogo;
    private String goodsInventory;
    private String status;
    private String addToListText;
    private String isSpec;// 该商品是否有规格
    private String goodsSaleNum;// 商品销售量
    private List<GoodsSpecSchema> specList;// 店铺商品规格
    private String isCollect;// 是否收藏商品
    private String deliveryAmt;// 当前用户到该店铺的配送费
    private String cartGoodsNum;// 获取购物车中，当前商店的商品数量
    private StoreSchema storeSchema;// 商店信息
    private String minGoodsPrice;// 到店起送价
    private SpecDialogViewObject specDialogViewObject;
    private ShareInfo shareInfo;
    /**
     * Transient, so it is null after Java deserialization. Each method that uses it checks for
     * null first.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Bindable
    public String getGoodsId() {
        return goodsId;
    }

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
    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
        notifyChange(BR.goodsInventory);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyChange(BR.status);
    }

    /**
     * Creates the registry if it is missing, then tells every registered callback that propertyId
     * changed. It runs even when the new value equals the old one.
     */
    private void notifyChange(int propertyId) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    /**
     * Rebuilds the registry before adding, so callbacks registered after deserialization are kept.
     */
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null == propertyChangeRegistry) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * Skips removal when the registry is null, since no callback can be registered then.
     */
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (null != propertyChangeRegistry) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public String getAddToListText() {
        return addToListText;
    }

    public void setAddToListText(String addToListText) {
        this.addToListText = addToListText;
        notifyChange(BR.addToListText);
    }

    @Bindable
    public String getIsSpec() {
        return isSpec;
    }

    /**
     * Accepts any string. Nothing here parses it into a flag.
     */
    public void setIsSpec(String isSpec) {
        this.isSpec = isSpec;
        notifyChange(BR.isSpec);
    }

    @Bindable
    public String getGoodsSaleNum() {
        return goodsSaleNum;
    }

    public void setGoodsSaleNum(String goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
        notifyChange(BR.goodsSaleNum);
    }

    @Bindable
    public List<GoodsSpecSchema> getSpecList() {
        return specList;
    }

    /**
     * Keeps the caller's list by reference. Adding or removing specs in it afterwards sends no
     * notification; only another call to this setter does.
     */
    public void setSpecList(List<GoodsSpecSchema> specList) {
        this.specList = specList;
        notifyChange(BR.specList);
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
    public String getDeliveryAmt() {
        return deliveryAmt;
    }

    public void setDeliveryAmt(String deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
        notifyChange(BR.deliveryAmt);
    }

    @Bindable
    public String getCartGoodsNum() {
        return cartGoodsNum;
    }

    public void setCartGoodsNum(String cartGoodsNum) {
        this.cartGoodsNum = cartGoodsNum;
        notifyChange(BR.cartGoodsNum);
    }

    @Bindable
    public StoreSchema getStoreSchema() {
        return storeSchema;
    }

    /**
     * The StoreSchema is held by reference, so changes to its fields are not announced through
     * this model.
     */
    public void setStoreSchema(StoreSchema storeSchema) {
        this.storeSchema = storeSchema;
        notifyChange(BR.storeSchema);
    }

    @Bindable
    public String getMinGoodsPrice() {
        return minGoodsPrice;
    }

    public void setMinGoodsPrice(String minGoodsPrice) {
        this.minGoodsPrice = minGoodsPrice;
        notifyChange(BR.minGoodsPrice);
    }

    @Bindable
    public SpecDialogViewObject getSpecDialogViewObject() {
        return specDialogViewObject;
    }

    /**
     * Held by reference; only replacing the whole object through this setter notifies bound views.
     */
    public void setSpecDialogViewObject(SpecDialogViewObject specDialogViewObject) {
        this.specDialogViewObject = specDialogViewObject;
        notifyChange(BR.specDialogViewObject);
    }

    @Bindable
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        notifyChange(BR.shareInfo);
    }
}
