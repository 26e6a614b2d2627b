package com.calrezo.eabuyer.nearby.model.viewobject;

import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;

import java.util.List;

/**
 * One page of the nearby shop list, as ShopListFunction fills it: the shops when there are any,
 * otherwise the ads shown in their place.
 */
public class ShopListViewObject {

    public int state;
    public boolean hasShop;
    public boolean isLastPage;
    public String mapAddress;
    public List<ShopItemBean> shopItemBeanList;
    public List<BindingAdapterItemType> shopAdBeanList;

    public List<ShopItemBean> getShopItemBeanList() {
        return shopItemBeanList;
    }

    public List<BindingAdapterItemType> getShopAdBeanList() {
        return shopAdBeanList;
    }
}
