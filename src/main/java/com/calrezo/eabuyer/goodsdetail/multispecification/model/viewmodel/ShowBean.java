/*
 * A plain mutable holder for the spec dialog's current pick, with no logic of its own. Every field
 * is whatever its setter last stored, and unset fields read null (strings) or 0 (stock, action).
 * Unlike Bean it is not Serializable, so it cannot be passed to ACache.put.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.model.viewmodel;

/**
 * 规格弹框当前选中的结果：规格值、SKU、库存、图片、价格，以及确认时的动作和购买数量
 */
public class ShowBean {

    private String name;
    private String value;
    private String nameTitle;
    private String valueTitle;
    private String spaceId;
    /**
     * Stock is an int here, while SkuItem keeps inventory as a string, so copying one into the
     * other needs a conversion. An unset stock reads 0.
     */
    private int stock;
    private String logo;
    private String goodsName;
    private String price;
    /**
     * The confirm action is kept as an int code, and an unset action reads 0.
     */
    private int action;
    /**
     * The purchase quantity is stored as text rather than a number, so it must be converted before
     * any arithmetic. It is null until set.
     */
    private String selectGoodsNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNameTitle() {
        return nameTitle;
    }

    public void setNameTitle(String nameTitle) {
        this.nameTitle = nameTitle;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public void setValueTitle(String valueTitle) {
        this.valueTitle = valueTitle;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getSelectGoodsNum() {
        return selectGoodsNum;
    }

    public void setSelectGoodsNum(String selectGoodsNum) {
        this.selectGoodsNum = selectGoodsNum;
    }
}
