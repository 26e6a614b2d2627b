package com.calrezo.eabuyer.shoppingcart.model.event;

/**
 * 自营批量删除 成功事件
 */
public class SelfBatchDeleteCartSuccessEvent {
}
