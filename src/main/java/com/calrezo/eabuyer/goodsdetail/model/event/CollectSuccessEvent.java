package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：收藏成功操作
 */
public class CollectSuccessEvent {
}
