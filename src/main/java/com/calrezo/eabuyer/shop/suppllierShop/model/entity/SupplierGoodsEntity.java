/*
 * Maps one page of flagship-shop goods from the server: the total, the last-page marker, a flag
 * and the goods themselves, with every count and marker kept as a string. It is serializable, so a
 * page can be written out as a whole.
 */
package com.calrezo.eabuyer.shop.suppllierShop.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 旗舰店商品分页（/newbuyer/33/goods/suppliershoptaggoodslist.do）
 */
public class SupplierGoodsEntity implements Serializable {

    /**
     * The total arrives as a string here, unlike the int total of the star-shop page.
     */
    private String total;
    private String isLastPage;
    private String flag;
    private List<ShopGoodsBasicSchemaEntity> goodsList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ShopGoodsBasicSchemaEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopGoodsBasicSchemaEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
