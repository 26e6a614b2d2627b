/*
 * View contract for the shop favourites list; callBack receives the whole accumulated list and a
 * last-page flag.
 */
package com.calrezo.eabuyer.collect.interfaces;

import com.calrezo.eabuyer.collect.viewmodel.ShopVM;

import java.util.List;

/**
 *
 * Description :  店铺收藏interface
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface ICollectShopView extends ICollectParentView {

    public void callBack(List<ShopVM> shopVM, boolean isLastPage);

}
