package com.calrezo.eabuyer.counpon.viewObject;

import android.databinding.BaseObservable;

/**
 * 优惠券列表详情
 */
public class GoodsCouponViewObject extends BaseObservable {

}
