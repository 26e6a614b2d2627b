package com.calrezo.eabuyer.goods.model.viewmodel;

/**
 * 今日好货的广告信息；页面读取 NewTodayGoodGoodsEntity 的 adInfo，这里不读字段
 */
public class AdvertInfoViewModel {
}
