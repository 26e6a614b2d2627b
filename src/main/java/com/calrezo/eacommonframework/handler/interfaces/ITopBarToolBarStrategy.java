/*
 * Strategy that updates a toolbar from caller-supplied parameters of type K.
 */
package com.calrezo.eacommonframework.handler.interfaces;

/**
 * 设置toolbar 的策略
 */
public interface ITopBarToolBarStrategy<K>{
    void updateToolBar(K params) ;
}
