/*
 * Holds the flash-sale countdown and sell description as strings; remainSecond is neither parsed
 * nor counted down here.
 */
package com.calrezo.eabuyer.goodsdetail.model.entities;

/**
 * 说 明 ： 秒杀用的实体
 */

public class SecKillDetailEntity {
    private String remainSecond;
    private String secKillSellDes;

    public String getRemainSecond() {
        return remainSecond;
    }

    public void setRemainSecond(String remainSecond) {
        this.remainSecond = remainSecond;
    }

    public String getSecKillSellDes() {
        return secKillSellDes;
    }

    public void setSecKillSellDes(String secKillSellDes) {
        this.secKillSellDes = secKillSellDes;
    }
}
