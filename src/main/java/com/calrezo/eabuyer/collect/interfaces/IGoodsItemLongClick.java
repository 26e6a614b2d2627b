package com.calrezo.eabuyer.collect.interfaces;

/**
 *
 * Description : 列表中条目的长点击事件的接口
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface IGoodsItemLongClick {
    /**
     * 长点击事件
     */
    public void goodsItemLongClick(String goodsType,String goodsId,String shopId);
}
