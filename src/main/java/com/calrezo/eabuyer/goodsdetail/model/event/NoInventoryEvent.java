package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：无库存
 */
public class NoInventoryEvent {
}
