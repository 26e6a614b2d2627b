/*
 * Carries a subcategory id and a sort order for a goods-list request; both stay null until their
 * setters are called, and neither value is checked.
 */
package com.calrezo.eabuyer.goods.model.params;

//获取商品列表
public class GoodsListResultParams{
    private String subcategoryid;
    private String order;//排序

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
