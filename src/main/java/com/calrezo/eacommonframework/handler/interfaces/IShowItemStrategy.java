/*
 * Single-method strategy that receives a list of OrderType entries to display as titles.
 */
package com.calrezo.eacommonframework.handler.interfaces;

import com.calrezo.eacommonframework.handler.model.OrderType;

import java.util.List;

/**
 * 动态显示title 策略
 */
public interface IShowItemStrategy {
    void showTitles(List<OrderType> orderType);
}
