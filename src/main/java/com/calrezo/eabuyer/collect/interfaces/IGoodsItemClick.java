package com.calrezo.eabuyer.collect.interfaces;

/**
 *
 * Description : 列表中条目的点击事件的接口
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface IGoodsItemClick {
    /**
     * 点击事件
     */
    public void goodsItemClick(String goodsType,String goodsId,String shopId);
}
