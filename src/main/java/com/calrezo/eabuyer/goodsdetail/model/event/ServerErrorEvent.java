package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：服务器错误
 */
public class ServerErrorEvent {
}
