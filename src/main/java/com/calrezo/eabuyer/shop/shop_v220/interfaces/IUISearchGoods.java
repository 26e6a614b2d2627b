/*
 * The host contract for the two goods searches. It keeps page number, last-page and refresh flags
 * separately for the "Self" and "Shop" lists, and starts requests by page number, sort string or
 * tag model.
 */
package com.calrezo.eabuyer.shop.shop_v220.interfaces;

import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;

public interface IUISearchGoods {

    void upDataRefreshSelf(boolean refresh);

    boolean getRefreshSelf();

    boolean getLastPageSelf();

    int getPageNumSelf();

    void requestSelfGoods(TagShopModel tagShopModel, String type);

    boolean getLastPageShop();

    int getPageNumShop();

    boolean getRefreshShop();

    void upDataRefreshShop(boolean refresh);

    void requestShopGoods(int currentPage);

    void requestShopGoods(String type);

    void requestShopGoods(TagShopModel tagShopModel);

    void requestSelfGoods(int currentPage);

    void showNetProgressBar(boolean flag);

    ShopHomeModel getShopModel();

    void requestSelfGoods(String type,String params);
}
