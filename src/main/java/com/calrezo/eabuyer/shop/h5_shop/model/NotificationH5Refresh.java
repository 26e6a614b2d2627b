package com.calrezo.eabuyer.shop.h5_shop.model;

/**
 * 刷新h5数据事件
 */
public class NotificationH5Refresh {
}
