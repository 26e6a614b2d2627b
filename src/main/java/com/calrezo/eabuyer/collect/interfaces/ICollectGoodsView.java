/*
 * View contract for the goods favourites list: the shared parent view calls plus one callback that
 * delivers a page.
 */
package com.calrezo.eabuyer.collect.interfaces;

import com.calrezo.eabuyer.collect.viewmodel.GoodsVM;

import java.util.List;

/**
 *
 * Description :  商品收藏interface
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface ICollectGoodsView extends ICollectParentView {

    public void callBack(List<GoodsVM> goodsVMs, boolean isLastPage);


}
