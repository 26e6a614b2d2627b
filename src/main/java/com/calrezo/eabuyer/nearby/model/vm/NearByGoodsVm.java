package com.calrezo.eabuyer.nearby.model.vm;

import com.calrezo.eabuyer.nearby.model.GoodsBasic;

/**
 * One goods item shown in a shop row: its image and price, and the goods it came from.
 */
public class NearByGoodsVm {

    private GoodsBasic goodsBasic;
    private String goodsImg;
    private String goodsPrice;

    public NearByGoodsVm(GoodsBasic goodsBasic) {
        this.goodsBasic = goodsBasic;
    }

    public GoodsBasic getGoodsBasic() {
        return goodsBasic;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
