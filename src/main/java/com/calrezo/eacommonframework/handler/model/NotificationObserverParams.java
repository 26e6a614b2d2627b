/*
 * Base for the notification parameter models, giving each one an AuxiliaryParams reference that
 * stays null until it is set.
 */
package com.calrezo.eacommonframework.handler.model;

/**
 * 原生通知的model
 */
public class NotificationObserverParams  {
    private AuxiliaryParams auxiliaryParams ;

    public AuxiliaryParams getAuxiliaryParams() {
        return auxiliaryParams;
    }

    public void setAuxiliaryParams(AuxiliaryParams auxiliaryParams) {
        this.auxiliaryParams = auxiliaryParams;
    }
}
