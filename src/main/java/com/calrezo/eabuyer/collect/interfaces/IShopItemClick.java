package com.calrezo.eabuyer.collect.interfaces;

/**
 *
 * Description : 列表中条目的点击事件的接口
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface IShopItemClick {
    /**
     * 点击事件
     */
    public void shopItemClick(String shopId,String ShopType);
}
