/*
 * Turns one saved-goods entry into a row view model by copying each field of the model once, in
 * the constructor. Two values change name on the way: the goods price becomes money and the
 * original price becomes oldPrice. Every other value keeps its name. There are no setters, so a
 * row never changes after it is built. To show new data for the same goods, a new instance must be
 * made from a new model.
 */
package com.calrezo.eabuyer.collect.viewmodel;

import com.calrezo.eabuyer.collect.model.CollectGoodsListModel;

/**
 * A saved-goods row.
 */
public class CollectGoodsVM extends GoodsVM {
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private String shopId;
    private String shopName;
    private String picUrl;
    private String money;
    private String oldPrice;
    private String sendArea;
    private String crossBorderUrl;
    private String subjectTitle;
    private String discountTitle;
    private String goodsTransfee;
    private String fullReduceTitle;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getMoney() {
        return money;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getCrossBorderUrl() {
        return crossBorderUrl;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public String getGoodsTransfee() {
        return goodsTransfee;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    /**
     * The model must not be null: the first line reads from it, so a null model throws before any
     * field is set.
     */
    public CollectGoodsVM(CollectGoodsListModel model) {
        goodsId = model.getGoodsId();
        goodsName = model.getGoodsName();
        goodsType = model.getGoodsType();
        shopId = model.getShopId();
        shopName = model.getShopName();
        picUrl = model.getPicUrl();
        // Prices stay strings, exactly as the model holds them; nothing here parses or formats
        // them.
        money = model.getGoodsPrice();
        oldPrice = model.getGoodsOrigPrice();
        sendArea = model.getSendArea();
        crossBorderUrl = model.getCrossBorderUrl();
        subjectTitle = model.getSubjectTitle();
        discountTitle = model.getDiscountTitle();
        goodsTransfee = model.getGoodsTransfee();
        fullReduceTitle = model.getFullReduceTitle();
    }
}
