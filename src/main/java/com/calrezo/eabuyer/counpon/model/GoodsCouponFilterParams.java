/*
 * Holds a single private FilterSelfGoodsListViewModel reference as its only member.
 */
package com.calrezo.eabuyer.counpon.model;

import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;

public class GoodsCouponFilterParams {

    private FilterSelfGoodsListViewModel filterSelfGoodsListViewModel;

}
