package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：空数据
 */
public class EmptyEvent {
}
