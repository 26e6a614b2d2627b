package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：无网络
 */
public class WifiErrorEvent {
}
