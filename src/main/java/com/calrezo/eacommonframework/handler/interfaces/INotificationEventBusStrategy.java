package com.calrezo.eacommonframework.handler.interfaces;

/**
 * 操作eventbus
 */
public interface INotificationEventBusStrategy {
    /**注册**/
    public void onRegisterEventBus() ;

    /**取消注册**/
    public void onUnRegisterEventBus();
}
