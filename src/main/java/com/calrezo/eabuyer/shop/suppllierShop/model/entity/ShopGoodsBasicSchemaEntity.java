/*
 * Holds the basic data of one goods item in a supplier shop listing: ids, image, name, prices,
 * shop name, promotion titles and some delivery and sales text. Every field is a String with a
 * matching getter and setter, and nothing is validated or defaulted. The class has no toString,
 * equals or hashCode of its own, so two instances with the same values are still not equal.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import java.io.Serializable;

/**
 * 供货商商铺商品基本信息实体
 */

public class ShopGoodsBasicSchemaEntity implements Serializable {

        /**
         * The shop id is repeated on each item, so one item carries both its own id and its shop's
         * id.
         */
        private String shopId;//店铺Id
        private String goodsId;//商品Id
        private String goodsLogo;//商品图片Url
        private String goodsName;//商品名称
        /**
         * Both prices are plain text as received. Comparing them means parsing them first, because
         * as strings "12.50" and "12.5" are not equal.
         */
        private String goodsPrice;//商品价格
        private String goodsOrigPrice;//商品原价
        private String shopName;//店铺名称
        private String discountTitle;//店铺折扣标题
        /**
         * Named eptitle in lower case, unlike epTitle in ShopExtraSchemaEntity, so its accessors
         * are getEptitle and setEptitle.
         */
        private String eptitle;//限时折扣标题
        private String subjectTitle;//专题标题
        /**
         * The shop-level entity spells its similar field crossBorderIncoUrl, so the two names do
         * not match.
         */
        private String crossBorderUrl;//跨境logo
        private String fullReduceTitle;//满减标识语
        private String goodsTransfee;
        private String sendArea;
        /**
         * A String, not a boolean; this class does not interpret it, so code that reads it must
         * agree on its values.
         */
        private String isHasCoupon;
        /**
         * A sales count held as text; no numeric range is enforced.
         */
        private String goodsSales;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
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

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        this.discountTitle = discountTitle;
    }

    public String getEptitle() {
        return eptitle;
    }

    public void setEptitle(String eptitle) {
        this.eptitle = eptitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public void setCrossBorderUrl(String crossBorderUrl) {
        this.crossBorderUrl = crossBorderUrl;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public void setFullReduceTitle(String fullReduceTitle) {
        this.fullReduceTitle = fullReduceTitle;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public void setGoodsTransfee(String goodsTransfee) {
        this.goodsTransfee = goodsTransfee;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getIsHasCoupon() {
        return isHasCoupon;
    }

    public void setIsHasCoupon(String isHasCoupon) {
        this.isHasCoupon = isHasCoupon;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }
}
