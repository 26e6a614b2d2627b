/*
 * Holds the display state for a shop's goods detail screen. This covers the shop header, the goods
 * name, price, inventory and images, the collect button's look and label, and a status line. It
 * also holds flags for whether cart and spec-dialog actions are offered, each with its nested view
 * object. It is a plain mutable bean with no logic, and every field keeps its Java default (null,
 * 0 or false) until a setter runs.
 */
package com.calrezo.eabuyer.goodsdetail.model.viewobject;

import com.calrezo.eabuyer.goodsdetail.model.entities.ImageUrlEntity;

import java.util.List;

public class ShopGoodsDetailViewObject {

    private String shopName;
    private String shopLogoUrl;

    private String goodsName;
    /**
     * Price and inventory are plain strings; nothing here parses or checks them, so the view gets
     * exactly the text that was set.
     */
    private String goodsPrice;
    private String inventory;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter.
     */
    private List<ImageUrlEntity> imageUrls;

    /**
     * Both stay 0 until set, and nothing here substitutes a default, so a 0 reaches the view
     * as-is.
     */
    private int collectDrawable;
    private int collectTextColor;

    private String goodsStatusContent;

    /**
     * Each flag sits beside the nested object it governs, but they are set separately:
     * canAddToCart can be true while scViewObject is still null, and likewise for
     * canShowSpecDialog and specDialogViewObject.
     */
    private boolean canAddToCart;
    private ShopGoodsDetailSCViewObject scViewObject;

    private boolean canShowSpecDialog;
    private SpecDialogViewObject specDialogViewObject;
    private String collectContent;

    public SpecDialogViewObject getSpecDialogViewObject() {
        return specDialogViewObject;
    }

    public void setSpecDialogViewObject(SpecDialogViewObject specDialogViewObject) {
        this.specDialogViewObject = specDialogViewObject;
    }

    public boolean isCanShowSpecDialog() {
        return canShowSpecDialog;
    }

    public void setCanShowSpecDialog(boolean canShowSpecDialog) {
        this.canShowSpecDialog = canShowSpecDialog;
    }

    public String getGoodsStatusContent() {
        return goodsStatusContent;
    }

    public void setGoodsStatusContent(String goodsStatusContent) {
        this.goodsStatusContent = goodsStatusContent;
    }

    public boolean isCanAddToCart() {
        return canAddToCart;
    }

    public void setCanAddToCart(boolean canAddToCart) {
        this.canAddToCart = canAddToCart;
    }

    public ShopGoodsDetailSCViewObject getScViewObject() {
        return scViewObject;
    }

    public void setScViewObject(ShopGoodsDetailSCViewObject scViewObject) {
        this.scViewObject = scViewObject;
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

    public List<ImageUrlEntity> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<ImageUrlEntity> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setCollectContent(String collectContent) {
        this.collectContent = collectContent;
    }

    public String getCollectContent() {
        return collectContent;
    }
}
