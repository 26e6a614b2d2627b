/*
 * Callback pair: onAction receives data of type K, and onFail receives an error string.
 */
package com.calrezo.eacommonframework.handler.interfaces;

/**
 * notification 通知成功之后要做的动作
 */
public interface INotificationAction<K> {
    void onAction(K data);
    void onFail(String error);
}
