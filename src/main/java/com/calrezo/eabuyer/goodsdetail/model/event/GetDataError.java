package com.calrezo.eabuyer.goodsdetail.model.event;

/**
 * 描述：数据错误
 */
public class GetDataError {
}
