/*
 * Adapter whose request maps an input of type T to a result of type K.
 */
package com.calrezo.eacommonframework.handler.interfaces;

/**
 * 更新UI层的数据
 */
public interface ITopBarUiItemAdapter<K,T> {
    K request(T t);
}
